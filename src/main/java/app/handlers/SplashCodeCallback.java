/*
 * Receives the result of the security-code prompt on the splash screen. Cancelling continues
 * startup through SplashActivity.postStart. Submitting shows a progress dialog and sends the code,
 * with the current conference's slug, to UserService, which passes its reply to ActionCallback
 * with kind 4.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import app.network.callbacks.UserService;
import app.ui3.SelectionListener;
import app.model.Conference;
import pl.elnobex.mkonferencja.activities.SplashActivity;

public final class SplashCodeCallback implements SelectionListener {
    public final SplashActivity activity;

    public SplashCodeCallback(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onCancel() {
        SplashActivity.postStart(this.activity);
    }

    @Override
    public final void onSubmit(String str) {
        // The conference must already be loaded; a null conference or slug throws before any
        // dialog is shown.
        Intrinsics.checkNotNullParameter(str, "code");
        SplashActivity splashActivity = this.activity;
        Conference conference = splashActivity.conference;
        Intrinsics.checkNotNull(conference);
        String str2 = conference.slug;
        Intrinsics.checkNotNullExpressionValue(str2, "slug");
        String string = splashActivity.getString(2131951794);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        splashActivity.showDialog(string);
        new UserService(splashActivity).checkSecurityCodeFor(str, str2, new ActionCallback(4, splashActivity));
    }
}
