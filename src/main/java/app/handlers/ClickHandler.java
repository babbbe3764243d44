package app.handlers;

import android.view.View;

import pl.elnobex.mkonferencja.activities.UserActivity;

/**
 * Click listener of the profile form's buttons; kind is the button, handled as
 * UserActivityClickListener handles it (0 avatar, 1, 2 and 8 to 11 social profile links, 4 save,
 * 5 log out and 6 hide profile dialogs, 7 web page).
 */
public final class ClickHandler implements View.OnClickListener {
    public final UserActivityClickListener listener;

    public ClickHandler(UserActivity activity, int kind) {
        this.listener = new UserActivityClickListener(activity, kind);
    }

    @Override
    public final void onClick(View view) {
        this.listener.onClick(view);
    }
}
