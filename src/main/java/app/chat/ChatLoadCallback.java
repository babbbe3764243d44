/*
 * Receives one OkHttp result and routes it by kind, either to the chat repository or to the wall
 * manager. For chat, a successful status stores the response's messages, then syncs tags and
 * participants, then reports success. Any other status goes to ApiManager.processSyncResponse
 * along with a DelayedCallRunnable that carries this callback and its two arguments. Network
 * failures go straight to the target's notifyFailure.
 */
package app.chat;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.callbacks.ResultCallback;

import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.DelayedCallRunnable;
import pl.elnobex.mkonferencja.manager.wall.WallManager;

/* HTTP callback shared by chat message loading and wall loading. */
public final class ChatLoadCallback implements Callback {
    public final ApiManager target;
    public final ResultCallback callback;
    /**
     * For chat loads these are the room and user ids from fetchMessages; here they are only handed
     * on to the retry runnable.
     */
    public final int arg1;
    public final int arg2;
    // 0 = ChatRepository target, otherwise WallManager target
    public final int kind;

    public ChatLoadCallback(ApiManager target, ResultCallback callback, int arg1, int arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.callback = callback;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        // Any kind other than 0 is treated as the wall, so target must then be a WallManager.
        switch (kind) {
            case 0:
                ((ChatRepository) target).notifyFailure(callback);
                return;
            default:
                ((WallManager) target).notifyFailure(callback);
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        boolean ok = response.isSuccessful();
        switch (kind) {
            case 0: {
                ChatRepository repo = (ChatRepository) target;
                repo.getClass();
                JSONObject jsonObj = ApiManager.parseResponse(response);
                if (ok) {
                    JSONArray messages = jsonObj.optJSONArray("messages");
                    // Messages are saved before tags and participants sync, and success is
                    // reported only after all three.
                    repo.saveMessages(messages);
                    JSONArray tags = jsonObj.optJSONArray("tags");
                    ConferenceSyncManager.syncTags(repo, tags);
                    JSONArray users = jsonObj.optJSONArray("users");
                    ConferenceSyncManager.syncParticipants(repo, users);
                    repo.notifySuccess(callback);
                } else {
                    // The runnable gets this callback, both arguments and 2, where the wall branch
                    // passes 3.
                    ApiManager.processSyncResponse(response, jsonObj, callback,
                            new DelayedCallRunnable(this, arg1, arg2, callback, 2));
                }
                return;
            }
            default: {
                ApiManager manager = (WallManager) target;
                manager.getClass();
                JSONObject jsonObj = ApiManager.parseResponse(response);
                if (ok) {
                    manager.notifySuccess(callback);
                } else {
                    ApiManager.processSyncResponse(response, jsonObj, callback,
                            new DelayedCallRunnable(this, arg1, arg2, callback, 3));
                }
                return;
            }
        }
    }
}
