/*
 * A zero-argument action tied to a profile screen, where actionId picks the work. invoke does what
 * run does and returns Unit, so it can be passed where a Kotlin Function0 is expected. Id 0 starts
 * BusinessCardActivity with the business-card launcher's extras and a custom open transition. Any
 * other id shows a message and asks the local store to fetch the profile again, and
 * ProfileCallback in mode 2 handles the reply.
 */
package app.handlers;

import pl.elnobex.mkonferencja.R;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.BusinessCardActivity;
import pl.elnobex.mkonferencja.activities.ProfileActivity;

public final class ProfileActionRunnable extends Lambda implements Function0 {
    public final int actionId;
    public final ProfileActivity this$0;

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.actionId) {
            case 0:
                run();
                return unit;
            default:
                run();
                return unit;
        }
    }

    public final void run() {
        ProfileActivity profileActivity = this.this$0;
        switch (this.actionId) {
            case 0: {
                IntentLauncher launcher = IntentLauncher.businessCardLauncher;
                // When the activity is null, nothing is started.
                if (profileActivity != null) {
                    Intent intent = new Intent(profileActivity, BusinessCardActivity.class);
                    launcher.invoke(intent);
                    profileActivity.startActivity(intent, null);
                    // It is called right after startActivity so that the animations apply to the
                    // transition just started.
                    profileActivity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                }
                return;
            }
            default: {
                profileActivity.showMessage(2131952449);
                MKApp app = MKApp.instance;
                // Mode 2 sends success to a snackbar and failure to one of two toasts.
                app.getLocalStore().fetchProfile(profileActivity.userId, new ProfileCallback(profileActivity, 2));
                return;
            }
        }
    }

    public ProfileActionRunnable(ProfileActivity profileActivity, int i) {
        super(0);
        this.actionId = i;
        this.this$0 = profileActivity;
    }
}
