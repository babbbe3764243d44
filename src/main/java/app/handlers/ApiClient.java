package app.handlers;

import android.content.Context;

import pl.elnobex.mkonferencja.activities.ActivityDetailActivity;

/**
 * After a sign-up or sign-out of an activity, the reminders of the user's activities are scheduled
 * again from the stored activities.
 */
public final class ApiClient {

    private ApiClient() {
    }

    public static void refresh(Context context) {
        ActivityDetailActivity.notifyActivities(context);
    }
}
