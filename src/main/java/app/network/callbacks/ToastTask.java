/*
 * Runnable that loads its toast text from the service's context and shows the toast on the
 * application context.
 */
package app.network.callbacks;

import android.content.Context;
import android.widget.Toast;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.ApiManager;

/**
 * Shows a long toast, since duration 1 is Toast.LENGTH_LONG. Code 0 reports the logout, and any
 * other code reports the token-generation error.
 */
public final class ToastTask implements Runnable {

    public final int code;
    /**
     * Only the service's context is read, to load the string and to reach the application context.
     */
    public final UserService service;

    public ToastTask(UserService service, int code) {
        this.code = code;
        this.service = service;
    }

    @Override
    public final void run() {
        int code = this.code;
        ApiManager apiManager = this.service;
        switch (code) {
            // Code 0 shows error_not_connected_st.
            case 0:
                Context context = apiManager.context;
                String string = context.getString(R.string.error_not_connected_st);
                Toast.makeText(context.getApplicationContext(), string, 1).show();
                return;
            // Every code other than 0 shows error_generate_token.
            default:
                Context context2 = apiManager.context;
                String string2 = context2.getString(R.string.error_generate_token);
                Toast.makeText(context2.getApplicationContext(), string2, 1).show();
                return;
        }
    }
}
