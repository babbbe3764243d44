package app.handlers;

import pl.elnobex.mkonferencja.activities.UserActivity;

/**
 * Holds a reference to one user screen and nothing else.
 */
public final class UserActivityHolder {
    public final UserActivity activity;

    public UserActivityHolder(UserActivity activity) {
        this.activity = activity;
    }
}
