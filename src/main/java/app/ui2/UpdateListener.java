package app.ui2;

import app.ui.click.ClickDispatcher;

import com.google.android.play.core.install.zza;

public final class UpdateListener implements m5.a_2 {
    public final BaseActivity activity;

    public UpdateListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    /**
     * Only this one install status is handled; every other status is ignored.
     */
    public final void a(zza state) {
        BaseActivity baseActivity = this.activity;
        l5.b_2.k(baseActivity, "this$0");
        // install status 11: update downloaded
        if (state.a == 11) {
            e5.n_2 h = e5.n_2.h(baseActivity.getWindow().getDecorView().findViewById(android.R.id.content), baseActivity.getString(2131952522), -2);
            // The click is handled by ClickDispatcher kind 8, bound to this activity.
            h.i(baseActivity.getString(2131952428), new ClickDispatcher(8, baseActivity));
            h.k();
        }
    }
}
