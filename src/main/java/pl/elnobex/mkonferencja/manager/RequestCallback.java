/*
 * An OkHttp callback for two targets, chosen by kind: 0 is a ConferenceSyncManager and 1 is a
 * ChatRepository. A failure goes to the target's handleFailure. On success, kind 0 passes the
 * parsed JSON to handleSuccess. Kind 1 first saves a message and the "messages" array, then
 * reports the saved message. On an error response, both kinds give ApiManager.handleErrorResponse
 * a RetryRequestTask that carries the same request code, extra and url.
 */
package pl.elnobex.mkonferencja.manager;

import java.io.IOException;

import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import app.chat.AgendaItem;
import app.chat.ChatRepository;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class RequestCallback implements Callback {
    public final int kind;
    public final ApiManager target;
    public final ResultCallback callback;
    public final int requestCode;
    public final int extra;
    public final String url;

    public RequestCallback(ConferenceSyncManager confManager, ResultCallback callback, int requestCode, int extra, String url) {
        this.kind = 0;
        this.target = confManager;
        this.callback = callback;
        this.requestCode = requestCode;
        this.extra = extra;
        this.url = url;
    }

    /**
     * A request with no extra value and no url of its own.
     */
    public RequestCallback(ConferenceSyncManager confManager, ResultCallback callback, int requestCode) {
        // Sets extra to 0 and url to null.
        this(confManager, callback, requestCode, 0, null);
    }

    /**
     * Parameters are taken as url then extra, the reverse of the first constructor. The two
     * RetryRequestTask calls below follow the same orders.
     */
    public RequestCallback(ChatRepository chatRepository, ResultCallback callback, int requestCode, String url, int extra) {
        this.kind = 1;
        this.target = chatRepository;
        this.callback = callback;
        this.requestCode = requestCode;
        this.url = url;
        this.extra = extra;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        switch (this.kind) {
            case 0:
                ((ConferenceSyncManager) this.target).handleFailure(this.callback);
                return;
            default:
                ((ChatRepository) this.target).handleFailure(this.callback);
                return;
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        boolean success = response.isSuccessful();
        switch (this.kind) {
            case 0:
                ConferenceSyncManager confManager = (ConferenceSyncManager) this.target;
                JSONObject resp = ApiManager.parseResponse(response);
                if (success) {
                    confManager.handleSuccess(this.callback, resp);
                    return;
                } else {
                    ApiManager.handleErrorResponse(response, resp, this.callback, new RetryRequestTask(this, this.requestCode, this.extra, this.url, this.callback));
                    return;
                }
            default:
                ChatRepository chatRepository = (ChatRepository) this.target;
                JSONObject resp2 = ApiManager.parseResponse(response);
                if (success) {
                    // The single message is saved before the messages array, and the saved item is
                    // what reaches the result callback.
                    AgendaItem question = ChatRepository.saveMessageInTransaction(chatRepository, resp2);
                    chatRepository.saveMessages(resp2.optJSONArray("messages"));
                    chatRepository.handleSuccess(this.callback, question);
                    return;
                }
                // Only error responses reach this line, because the success path returns above.
                ApiManager.handleErrorResponse(response, resp2, this.callback, new RetryRequestTask(this, this.requestCode, this.url, this.extra, this.callback));
                return;
        }
    }
}
