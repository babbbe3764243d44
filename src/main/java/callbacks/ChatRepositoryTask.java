package callbacks;

import app.chat.ChatRepository;
import app.network.callbacks.EventsTask;

/**
 * Posted on the repository's main-thread handler when a server reply needs the whole app to act;
 * done by EventsTask: kind 0 the reply carried error 920 (the events list is asked for with
 * EVENT_SHOW_EVENTS_LIST), kind 1 the session cannot be renewed (the user is logged out and the
 * handler's queued work is dropped).
 */
public final class ChatRepositoryTask implements Runnable {
    public final EventsTask task;

    public ChatRepositoryTask(ChatRepository repository, int kind) {
        this.task = new EventsTask(repository, kind);
    }

    @Override
    public final void run() {
        this.task.run();
    }
}
