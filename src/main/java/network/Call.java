package network;

import java.io.IOException;

import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okio.Timeout;

/**
 * The request handle the managers return. It wraps the OkHttp call built by ApiManager, so it can
 * be kept and cancelled like any call. setCallback starts the request with the given callback.
 */
public final class Call implements okhttp3.Call {
    public final okhttp3.Call call;

    public Call(okhttp3.Call call) {
        this.call = call;
    }

    /**
     * Enqueues the wrapped call; the callback gets the response on OkHttp's dispatcher thread.
     */
    public final void setCallback(Callback callback) {
        this.call.enqueue(callback);
    }

    @Override
    public final Request request() {
        return this.call.request();
    }

    @Override
    public final Response execute() throws IOException {
        return this.call.execute();
    }

    @Override
    public final void enqueue(Callback callback) {
        this.call.enqueue(callback);
    }

    @Override
    public final void cancel() {
        this.call.cancel();
    }

    @Override
    public final boolean isExecuted() {
        return this.call.isExecuted();
    }

    @Override
    public final boolean isCanceled() {
        return this.call.isCanceled();
    }

    @Override
    public final Timeout timeout() {
        return this.call.timeout();
    }

    @Override
    public final Call clone() {
        return new Call(this.call.clone());
    }
}
