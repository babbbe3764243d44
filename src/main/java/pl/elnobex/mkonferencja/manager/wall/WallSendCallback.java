/*
 * OkHttp callback for sending the text of a wall post. A network failure reports failure, and a
 * successful response reports success. Any other response goes to processResponse with an
 * AboutCompanion retry that carries the message, the text and the page position.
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

public final class WallSendCallback implements Callback
{
    public final WallManager owner;
    public final ResultCallback post;
    public final RequestState message;
    public final String text;
    public final int position;

    public WallSendCallback(WallManager owner, ResultCallback post, RequestState message, String textToSend, int currentPage)
    {
        this.owner = owner;
        this.post = post;
        this.message = message;
        this.text = textToSend;
        this.position = currentPage;
    }

    @Override
    public final void onFailure(Call call, IOException e)
    {
        // The request is not retried after a network error. The callback is only told about the
        // failure.
        owner.fail(post);
    }

    @Override
    public final void onResponse(Call call, Response response)
    {
        ApiManager manager = owner;
        // The body is parsed before isSuccessful() is checked, so it is parsed on both paths.
        JSONObject json = manager.parseResponse(response);

        if (response.isSuccessful())
        {
            // Unlike the flag and remove callbacks, nothing is written to the local database here.
            owner.succeed(post);
        }
        else
        {
            // The retry keeps the same text and position as the first attempt, so a repeated send
            // sends identical content.
            manager.processResponse(response, json, post, new AboutCompanion(this, message, text, position, post));
        }
    }
}
