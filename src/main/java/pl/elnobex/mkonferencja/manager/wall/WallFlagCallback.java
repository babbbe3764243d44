package pl.elnobex.mkonferencja.manager.wall;

import P7.D_2;

import T7.n_2;

import app.network.callbacks.ResultCallback;

import data.RequestState;

import java.io.IOException;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ApiManager;

/**
 * Network callback that sets a message's enabled flag after the server accepts it.
 */
public final class WallFlagCallback implements P7.e_2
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
    public final void a(n_2 call, IOException ex)
    {
        ApiManager manager = owner;
        manager.fail(post);
    }

    @Override
    public final void b(n_2 call, D_2 response)
    {
        ApiManager manager = owner;
        JSONObject json = manager.parseResponse(response);

        if (response.F)
        {
            // The flag is set on the message object before the DAO delete. Success is reported
            // only after that local change returns.
            message.enabled = enabled;
            owner.database.messageDao().delete(message);
            manager.succeed(post);
        }
        else
        {
            // On rejection the message, the requested flag and the post are handed on, so the
            // request can be rebuilt.
            manager.processResponse(response, json, post, new androidx.fragment.app.g_2(this, message, enabled, post, 1));
        }
    }
}
