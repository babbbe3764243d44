package dialogs;

import android.os.Bundle;

import app.handlers.UserActivityHolder;
import app.ui3.TwoFieldDialog;

/**
 * The profile screen's password change, under the name UserActivity shows it by: the first
 * commit's TwoFieldDialog (the current password and the new one, which ClickDispatcher 18 checks
 * and sends), whose form is the profile screen handed in as callback.
 */
public final class UserPanel extends TwoFieldDialog {
    public UserActivityHolder callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        form = callback;
    }
}
