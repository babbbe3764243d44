package app.screens;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The chat list's pull-to-refresh and the result of the participant picker, handled as
 * ChatLauncher does (the rooms are fetched again; a picked participant opens a chat).
 */
public final class ChatListResultListener implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final ChatLauncher launcher;

    public ChatListResultListener(ChatListFragment chatListFragment) {
        this.launcher = new ChatLauncher(chatListFragment);
    }

    @Override
    public final void onRefresh() {
        this.launcher.onRefresh();
    }

    @Override
    public final void onActivityResult(Object result) {
        this.launcher.onActivityResult(result);
    }
}
