package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.handlers.ChatActivityBase;
import app.handlers.IntentLauncher;
import app.invitation2.MatchingFragment;
import app.invitation2.MeetingsFragment;
import app.screens.ChatFragment;
import app.screens.ChatListFragment;
import app.screens.GroupListFragment;
import app.screens.ProductListFragment;
import app.screens.SpeakersFragment;
import app.screens.SurveyListFragment;
import app.screens.WallFragment;
import app.ui2.BaseActivity;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.AgendaQuestionsActivity;
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;
import pl.elnobex.mkonferencja.activities.ProductDetailActivity;
import pl.elnobex.mkonferencja.activities.SpeakerActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;

/**
 * Local-broadcast receiver of the screens that follow app events; kind says which screen target is
 * and what it does on the event: 0 the app after a logout (start over from the splash), 1 the app
 * asked to show the events list (open the event switcher), 7 a screen's connection overlay,
 * 9 the questions list, 10 a product, 11 a speaker (a newer speaker screen closes this one),
 * 12 the chat screen's title, 13 and 20 the wall, 14 the chat messages, 15 the chat list,
 * 16 the groups, 17 the speakers, 18 the products, 19 the surveys, 21 the hotel matches,
 * 22 the meetings. Each list reloads its data.
 */
public final class BroadcastHandler extends BroadcastReceiver {
    public final int kind;
    public final Object target;

    public BroadcastHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0: {
                MKApp app = (MKApp) this.target;
                Intent start = new Intent(app, SplashActivity.class);
                start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                app.startActivity(start);
                return;
            }
            case 1: {
                MKApp app = (MKApp) this.target;
                Intent switcher = new Intent(app, EventSwitcherActivity.class);
                IntentLauncher.clearTaskLauncher.invoke(switcher);
                switcher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                app.startActivity(switcher);
                return;
            }
            case 7:
                // The shared flag follows the reported state ("status" false: no connection).
                BaseActivity.Companion.setOverlayVisible(!intent.getBooleanExtra("status", true));
                ((BaseActivity) this.target).updateOverlay();
                return;
            case 9:
                ((AgendaQuestionsActivity) this.target).loadQuestions();
                return;
            case 10:
                ((ProductDetailActivity) this.target).recreate();
                return;
            case 11:
                ((SpeakerActivity) this.target).finish();
                return;
            case 12:
                ((ChatActivityBase) this.target).updateChatState();
                return;
            case 13:
                ((WallMessageActivity) this.target).fetchMessages();
                return;
            case 14:
                ((ChatFragment) this.target).refreshMessages();
                return;
            case 15:
                ((ChatListFragment) this.target).loadChats();
                return;
            case 16:
                ((GroupListFragment) this.target).refresh();
                return;
            case 17:
                ((SpeakersFragment) this.target).refreshSpeakers();
                return;
            case 18:
                ((ProductListFragment) this.target).reloadProducts();
                return;
            case 19:
                ((SurveyListFragment) this.target).loadSurveys();
                return;
            case 20:
                ((WallFragment) this.target).refreshWall();
                return;
            case 21:
                ((MatchingFragment) this.target).refreshMatches();
                return;
            default:
                ((MeetingsFragment) this.target).launchSync();
                return;
        }
    }
}
