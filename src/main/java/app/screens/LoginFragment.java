package app.screens;

import app.databinding.LoginFormBinding;
import app.ui2.BaseFragment;
import ipc.MessengerIpcClient;

/**
 * The login screen as its requests and callbacks hold it. The screen itself is
 * PhoneVerificationFragment; these steps hand over to it.
 */
public abstract class LoginFragment extends BaseFragment<LoginFormBinding> {
    public static final ReservedHolder Companion = new ReservedHolder();

    public static final void startSync(LoginFragment fragment) {
        PhoneVerificationFragment.startSync((PhoneVerificationFragment) fragment);
    }

    public static final void showErrorMessage(LoginFragment fragment, MessengerIpcClient error) {
        PhoneVerificationFragment.showErrorMessage((PhoneVerificationFragment) fragment, error);
    }

    /**
     * The login went through: the user's profile is fetched, and the screen then returns to the
     * splash.
     */
    public static final void showDialog(LoginFragment fragment) {
        PhoneVerificationFragment.loadProfile((PhoneVerificationFragment) fragment);
    }
}
