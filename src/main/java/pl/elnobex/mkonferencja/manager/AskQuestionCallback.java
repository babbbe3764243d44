package pl.elnobex.mkonferencja.manager;

import java.io.IOException;

import org.json.JSONObject;

import app.network.callbacks.ResultCallback;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Answer to an agenda item question sent by sendAgendaItemQuestion. A failed call reports the
 * failure; an error response goes through the common error handling, which may send the same
 * question again (run) after a token refresh.
 */
public final class AskQuestionCallback implements Callback, Runnable {
    public final int kind;
    public final ConferenceSyncManager owner;
    public final ResultCallback callback;
    public final int itemId;
    public final String question;

    public AskQuestionCallback(ConferenceSyncManager confManager, ResultCallback callback, int itemId, String question, int kind) {
        this.kind = kind;
        this.owner = confManager;
        this.callback = callback;
        this.itemId = itemId;
        this.question = question;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        this.owner.handleFailure(this.callback);
    }

    @Override
    public void onResponse(Call call, Response response) {
        JSONObject resp = ApiManager.parseResponse(response);
        if (response.isSuccessful()) {
            this.owner.handleSuccess(this.callback, resp);
        } else {
            ApiManager.handleErrorResponse(response, resp, this.callback, this);
        }
    }

    /**
     * Sends the question again.
     */
    @Override
    public final void run() {
        this.owner.sendAgendaItemQuestion(this.itemId, this.question, this.callback);
    }
}
