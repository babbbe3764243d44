package app.handlers;

import app.network.callbacks.ResultCallback;
import app.screens.RegistrationFormFragment;
import app.screens.ResponseCallback2;

import ipc.MessengerIpcClient;

/**
 * Reply to a submitted registration step (kind 1). Accepted: the form moves on to the next step
 * when next is not 0, or shows the current step again with the saved answers. Refused: the
 * server's reasons are shown as for the other registration replies (ResponseCallback2 kind 2).
 */
public final class SubmitHandler implements ResultCallback {
    public final int next;
    public final int kind;
    public final RegistrationFormFragment fragment;

    public SubmitHandler(int next, int kind, RegistrationFormFragment fragment) {
        this.next = next;
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        new ResponseCallback2(this.fragment, 2).onResult(error);
    }

    @Override
    public final void onData(Object data) {
        this.fragment.dismissDialog();
        if (this.fragment.getActivity() == null) {
            return;
        }
        if (this.next != 0) {
            this.fragment.advanceStep();
        } else {
            this.fragment.reload();
        }
    }
}
