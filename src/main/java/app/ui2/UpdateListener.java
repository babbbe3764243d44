/*
 * Watches the install progress of an in-app update. Once the update has downloaded, it shows a
 * snackbar on the activity's content view, with an action button handled by ClickDispatcher case
 * 8.
 */
package app.ui2;

import app.ui.click.ClickDispatcher;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateListener implements InstallStateUpdatedListener {
    public final BaseActivity activity;

    public UpdateListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public final void onStateUpdate(InstallState state) {
        BaseActivity baseActivity = this.activity;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        // install status 11: update downloaded
        if (state.installStatus() == 11) {
            // Each callback with status 11 builds and shows a new snackbar; every other status is
            // ignored.
            Snackbar h = Snackbar.make(baseActivity.getWindow().getDecorView().findViewById(android.R.id.content), baseActivity.getString(2131952522), -2);
            h.setAction(baseActivity.getString(2131952428), new ClickDispatcher(8, baseActivity));
            h.show();
        }
    }
}
