/*
 * A no-argument function object for LoginFragment whose actionId decides what invoke does. With id
 * 0 it shows a loading dialog and sends an empty JSON settings update through UserService, with a
 * LoginCallback (variant 4) handling the reply. Any other id calls UserService.logout with
 * argument 3. invoke always returns Unit.
 */
package app.screens;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.R;

public final class FragmentAction extends Lambda implements Function0 {
    public final int actionId;
    public final LoginFragment owner;

    public FragmentAction(LoginFragment loginFragment, int i) {
        super(0);
        this.actionId = i;
        this.owner = loginFragment;
    }

    public final void perform() {
        int actionId = this.actionId;
        LoginFragment loginFragment = this.owner;
        switch (actionId) {
            case 0: {
                ReservedHolder reservedHolder = LoginFragment.Companion;
                // The loading text is fetched and the dialog is shown before the request is sent,
                // so the dialog is already up while the update runs.
                String string = loginFragment.getString(R.string.loading);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                loginFragment.showDialog(string);
                UserService userService = new UserService(loginFragment.getActivity());
                LoginCallback loginCallback = new LoginCallback(loginFragment, 4);
                userService.updateUserSettings(new JSONObject(), loginCallback);
                return;
            }
            default:
                new UserService(loginFragment.getActivity()).logout(3);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Both branches call perform and return Unit, so this switch does not change behavior; the
        // real branching is inside perform.
        switch (this.actionId) {
            case 0:
                perform();
                return unit;
            default:
                perform();
                return unit;
        }
    }
}
