/*
 * OkHttp callback used when a wall message is changed on the server. For every kind it reports a
 * network failure and, on success, stores the returned message row and notifies the result
 * callback with it. A failed response goes to processResponse with a TaskRunner retry. The only
 * difference between kinds is the code given to that TaskRunner.
 */
package pl.elnobex.mkonferencja.manager.wall;

import app.network.callbacks.ResultCallback;

import model.RequestState;

import java.io.IOException;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.TaskRunner;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class WallRemoveCallback implements Callback
{
    public final int kind;
    public final WallManager owner;
    public final ResultCallback post;
    public final RequestState message;
    // The manager again under the name the retry uses.
    public final WallManager manager;

    public WallRemoveCallback(WallManager owner, ResultCallback post, RequestState message, int kind)
    {
        this.kind = kind;
        this.owner = owner;
        // manager and owner always refer to the same WallManager.
        this.manager = owner;
        this.post = post;
        this.message = message;
    }

    @Override
    public final void onFailure(Call call, IOException ex)
    {
        int fc = kind;
        ResultCallback post = this.post;

        ApiManager manager = owner;
        // Both branches call fail with the same callback, so kind has no effect on this path.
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
    public final void onResponse(Call call, Response response)
    {
        boolean succ = response.isSuccessful();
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
                    // The RequestState passed in at construction is written back as it is. The
                    // response body plays no part in the saved row.
                    manager.database.messageDao().insert(message);
                    manager.notifyEntry(post, message);
                }
                else
                {
                    // Kind 0 passes code 6 to the TaskRunner and every other kind passes code 7.
                    // Both pass this callback, the message and the result callback.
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
