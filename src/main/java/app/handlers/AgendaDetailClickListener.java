/*
 * Routes taps on the agenda detail screen to one of several behaviours chosen by the action code
 * given at construction. Codes 0 to 5 open rating, a question input dialog, the questions list, a
 * map, chat (only when logged in) and a speaker profile; any other code shows a "feature not
 * implemented" dialog. Screen launches fill the intent through a helper's invoke before
 * startActivity and then set a slide animation. Data comes from the activity's current agendaItem,
 * which may be null.
 */
package app.handlers;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.actions.RefreshAction;
import app.chat.ChatLauncher;
import app.ui3.TextInputDialog;
import model.Address;
import app.model.AgendaItem;
import entity.Room;
import entity.Speaker;
import app.network.callbacks.UserService;
import androidx.core.app.ActivityOptionsCompat;
import ui.UiHelper;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.activities.AgendaQuestionsActivity;
import pl.elnobex.mkonferencja.activities.ChatActivity;
import pl.elnobex.mkonferencja.activities.MapsActivity;
import pl.elnobex.mkonferencja.activities.SpeakerActivity;
import androidx.core.view.ViewCompat;

public final class AgendaDetailClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values outside 0 to 5 reach the not-implemented dialog.
     */
    public final int action;
    public final AgendaDetailActivity activity;

    public AgendaDetailClickListener(int action, AgendaDetailActivity activity) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Speaker speaker;
        AgendaDetailActivity activity = this.activity;
        switch (this.action) {
            case 0:
                activity.showRateDialog();
                return;
            case 1: {
                RefreshAction onSubmit = new RefreshAction(11, activity);
                TextInputDialog dialog = new TextInputDialog();
                // The RefreshAction built with code 11 around the activity is attached as the
                // dialog's validator before the dialog is shown.
                dialog.validator = onSubmit;
                dialog.show(activity.getSupportFragmentManager(), "AskQuestionDialog");
                return;
            }
            case 2: {
                ActionHandler actionHandler = new ActionHandler(0, activity);
                Intent intent = new Intent(activity, AgendaQuestionsActivity.class);
                // The handler fills the intent from the activity; invoke has to run before
                // startActivity, because extras added after the launch would not reach the started
                // screen.
                actionHandler.invoke(intent);
                activity.startActivity(intent, null);
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                return;
            }
            case 3: {
                // The address text is the location, with the room name appended after an HTML line
                // break when both the item and its room exist. For example, location "Hall A" and
                // room "201" give "Hall A<br/>201". With no agendaItem, fullAddress stays null and
                // both coordinates fall back to 0.0.
                Address address = new Address();
                AgendaItem agendaItem = activity.agendaItem;
                String location = agendaItem != null ? agendaItem.location : null;
                address.fullAddress = location;
                if (agendaItem != null) {
                    Room room = agendaItem.room;
                    if (room != null) {
                        address.fullAddress = location + "<br/>" + room.name;
                    }
                }
                AgendaItem currentItem = activity.agendaItem;
                address.latitude = currentItem != null ? currentItem.latitude : 0.0d;
                address.longitude = currentItem != null ? currentItem.longitude : 0.0d;
                ActionHandler actionHandler = new ActionHandler(1, address);
                Intent intent = new Intent(activity, MapsActivity.class);
                actionHandler.invoke(intent);
                activity.startActivity(intent, null);
                // The map screen uses the second pair of slide animations, unlike the other
                // branches.
                activity.overridePendingTransition(R.anim.slide_from_right2, R.anim.slide_to_left2);
                return;
            }
            case 4: {
                new Handler(Looper.getMainLooper());
                activity.getApplicationContext();
                // When no user is logged in, the login-required prompt is shown and chat is not
                // opened.
                if (!UserService.isLoggedIn()) {
                    activity.showLoginRequired();
                    return;
                }
                AgendaItem agendaItem = activity.agendaItem;
                // The id starts from the item's own id, or -1 with no item. The next line
                // overrides it with chatRoomId whenever an item exists, so -1 reaches ChatLauncher
                // only when agendaItem is null.
                int id = agendaItem != null ? agendaItem.id : -1;
                // The room is the item's own chat room, the one whose id shows the chat button.
                if (agendaItem != null) id = agendaItem.chatRoomId;
                ChatLauncher chatLauncher = new ChatLauncher(id, 1);
                Intent intent = new Intent(activity, ChatActivity.class);
                chatLauncher.invoke(intent);
                activity.startActivity(intent, null);
                activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                return;
            }
            case 5: {
                // The tapped view's tag must hold a Speaker; any other tag, or none, makes the tap
                // do nothing.
                Object tag = view.getTag();
                if (tag instanceof Speaker) {
                    speaker = (Speaker) tag;
                } else {
                    speaker = null;
                }
                if (speaker != null) {
                    MKApp app = MKApp.instance;
                    // The tap is logged with the speaker's id before navigating.
                    app.getLogger().logEvent(6, 3, 2, speaker.id);
                    // The shared-element transition pairs the child with id imageView under its
                    // own transition name, so the tapped view must contain such a child.
                    Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view.findViewById(R.id.imageView), ViewCompat.getTransitionName(view.findViewById(R.id.imageView))).toBundle();
                    SpeakerLauncher speakerLauncher = new SpeakerLauncher(speaker, 0);
                    if (activity != null) {
                        Intent intent = new Intent(activity, SpeakerActivity.class);
                        speakerLauncher.invoke(intent);
                        activity.startActivity(intent, bundle);
                        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                        return;
                    }
                    return;
                }
                return;
            }
            default:
                // Shows the not-implemented message for any action code without its own branch.
                UiHelper.showDialog(activity, null, activity.getString(R.string.feature_not_implemented), null, null, null, null, null, 1021);
                return;
        }
    }
}
