/*
 * Callback for the login screen's network requests, with kind selecting the reaction. onData
 * passes every success, whatever the kind, to handleResponse. On success, kind 0 shows a message
 * and closes the dialog, and 1 closes it and launches a redirect coroutine. Kinds 2 to 4 show the
 * dialog; other kinds close it and show a message. On failure, kind 0 and the default pick a
 * message from the error and show it; 1 only closes the dialog. Kinds 2 and 3 close it, show the
 * error and start a sync; 4 shows a message.
 */
package app.screens;

import kotlinx.coroutines.BuildersKt;
import ui.UiHelper;
import androidx.lifecycle.LifecycleOwnerKt;
import app.network.callbacks.ResultCallback;
import ipc.MessengerIpcClient;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONObject;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ResponseHandler implements ResultCallback {
    public final LoginFragment screen;
    public final int kind;

    public ResponseHandler(LoginFragment screen, int kind) {
        this.kind = kind;
        this.screen = screen;
    }

    @Override
    public final void onData(Object value) {
        // Every branch makes the same call, so kind only matters inside handleResponse. A value
        // that is not a JSONObject fails the cast.
        switch (this.kind) {
            case 0:
                this.handleResponse((JSONObject) value);
                break;
            case 1:
                this.handleResponse((JSONObject) value);
                break;
            case 2:
                this.handleResponse((JSONObject) value);
                break;
            case 3:
                this.handleResponse((JSONObject) value);
                break;
            case 4:
                this.handleResponse((JSONObject) value);
                break;
            default:
                this.handleResponse((JSONObject) value);
                break;
        }
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        Intrinsics.checkNotNullParameter(error, "error");
        switch (this.kind) {
            case 0: {
                // Starts from the generic message. An error kind of 0, then key 921, then key 991
                // can replace it, checked in that order so the first match wins.
                String status = this.screen.getString(2131951925);
                Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                if (error.kind == 0) {
                    status = this.screen.getString(2131951959);
                    Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                } else if (error.hasKey(921)) {
                    status = this.screen.getString(2131951901);
                    Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                } else if (error.hasKey(991)) {
                    status = this.screen.getString(2131951897);
                    Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                }
                // Closes the dialog before showing the error.
                this.screen.dismissDialog();
                UiHelper.showError(this.screen, status, null, 6);
                break;
            }

            case 1: {
                this.screen.dismissDialog();
                break;
            }

            case 2: {
                this.screen.dismissDialog();
                LoginFragment.showErrorMessage(this.screen, error);
                LoginFragment.startSync(this.screen);
                break;
            }

            case 3: {
                this.screen.dismissDialog();
                LoginFragment.showErrorMessage(this.screen, error);
                LoginFragment.startSync(this.screen);
                break;
            }

            // Unlike the other kinds, a kind 4 failure leaves the dialog open.
            case 4: {
                String status = this.screen.getString(2131951925);
                Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                if (error.kind == 0) {
                    status = this.screen.getString(2131951959);
                    Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                }
                UiHelper.showError(this.screen, status, null, 6);
                break;
            }

            // After the check for kind 0, key 994 and then key 993 can replace the generic
            // message; the first match wins.
            default: {
                this.screen.dismissDialog();
                String status = this.screen.getString(2131951925);
                Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                if (error.kind == 0) {
                    status = this.screen.getString(2131951959);
                    Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                } else if (error.hasKey(994)) {
                    status = this.screen.getString(2131951958);
                    Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                } else if (error.hasKey(993)) {
                    status = this.screen.getString(2131951983);
                    Intrinsics.checkNotNullExpressionValue(status, "getString(...)");
                }
                UiHelper.showError(this.screen, status, null, 6);
                break;
            }
        }
    }

    public final void handleResponse(JSONObject response) {
        switch (this.kind) {
            case 0: {
                String resid = this.screen.getString(2131951900);
                Intrinsics.checkNotNullExpressionValue(resid, "getString(...)");
                UiHelper.showMessage(this.screen, resid, null, null, 14);
                this.screen.dismissDialog();
                break;
            }

            case 1: {
                this.screen.dismissDialog();
                // Runs in the screen's lifecycle scope, so the redirect is cancelled if the screen
                // is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.screen), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new SplashRedirectCoroutine(this.screen, null));
                break;
            }

            case 2: {
                LoginFragment.showDialog(this.screen);
                break;
            }

            case 3: {
                LoginFragment.showDialog(this.screen);
                break;
            }

            case 4: {
                LoginFragment.showDialog(this.screen);
                break;
            }

            default: {
                this.screen.dismissDialog();
                String resid = this.screen.getString(2131952319);
                Intrinsics.checkNotNullExpressionValue(resid, "getString(...)");
                UiHelper.showMessage(this.screen, resid, null, null, 14);
                break;
            }
        }
    }
}
