/*
 * Stores the arguments of one request and, when run, replays it on the object in owner.target. In
 * mode 0 that object is cast to ConferenceSyncManager and sendUpdate is called; in any other mode
 * it is cast to ChatRepository and sendMessage is called. The parameter order of the constructor
 * alone picks the mode, so a caller must use the overload that matches the target.
 */
package pl.elnobex.mkonferencja.manager;

import app.network.callbacks.ResultCallback;
import app.chat.ChatRepository;

/**
 * Repeats a failed request of {@link RequestCallback}; mode 0 targets the conference
 * manager, mode 1 the chat repository.
 */
public final class RetryRequestTask implements Runnable {

    public final ResultCallback callback;
    public final int firstId;
    public final RequestCallback owner;
    public final String tag;
    public final int secondId;

    public final int mode;

    public RetryRequestTask(RequestCallback owner, int firstId, int secondId, String tag, ResultCallback callback) {

        this.mode = 0;
        this.owner = owner;
        this.firstId = firstId;
        this.secondId = secondId;
        this.tag = tag;
        this.callback = callback;
    }

    public RetryRequestTask(RequestCallback owner, int firstId, String tag, int secondId, ResultCallback callback) {

        this.mode = 1;
        this.owner = owner;
        this.firstId = firstId;
        this.tag = tag;
        this.secondId = secondId;
        this.callback = callback;
    }

    @Override
    public final void run() {

        ResultCallback callback = this.callback;
        String tag = this.tag;
        int secondId = this.secondId;
        int firstId = this.firstId;

        // A ClassCastException follows if target is not of the type implied by the constructor
        // that set the mode.
        switch (this.mode) {

            case 0:

                ((ConferenceSyncManager) this.owner.target).sendUpdate(firstId, secondId, tag, callback);
                break;

            default:

                ((ChatRepository) this.owner.target).sendMessage(firstId, secondId, tag, callback);
                break;
        }
    }
}
