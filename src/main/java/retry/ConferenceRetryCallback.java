package retry;

import app.network.callbacks.ResultCallback;
import pl.elnobex.mkonferencja.manager.ConferenceFetchCallback;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;

/**
 * Repeats a ConferenceSyncManager request of a ConferenceFetchCallback once the session token has
 * been renewed. Kind 3 sends the feedback message again with the same two texts and callback.
 */
public final class ConferenceRetryCallback implements Runnable {
    public final int kind;
    public final ConferenceFetchCallback owner;
    public final String first;
    public final String second;
    public final ResultCallback callback;

    public ConferenceRetryCallback(ConferenceFetchCallback owner, String first, String second, ResultCallback callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ((ConferenceSyncManager) this.owner.manager).sendFeedback(this.first, this.second, this.callback);
    }
}
