package app.handlers;

import app.model.Attendance;
import app.network.callbacks.ResultCallback;

import ipc.MessengerIpcClient;
import pl.elnobex.mkonferencja.activities.ActivityDetailActivity;

/**
 * Reply of the cancel request of ActivityCancelAction: handled as a sign-out by AttendanceCallback
 * (activity first, then the attendance).
 */
public final class ActivityCancelCallback implements ResultCallback {
    public final ResultCallback handler;

    public ActivityCancelCallback(ActivityDetailActivity activity, Attendance attendance) {
        this.handler = new AttendanceCallback(activity, attendance);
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
