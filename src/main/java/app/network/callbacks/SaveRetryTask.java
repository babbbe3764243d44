package app.network.callbacks;

/**
 * Sends the push token update of a SaveListener again, with the same five values and callback,
 * after the common error handling has refreshed the session.
 */
public final class SaveRetryTask implements Runnable {

    public final SaveListener listener;
    public final String deviceToken;
    public final String newDeviceToken;
    public final String groupId;
    public final String conferenceId;
    public final String language;
    public final ResultCallback callback;

    public SaveRetryTask(SaveListener listener, String deviceToken, String newDeviceToken, String groupId, String conferenceId, String language, ResultCallback callback) {
        this.listener = listener;
        this.deviceToken = deviceToken;
        this.newDeviceToken = newDeviceToken;
        this.groupId = groupId;
        this.conferenceId = conferenceId;
        this.language = language;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.listener.owner.updatePushToken(this.deviceToken, this.newDeviceToken, this.groupId, this.conferenceId, this.language, this.callback);
    }
}
