/*
 * Handles responses to two request types. The constructor used sets the mode, and owner holds a
 * ConferenceSyncManager in mode 0 or a ChatRepository in mode 1. In mode 0 a success deletes the
 * pending answer keyed by firstId and reports the body. In mode 1 a success parses an agenda item
 * from the body, saves its "messages" array and reports the item. In both modes an error status
 * goes to ApiManager.handleError with a RetryTask built from this handler's fields, and a
 * transport failure goes to notifyFailure.
 */
package pl.elnobex.mkonferencja.manager;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import app.chat.AgendaItem;
import app.chat.ChatRepository;
import pl.elnobex.mkonferencja.MKApp;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Response handler of the survey answer request (mode 0) and of the chat message
 * with a photo request (mode 1).
 */
public final class SyncCallback implements Callback {

    public final ApiManager owner;
    public final ResultCallback callback;
    public final int firstId;
    public final int secondId;
    public final String tag;
    /**
     * Holds the answer String in mode 0 and the photo File in mode 1, and is cast back when a
     * RetryTask is built.
     */
    public final Object payload;

    public final int mode;

    public SyncCallback(ConferenceSyncManager owner, ResultCallback callback, int firstId, int secondId, String tag, String payload) {

        this.mode = 0;
        this.owner = owner;
        this.callback = callback;
        this.firstId = firstId;
        this.secondId = secondId;
        this.tag = tag;
        this.payload = payload;
    }

    public SyncCallback(ChatRepository owner, ResultCallback callback, File payload, String tag, int firstId, int secondId) {

        this.mode = 1;
        this.owner = owner;
        this.callback = callback;
        this.payload = payload;
        this.tag = tag;
        this.firstId = firstId;
        this.secondId = secondId;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {

        switch (this.mode) {

            case 0:

                this.owner.notifyFailure(this.callback);
                break;

            case 1:

                this.owner.notifyFailure(this.callback);
                break;
        }

    }

    @Override
    public final void onResponse(Call call, Response response) {

        JSONObject object = null;
        Object payload = this.payload;
        boolean ok = response.isSuccessful();

        switch (this.mode) {

            case 0:

                // The cast relies on the mode 0 constructor, which accepts only a
                // ConferenceSyncManager.
                ConferenceSyncManager manager = (ConferenceSyncManager) this.owner;
                object = ApiManager.readJson(response);
                if (ok) {
                    MKApp app = MKApp.instance;
                    // The pending answer is removed only after the server accepted it, so on other
                    // errors it stays stored locally.
                    app.getSessionStore().deletePendingAnswer(this.firstId);
                    manager.notifySuccess(this.callback, object);
                } else {
                    // error 1042: the stored answer is dropped as well
                    if (object.toString().contains("1042")) {
                        MKApp app = MKApp.instance;
                        app.getSessionStore().deletePendingAnswer(this.firstId);
                    }

                    // Even when the stored answer was just deleted, the RetryTask still carries
                    // the payload string and can resend it.
                    ApiManager.handleError(response, object, this.callback, new RetryTask(this, this.firstId, this.secondId, this.tag, (String) payload, this.callback));
                }
                break;

            case 1:

                ChatRepository repository = (ChatRepository) this.owner;
                object = ApiManager.readJson(response);
                if (ok) {
                    // The item is parsed before the messages are saved, and the callback receives
                    // the parsed item rather than the JSON body.
                    AgendaItem item = ChatRepository.parseAgendaItem(repository, object);
                    repository.saveMessages(object.optJSONArray("messages"));
                    repository.notifySuccess(this.callback, item);
                } else {
                    ApiManager.handleError(response, object, this.callback, new RetryTask(this, (File) payload, this.tag, this.firstId, this.secondId, this.callback));
                }
                break;
        }

    }
}
