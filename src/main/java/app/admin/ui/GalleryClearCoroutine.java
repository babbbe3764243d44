package app.admin.ui;

import app.databinding.ConstraintCardFormBinding;
import app.util.UiHelper;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity;

/**
 * Coroutine body that resets the gallery form after a successful save. Its t never suspends, so
 * the whole reset runs in one pass.
 */
public final class GalleryClearCoroutine extends h7.i_2 implements n7.e_2 {
    public final AdminGalleryActivity activity;

    public GalleryClearCoroutine(AdminGalleryActivity adminGalleryActivity, f7.e_2 continuation) {
        super(2, continuation);

        this.activity = adminGalleryActivity;
    }

    @Override
    public final Object n(Object coroutineScope, Object obj) {
        // Builds a fresh instance through r and runs it at once with unit as the resume value.
        GalleryClearCoroutine coroutine = (GalleryClearCoroutine) r((y7.y_2) coroutineScope, (f7.e_2) obj);
        b7.u_2 unit = b7.u_2.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final f7.e_2 r(Object obj, f7.e_2 continuation) {
        return new GalleryClearCoroutine(this.activity, continuation);
    }

    @Override
    public final Object t(Object obj) {
        g7.a_2 coroutineSingletons = g7.a_2.COROUTINE_SUSPENDED;
        t1.o_2.e0(obj);

        complete(this.activity);
        return b7.u_2.a;
    }

    private final void complete(AdminGalleryActivity activity) {
        // -1 is Activity.RESULT_OK. It is set before any field is touched.
        activity.setResult(-1);
        ConstraintCardFormBinding activityRelativeBinding = activity.binding;

        // binding is re-read and null-checked before every use. A null binding throws instead of
        // resetting half the form.
        if (activityRelativeBinding == null) {
            l5.b_2.H("binding");
            throw null;
        }
        activityRelativeBinding.firstButton.setEnabled(false);
        ConstraintCardFormBinding activityRelativeBinding2 = activity.binding;
        if (activityRelativeBinding2 == null) {
            l5.b_2.H("binding");
            throw null;
        }
        activityRelativeBinding2.secondInput.setText("");
        ConstraintCardFormBinding activityRelativeBinding3 = activity.binding;
        if (activityRelativeBinding3 == null) {
            l5.b_2.H("binding");
            throw null;
        }
        activityRelativeBinding3.firstInput.setText("");
        ConstraintCardFormBinding activityRelativeBinding4 = activity.binding;
        if (activityRelativeBinding4 == null) {
            l5.b_2.H("binding");
            throw null;
        }
        // bg_transparent replaces the picked preview image.
        activityRelativeBinding4.imageView.setImageResource(R.drawable.bg_transparent);
        activity.hideProgress();

        UiHelper.showSnackbar(activity, activity.findViewById(android.R.id.content), activity.getString(R.string.success_saved));
        // Passes false, while the code paths in GalleryResultCoroutine pass true.
        activity.updateAlbumCounter(false);
    }
}
