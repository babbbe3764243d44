package app.screens;

import app.network.callbacks.ResultCallback;
import ipc.MessengerIpcClient;

/**
 * Reply of the weather screen's forecast request: handled as ResponseCallback of the same kind
 * (3: the spinner stops and the screen reloads the stored forecast).
 */
public final class ScheduleSubscriber implements ResultCallback {
    public final ResponseCallback callback;

    public ScheduleSubscriber(int kind, Object owner) {
        this.callback = new ResponseCallback(kind, owner);
    }

    @Override
    public final void onData(Object data) {
        this.callback.onData(data);
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        this.callback.onResult(error);
    }
}
