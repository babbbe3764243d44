package app.screens;

import app.network.callbacks.ResultCallback;
import ipc.MessengerIpcClient;

/**
 * Replies to the registration form's requests with the handling of ResponseCallback2 of the same
 * kind: 1 the programme fetched for the agenda step (the profile is loaded again), 3 the step
 * increased (the form moves on).
 */
public final class SurveySubmitCallback implements ResultCallback {
    public final ResponseCallback2 callback;

    public SurveySubmitCallback(RegistrationFormFragment registrationFormFragment, int kind) {
        this.callback = new ResponseCallback2(registrationFormFragment, kind);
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
