package app.intents;

import android.content.Intent;
import android.content.IntentSender;

import androidx.fragment.app.Fragment;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import app.network.callbacks.UserService;
import app.ui2.BaseActivity;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.ChatActivity;

import ui.UiHelper;

/**
 * Fills the intent of a screen about to be started from the values it captured; kind says which:
 * 10 and 11 the login screen (the loaded conference, its group and, for 11, the reason as title),
 * 12 the web page (url), 15 the splash (the resolved conference), 16 a news article (article and
 * category). Kind 9 takes the Play update info instead: an update that the group requires and Play
 * offers starts Play's flexible update flow (request 100011), and the holder records whether it
 * started; kind 14 takes a contact id and opens the chat with that person.
 */
public final class IntentConfigurer extends Lambda implements Function1 {
    public final Object first;
    public final int kind;
    public final Object second;

    public IntentConfigurer(Object first, int kind, Object second) {
        super(1);
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    public final void configure(Intent intent) {
        switch (this.kind) {
            case 10: {
                Ref.ObjectRef resultRef = (Ref.ObjectRef) this.first;
                intent.putExtra("conference", (Serializable) resultRef.element);
                intent.putExtra("group", (Serializable) MKApp.instance.getApiManager().getActiveGroup());
                return;
            }
            case 11: {
                Ref.ObjectRef holder = (Ref.ObjectRef) this.first;
                intent.putExtra("conference", (Serializable) holder.element);
                intent.putExtra("group", (Serializable) MKApp.instance.getApiManager().getActiveGroup());
                intent.putExtra("title", (String) this.second);
                return;
            }
            case 12: {
                Ref.ObjectRef urlRef = (Ref.ObjectRef) this.second;
                intent.putExtra("url", (String) urlRef.element);
                return;
            }
            case 15:
                intent.putExtra("conference", (Serializable) this.second);
                return;
            default:
                // 16: the article and its category for the news detail screen
                intent.putExtra("tag_article", (Serializable) this.first);
                intent.putExtra("tag_article_category", (Serializable) this.second);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 9: {
                // The update check's answer. The holder comes in with BaseActivity's decision that the
                // group requires a newer version; Play's flow then runs as the flexible update, which
                // the screens' listeners complete, and its result comes back to onActivityResult.
                AppUpdateInfo info = (AppUpdateInfo) obj;
                Ref.BooleanRef holder = (Ref.BooleanRef) this.first;
                BaseActivity activity = (BaseActivity) this.second;
                AppUpdateManager updateManager = activity.eventBus;
                try {
                    holder.element = holder.element && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                            && updateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, 100011);
                } catch (IntentSender.SendIntentException e) {
                    holder.element = false;
                }
                return Unit.INSTANCE;
            }
            case 14: {
                // The row's chat button: the contact (by id) in a chat, for a logged-in user.
                Integer contactId = (Integer) obj;
                UserService userService = (UserService) this.first;
                Fragment fragment = (Fragment) this.second;
                if (!userService.isLoggedIn()) {
                    UiHelper.showMessage(fragment, fragment.getString(R.string.login_required_action));
                    return Unit.INSTANCE;
                }
                if (fragment.getActivity() != null && contactId != null) {
                    Intent intent = new Intent(fragment.getActivity(), ChatActivity.class);
                    intent.putExtra("receiverId", contactId.intValue());
                    fragment.startActivity(intent);
                }
                return Unit.INSTANCE;
            }
            default:
                configure((Intent) obj);
                return Unit.INSTANCE;
        }
    }
}
