/*
 * Keeps the arguments of one request and, when run, repeats it on the object in owner.owner, cast
 * to the type its mode requires. The constructor used fixes both the mode and the runtime type of
 * payload, which run casts back before the call.
 */
package pl.elnobex.mkonferencja.manager;

import java.io.File;

import app.network.callbacks.ResultCallback;
import app.chat.ChatRepository;

/**
 * Repeats a failed request of {@link SyncCallback}. Mode 0 resends survey answers,
 * mode 1 resends a chat message with a photo.
 */
public final class RetryTask implements Runnable {

    public final SyncCallback owner;
    /**
     * Typed Object so one field can carry the String of mode 0 or the File of mode 1.
     */
    public final Object payload;
    public final int firstId;
    public final int secondId;
    public final String tag;
    public final ResultCallback callback;

    public final int mode;

    public RetryTask(SyncCallback owner, int firstId, int secondId, String tag, String payload, ResultCallback callback) {

        this.mode = 0;
        this.owner = owner;
        this.firstId = firstId;
        this.secondId = secondId;
        this.tag = tag;
        this.payload = payload;
        this.callback = callback;
    }

    public RetryTask(SyncCallback owner, File payload, String tag, int firstId, int secondId, ResultCallback callback) {

        this.mode = 1;
        this.owner = owner;
        this.payload = payload;
        this.tag = tag;
        this.firstId = firstId;
        this.secondId = secondId;
        this.callback = callback;
    }

    @Override
    public final void run() {

        Object payload = this.payload;

        // Each constructor sets mode to 0 or 1, so these two cases cover every instance.
        switch (this.mode) {

            case 0:

                ((ConferenceSyncManager) this.owner.owner).submitSurveyAnswers(this.firstId, this.secondId, this.tag, (String) payload, this.callback);
                break;

            case 1:

                ((ChatRepository) this.owner.owner).sendMessageWithPhoto((File) payload, this.tag, this.firstId, this.secondId, this.callback);
                break;
        }

    }
}
