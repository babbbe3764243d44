/*
 * Handles two callbacks for a ChatListFragment, both working through the fragment held in owner. A
 * swipe-to-refresh reloads the chat list. An activity result whose code is -1 and that carries a
 * Contact2 under "participant" opens ChatActivity for that contact, with slide transitions.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import compat.IntentExtras;
import app.handlers.LaunchIntentExtras;
import kotlin.jvm.internal.Intrinsics;
import model.Contact2;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.ChatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ChatLauncher implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {

    public final ChatListFragment owner;

    public ChatLauncher(ChatListFragment chatListFragment) {
        this.owner = chatListFragment;
    }

    @Override
    public final void onRefresh() {
        PlaceholderHolder placeholderHolder = ChatListFragment.Companion;
        ChatListFragment this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.loadChats();
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        PlaceholderHolder placeholderHolder = ChatListFragment.Companion;
        ChatListFragment this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // Any result code other than -1 is ignored.
        if (activityResult.getResultCode() == -1) {
            Intent result = activityResult.getData();
            Contact2 contact;

            if (result != null) {
                Serializable serializable;
                // On API level 33 and above, the participant is read through
                // IntentExtras.getParticipant. Older versions use the untyped getSerializableExtra
                // and turn anything that is not a Contact2 into null instead of failing on the
                // cast.
                if (Build.VERSION.SDK_INT >= 33) {
                    serializable = IntentExtras.getParticipant(result);
                } else {
                    Serializable serializableExtra = result.getSerializableExtra("participant");
                    serializable = (Contact2) (!(serializableExtra instanceof Contact2) ? null : serializableExtra);
                }
                contact = (Contact2) serializable;
            } else {
                contact = null;
            }

            if (contact != null) {
                // Wraps the contact with the value 2; putExtras then copies these launch extras
                // into the chat intent.
                LaunchIntentExtras launchExtras = new LaunchIntentExtras(contact, 2);

                if (this$0.getActivity() != null) {
                    FragmentActivity act = this$0.getActivity();
                    Intrinsics.checkNotNull(act);
                    Intent chatIntent = new Intent(act, ChatActivity.class);
                    launchExtras.putExtras(chatIntent);
                    this$0.startActivity(chatIntent, null);
                    Activity curAct = this$0.getActivity();
                    if (curAct != null) {
                        curAct.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    }
                }

                // This runs whether or not the launch block above ran, so when an activity exists
                // the transition is set again after the one inside that block.
                Activity a = this$0.getActivity();

                if (a != null) {
                    a.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                }
            }
        }
    }
}
