package app.dialogs;

import app.screens.PhoneVerificationFragment;

/**
 * What the password-reset dialog works on: the login screen that opened it, whether the reset
 * goes to an e-mail address (mode 0) or a phone number (any other mode), and that address.
 */
public final class ConfirmCallback {
    public final PhoneVerificationFragment fragment;
    public final int mode;
    public final String value;

    public ConfirmCallback(PhoneVerificationFragment fragment, int mode, String value) {
        this.fragment = fragment;
        this.mode = mode;
        this.value = value;
    }
}
