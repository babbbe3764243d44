/*
 * Holds the inputs of one login attempt and reacts to its outcome on the login screen. onToken
 * passes the returned session to submitLogin. submitLogin logs an event, then chooses a step from
 * the email and the saveCredentials flag: a security-code check with the screen's token, one for
 * the email, or just showing the dialog. onError passes failures to onLoginError, which closes the
 * dialog, picks a message from the error's kind and keys, and shows it.
 */
package app.screens;

import android.text.TextUtils;

import java.util.regex.Pattern;

import auth.AuthToken;
import ui.UiHelper;
import app.network.callbacks.UserService;
import kotlin.text.StringsKt;
import ipc.MessengerIpcClient;
import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.MKApp;

public final class LoginRequest {
    public final boolean saveCredentials;
    public final LoginFragment screen;
    public final UserService client;
    public final String phone;
    public final String password;
    public final String email;

    public LoginRequest(String email, boolean saveCredentials, UserService client, String password, LoginFragment screen, String phone) {

        this.email = email;
        this.saveCredentials = saveCredentials;
        this.client = client;
        this.password = password;
        this.screen = screen;
        this.phone = phone;
    }

    public final void onLoginError(MessengerIpcClient error) {
        Intrinsics.checkNotNullParameter(error, "error");
        LoginFragment screen = this.screen;
        screen.dismissDialog();
        String msg = screen.getString(2131951925);
        Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
        // A kind of 0 or 429 gets its own message before any key is checked.
        if (error.kind == 0) {
            msg = screen.getString(2131951959);
            Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
        } else if (error.kind == 429) {
            msg = screen.getString(2131951935);
            Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
        } else if (!error.hasKey(903) && !error.hasKey(901)) {
            if (TextUtils.equals((String) error.target, "Bad credentials")) {
                Pattern pattern;
                // logins that look like a phone number get their own message
                if (this.phone != null && (pattern = Pattern.compile("^(\\+\\d{1,3}( )?)?((\\(\\d{3}\\))|\\d{3})[- .]?\\d{3}[- .]?\\d{4}$")).matcher(this.phone).find()) {
                    msg = screen.getString(2131951967);
                    Intrinsics.checkNotNull(msg);
                } else {
                    msg = screen.getString(2131951966);
                    Intrinsics.checkNotNull(msg);
                }
            }
        } else {
            LoginFragment.startSync(screen);
            msg = screen.getString(2131951932);
            Intrinsics.checkNotNullExpressionValue(msg, "getString(...)");
        }

        UiHelper.showError(screen, msg, null, 6);
    }

    public final void submitLogin(AuthToken session) {

        Intrinsics.checkNotNullParameter(session, "session");
        MKApp app = MKApp.Companion.getInstance();
        Intrinsics.checkNotNull(app);
        app.getLogger().logEvent(11, 5, 0, 0);
        String email = this.email;
        ResponseHandler responseHandler;

        // TextUtils.isEmpty treats null as empty, so a missing email with the flag set also takes
        // this path.
        if (TextUtils.isEmpty(email) && this.saveCredentials) {
            responseHandler = new ResponseHandler(this.screen, 2);
            String mail = this.password;
            // This path expects the screen to be a PhoneVerificationFragment. Dashes are removed
            // from its token, so "12-34" becomes "1234".
            String token = ((PhoneVerificationFragment) this.screen).token;
            if (token != null) {
                token = StringsKt.replace(token, "-", "", false);
            }
            this.client.checkSecurityCode(mail, token,  responseHandler);
        } else if (!TextUtils.isEmpty(email) && this.saveCredentials) {
            responseHandler = new ResponseHandler(this.screen, 3);
            this.client.checkSecurityCodeFor(this.password, email, responseHandler);
        } else {
            // Reached whenever saveCredentials is false, whatever the email; only the dialog is
            // shown.
            LoginFragment.showDialog(this.screen);
        }
    }

    /**
     * The login's tokens came back: the login is submitted with them, as submitLogin.
     */
    public final void onToken(AuthToken session) {
        submitLogin(session);
    }

    public final void onError(MessengerIpcClient error) {
        onLoginError(error);
    }
}
