package pl.elnobex.mkonferencja.manager.wall;

import P7.D_2;

import T7.n_2;

import app.network.callbacks.ResultCallback;

import data.RequestState;

import java.io.IOException;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ApiManager;

/**
 * Network callback for sending a wall post. a() handles an IOException by reporting failure to
 * post.
 */
public final class WallSendCallback implements P7.e_2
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
    public final void a(n_2 call, IOException e)
    {
        owner.fail(post);
    }

    @Override
    public final void b(n_2 call, D_2 response)
    {
        ApiManager manager = owner;
        // The body is parsed before F is checked, so it is parsed on both paths.
        JSONObject json = manager.parseResponse(response);

        if (response.F)
        {
            owner.succeed(post);
        }
        else
        {
            // The AboutCompanion is given the message, text and position, so the send can be
            // rebuilt from it.
            manager.processResponse(response, json, post, new AboutCompanion(this, message, text, position, post));
        }
    }
}
