/*
 * OkHttp callback for wall requests tied to a message id. With kind 0 the payload is a
 * WeakReference to a ResultCallback. The response is applied through applyLikeResponse, the stored
 * entry gets its formatted time refreshed, and the entry is passed to notifyEntry. With any other
 * kind the payload is the ResultCallback itself, and success is reported without any local change.
 * Failed responses are retried through a ResultAdapter, with code 9 for kind 0 and code 10
 * otherwise.
 */
package pl.elnobex.mkonferencja.manager.wall;

import adapters.ResultAdapter;

import app.network.callbacks.ResultCallback;

import model.RequestState;

import java.io.IOException;
import java.lang.ref.WeakReference;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.AppComponents;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class WallRequestCallback implements Callback
{
    // kind 0 keeps the callback in a WeakReference, other kinds hold it directly
    public final int kind;
    public final WallManager owner;
    public final Object payload;
    public final int messageId;

    public WallRequestCallback(WallManager owner, Object payload, int messageId, int kind)
    {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.messageId = messageId;
    }

    @Override
    public final void onFailure(Call call, IOException ex)
    {
        ApiManager manager = owner;
        Object object = payload;

        switch (kind)
        {
            // get() may return null once the callback has been collected. That null is passed to
            // fail unchanged.
            case 0:
            {
                (manager).fail((ResultCallback) ((WeakReference) object).get());
                return;
            }
            default:
            {
                manager.fail((ResultCallback) object);
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response response)
    {
        boolean success = response.isSuccessful();
        int messageIdCopy = messageId;
        Object payloadCopy = payload;

        WallManager manager = owner;

        switch (kind)
        {
            case 0:
            {
                JSONObject json = manager.parseResponse(response);

                if (success)
                {
                    // The JSON is applied first, so getEntry then reads the entry as updated from
                    // the response.
                    WallManager.applyLikeResponse(manager, messageIdCopy, json);
                    RequestState message = manager.getEntry(messageIdCopy);
                    // getEntry may return null. The time is then left unformatted, but notifyEntry
                    // still runs, with a null message.
                    if (message != null)
                    {
                        message.formattedTime = AppComponents.formatTime(manager.dateFormat, message.timestamp);
                    }

                    manager.notifyEntry((ResultCallback) ((WeakReference) payloadCopy).get(), message);
                }
                else
                {
                    WeakReference<ResultCallback> ref = (WeakReference)payloadCopy;
                    // The referent is read once for processResponse. The ResultAdapter keeps the
                    // WeakReference itself, so a retry does not hold the callback strongly.
                    manager.processResponse(response, json, ref.get(), new ResultAdapter(this, messageIdCopy, ref, 9));
                }
                break;
            }
            default:
            {
                JSONObject json = manager.parseResponse(response);

                if (success)
                {
                    // No database write happens in this branch. Only the callback is told about
                    // the success.
                    manager.succeed((ResultCallback) payloadCopy);
                }
                else
                {
                    ResultCallback ref = (ResultCallback)payloadCopy;
                    // The ResultAdapter keeps a strong reference here, unlike kind 0.
                    manager.processResponse(response, json, ref, new ResultAdapter(this, messageIdCopy, ref, 10));
                }
            }
        }
    }
}
