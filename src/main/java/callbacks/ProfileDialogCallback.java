/*
 * Invoking it asks UserService to set the user's public status to true and hands it a
 * ResultCallback. On success it opens the stored module with both flags false. On failure it shows
 * the server-error message instead.
 */
package callbacks;

import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;

import ipc.MessengerIpcClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import model.ModuleItem;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.MainActivity;

import ui.UiHelper;

/**
 * The confirmed action of the main screen's profile dialog; kind 16: the user's profile is made
 * public, and then the module that needs a public profile opens.
 */
public final class ProfileDialogCallback extends Lambda implements Function0 {
    public final MainActivity activity;
    public final int kind;
    public final ModuleItem module;

    public ProfileDialogCallback(MainActivity activity, int kind, ModuleItem module) {
        super(0);
        this.activity = activity;
        this.kind = kind;
        this.module = module;
    }

    @Override
    public final Object invoke() {
        new UserService(this.activity).changePublicStatus(true, new ResultCallback() {
            @Override
            public void onResult(MessengerIpcClient error) {
                // The reply comes back through the callback, so the screen may be closing by then;
                // the check keeps a message off a finishing activity.
                if (!activity.isFinishing()) {
                    UiHelper.showMessage(activity, activity.getString(R.string.error_server));
                }
            }

            @Override
            public void onData(Object data) {
                // With a null module the request is still sent and the profile becomes public, but
                // nothing opens.
                if (!activity.isFinishing() && module != null) {
                    activity.openModule(module, false, false);
                }
            }
        });
        return Unit.INSTANCE;
    }
}
