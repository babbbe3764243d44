/*
 * Reports a server error on the gallery admin screen from inside a coroutine. It shows the
 * error_server message and then hides the progress indicator, running synchronously on its first
 * resume. No form fields are changed, so the user's entries stay in place.
 */
package app.admin.ui;

import ui.UiHelper;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GalleryErrorCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdminGalleryActivity activity;

    public GalleryErrorCoroutine(AdminGalleryActivity adminGalleryActivity, Continuation continuation) {
        super(2, continuation);

        this.activity = adminGalleryActivity;
    }

    public GalleryErrorCoroutine(AdminGalleryActivity adminGalleryActivity) {
        this(adminGalleryActivity, null);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        // Each invocation creates a new instance bound to the same activity and resumes it
        // immediately with Unit.
        GalleryErrorCoroutine coroutine = (GalleryErrorCoroutine) create((CoroutineScope) coroutineScope, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new GalleryErrorCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown before any UI work.
        ResultKt.throwOnFailure(obj);

        complete(this.activity);
        return Unit.INSTANCE;
    }

    private final void complete(AdminGalleryActivity activity) {
        int i6 = R.string.error_server;
        UiHelper.showMessage(activity, activity.getString(i6), null, null, 6);
        activity.hideProgress();
    }
}
