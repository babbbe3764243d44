/*
 * Resets the gallery admin screen and reports success when run as a coroutine. It marks the
 * activity result as OK, disables firstButton, empties both inputs and the image preview, hides
 * the progress indicator, shows a saved snackbar and updates the album counter. There is no
 * suspension point, so all of this runs synchronously inside the first resume.
 */
package app.admin.ui;

import app.databinding.ConstraintCardFormBinding;
import ui.UiHelper;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class GalleryClearCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdminGalleryActivity activity;

    /**
     * The continuation goes to SuspendLambda. The one-argument constructor passes null, giving a
     * template instance that create copies with a real continuation.
     */
    public GalleryClearCoroutine(AdminGalleryActivity adminGalleryActivity, Continuation continuation) {
        super(2, continuation);

        this.activity = adminGalleryActivity;
    }

    public GalleryClearCoroutine(AdminGalleryActivity adminGalleryActivity) {
        this(adminGalleryActivity, null);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        // Each invocation builds a fresh instance through create and resumes it at once with Unit.
        // The scope argument is only cast, never read.
        GalleryClearCoroutine coroutine = (GalleryClearCoroutine) create((CoroutineScope) coroutineScope, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GalleryClearCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure result, so the UI work does not run.
        ResultKt.throwOnFailure(obj);

        complete(this.activity);
        return Unit.INSTANCE;
    }

    private final void complete(AdminGalleryActivity activity) {
        // -1 is Activity.RESULT_OK, so the screen that started this one receives a successful
        // result.
        activity.setResult(-1);
        // binding must be assigned before this runs; otherwise each access throws Kotlin's
        // uninitialized-property exception.
        ConstraintCardFormBinding activityRelativeBinding = activity.binding;

        if (activityRelativeBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityRelativeBinding.firstButton.setEnabled(false);
        ConstraintCardFormBinding activityRelativeBinding2 = activity.binding;
        if (activityRelativeBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityRelativeBinding2.secondInput.setText("");
        ConstraintCardFormBinding activityRelativeBinding3 = activity.binding;
        if (activityRelativeBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityRelativeBinding3.firstInput.setText("");
        ConstraintCardFormBinding activityRelativeBinding4 = activity.binding;
        if (activityRelativeBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityRelativeBinding4.imageView.setImageResource(R.drawable.bg_transparent);
        activity.hideProgress();

        UiHelper.showSnackbar(activity, activity.findViewById(android.R.id.content), activity.getString(R.string.success_saved));
        activity.updateAlbumCounter(false);
    }
}
