package pl.elnobex.mkonferencja.manager;

import android.content.Context;

import app.network.callbacks.ResultCallback;

/**
 * The manager a RequestCallback2 reports to. After a token refresh, TaskRunnable kind 14 repeats
 * fetchCodes and kind 15 repeats refreshCodes with the same callback.
 */
public abstract class RequestManager extends ApiManager {

    public RequestManager(Context context) {
        super(context);
    }

    public abstract void fetchCodes(ResultCallback callback);

    public abstract void refreshCodes(ResultCallback callback);
}
