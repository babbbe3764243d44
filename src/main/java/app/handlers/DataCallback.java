package app.handlers;

import app.network.callbacks.ResultCallback;

import ipc.MessengerIpcClient;

/**
 * Reply of a request, handled by ResponseCallback for the same kind and target: EventsFragment's events reply (11).
 */
public class DataCallback implements ResultCallback {
    public final int kind;
    public final Object target;
    public final ResultCallback handler;

    public DataCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.handler = new ResponseCallback(kind, target);
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        this.handler.onResult(error);
    }

    @Override
    public final void onData(Object data) {
        this.handler.onData(data);
    }
}
