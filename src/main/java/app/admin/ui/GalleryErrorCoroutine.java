package app.admin.ui;

import app.util.UiHelper;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity;

/**
 * Runs after a failed request and shows the generic server error.
 */
public final class GalleryErrorCoroutine extends h7.i_2 implements n7.e_2 {
    public final AdminGalleryActivity activity;

    public GalleryErrorCoroutine(AdminGalleryActivity adminGalleryActivity, f7.e_2 continuation) {
        super(2, continuation);

        this.activity = adminGalleryActivity;
    }

    @Override
    public final Object n(Object coroutineScope, Object obj) {
        GalleryErrorCoroutine coroutine = (GalleryErrorCoroutine) r((y7.y_2) coroutineScope, (f7.e_2) obj);
        b7.u_2 unit = b7.u_2.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final f7.e_2 r(Object obj, f7.e_2 continuation) {
        return new GalleryErrorCoroutine(this.activity, continuation);
    }

    @Override
    public final Object t(Object obj) {
        g7.a_2 coroutineSingletons = g7.a_2.COROUTINE_SUSPENDED;
        t1.o_2.e0(obj);

        complete(this.activity);
        return b7.u_2.a;
    }

    private final void complete(AdminGalleryActivity activity) {
        int i6 = R.string.error_server;
        // Here the message is shown before hideProgress, the reverse of the result path. Both
        // happen in the same synchronous pass.
        UiHelper.showMessage(activity, activity.getString(i6), null, null, 6);
        activity.hideProgress();
    }
}
