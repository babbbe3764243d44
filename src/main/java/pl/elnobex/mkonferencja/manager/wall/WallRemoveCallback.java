package pl.elnobex.mkonferencja.manager.wall;

import P7.D_2;

import T7.n_2;

import app.network.callbacks.ResultCallback;

import data.RequestState;

import java.io.IOException;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.TaskRunner;

/**
 * Both kinds behave the same apart from the code passed to TaskRunner on rejection.
 */
public final class WallRemoveCallback implements P7.e_2
{
    public final int kind;
    public final WallManager owner;
    public final ResultCallback post;
    public final RequestState message;

    public WallRemoveCallback(WallManager owner, ResultCallback post, RequestState message, int kind)
    {
        this.kind = kind;
        this.owner = owner;
        this.post = post;
        this.message = message;
    }

    @Override
    public final void a(n_2 call, IOException ex)
    {
        // Kind has no effect on failure; both branches call fail(post).
        int fc = kind;
        ResultCallback post = this.post;

        ApiManager manager = owner;
        switch (fc)
        {
            case 0:
            {
                manager.fail(post);
                break;
            }
            default:
            {
                manager.fail(post);
            }
        }
    }

    @Override
    public final void b(n_2 call, D_2 response)
    {
        boolean succ = response.F;
        int fc = kind;

        RequestState message = this.message;
        ResultCallback post = this.post;

        WallManager manager = owner;

        switch (fc)
        {
            case 0:
            {
                JSONObject json = manager.parseResponse(response);

                if (succ)
                {
                    // The message is inserted locally before listeners are notified, so they see
                    // the stored state.
                    manager.database.messageDao().insert(message);
                    manager.notifyEntry(post, message);
                }
                else
                {
                    // Code 6 here and 7 below is the only difference between kinds.
                    manager.processResponse(response, json, post, new TaskRunner(this, message, post, 6));
                }
                break;
            }
            default:
            {
                JSONObject json = manager.parseResponse(response);

                if (succ)
                {
                    manager.database.messageDao().insert(message);
                    manager.notifyEntry(post, message);
                }
                else
                {
                    manager.processResponse(response, json, post, new TaskRunner(this, message, post, 7));
                }
            }
        }
    }
}
