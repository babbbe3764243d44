package callbacks;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.ChatRepository;
import app.network.callbacks.UserService;

/**
 * Posted on the repository's main-thread handler when a server reply needs the whole app to act:
 * kind 0 the reply carried error 920 (access to the event ended: the screens are told with
 * ACTION_ACCESS_DENIED), kind 1 the session cannot be renewed (the user is logged out).
 */
public final class ChatRepositoryTask implements Runnable {
    public final ChatRepository repository;
    public final int kind;

    public ChatRepositoryTask(ChatRepository repository, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LocalBroadcastManager.getInstance(this.repository.context).sendBroadcast(new Intent("ACTION_ACCESS_DENIED"));
                return;
            default:
                new UserService(this.repository.context).logout(3);
                return;
        }
    }
}
