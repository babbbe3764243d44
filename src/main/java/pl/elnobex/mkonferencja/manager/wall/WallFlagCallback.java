/*
 * OkHttp callback for a request that turns a flag on a wall message on or off. On a successful
 * response it writes the flag into the RequestState, saves that row through the message DAO, and
 * reports success. A failed response goes to processResponse together with a WallFlagRetryTask
 * built from the same arguments. A network failure only reports failure to the result callback.
 */
package pl.elnobex.mkonferencja.manager.wall;

import app.network.callbacks.ResultCallback;

import model.RequestState;

import java.io.IOException;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ApiManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class WallFlagCallback implements Callback
{
    public final WallManager owner;
    public final ResultCallback post;
    public final RequestState message;
    public final boolean enabled;

    public WallFlagCallback(WallManager owner, ResultCallback post, RequestState message, boolean enabled)
    {
        this.owner = owner;
        this.post = post;
        this.message = message;
        this.enabled = enabled;
    }

    @Override
    public final void onFailure(Call call, IOException ex)
    {
        ApiManager manager = owner;
        // No local row is changed when the call fails at the network level.
        manager.fail(post);
    }

    @Override
    public final void onResponse(Call call, Response response)
    {
        ApiManager manager = owner;
        // The body is parsed before the status check so the error path can pass the JSON to
        // processResponse.
        JSONObject json = manager.parseResponse(response);

        if (response.isSuccessful())
        {
            // The flag is set on the message before its row is replaced. Success is reported
            // only after that local change returns.
            message.enabled = enabled;
            // The one boolean sets both enabled and liked, so the two fields always hold the same
            // value after a successful call.
            message.liked = enabled;
            owner.database.messageDao().insert(message);
            manager.succeed(post);
        }
        else
        {
            // The retry task keeps this callback, the message, the requested flag and the result
            // callback, so it can send the same request again.
            manager.processResponse(response, json, post, new WallFlagRetryTask(this, message, enabled, post));
        }
    }
}
