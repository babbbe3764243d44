/*
 * Runnable run against a ChatRepository. Code 0 sends EVENT_SHOW_EVENTS_LIST as a local broadcast;
 * any other code logs out and clears the repository's Handler.
 */
package app.network.callbacks;

import android.content.Intent;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.ChatRepository;

public final class EventsTask implements Runnable {

    public final int code;
    public final ChatRepository repository;

    public EventsTask(ChatRepository repository, int code) {
        this.code = code;
        this.repository = repository;
    }

    @Override
    public final void run() {
        int code = this.code;
        ChatRepository chatRepository = this.repository;
        switch (code) {
            case 0:
                LocalBroadcastManager.getInstance(chatRepository.context).sendBroadcast(new Intent("EVENT_SHOW_EVENTS_LIST"));
                return;
            default:
                new UserService(chatRepository.context).logout(2);
                ((Handler) chatRepository.database).removeCallbacksAndMessages(null);
                return;
        }
    }
}
