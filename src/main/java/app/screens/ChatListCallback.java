/*
 * Carries out the two callbacks of the chat list, picked by kind. Any kind other than 0 is taken
 * as a change to the stored chats and ignores its argument. Kind 0 takes a ChatRoom and starts
 * ChatActivity for it.
 */
package app.screens;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.chat.ChatRoom;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.ChatActivity;

/**
 * The chat list's callbacks: kind 0 a tapped room, which opens in the chat screen; kind 1 a
 * change of the stored chats, after which the list is read again.
 */
public final class ChatListCallback extends Lambda implements Function1 {
    public final ChatListFragment fragment;
    public final int kind;

    public ChatListCallback(ChatListFragment chatListFragment, int kind) {
        super(1);
        this.fragment = chatListFragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        ChatListFragment fragment = this.fragment;
        // Only kind 0 carries a room, so every other kind goes straight to the reload.
        if (this.kind != 0) {
            // Once the fragment is detached there is no screen to reload, so the change is
            // dropped.
            if (fragment.getActivity() != null) {
                fragment.refreshData();
            }
            return Unit.INSTANCE;
        }
        // A null room, like a detached fragment, opens nothing.
        ChatRoom room = (ChatRoom) value;
        FragmentActivity activity = fragment.getActivity();
        if (room != null && activity != null) {
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("roomId", room.id);
            intent.putExtra("name", room.name);
            // A registered activityLauncher is preferred, so the chat's result goes back to it;
            // without one the chat is started plainly.
            if (fragment.activityLauncher != null) {
                fragment.activityLauncher.launch(intent);
            } else {
                fragment.startActivity(intent);
            }
            // The slide transition follows both launch paths.
            activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
        return Unit.INSTANCE;
    }
}
