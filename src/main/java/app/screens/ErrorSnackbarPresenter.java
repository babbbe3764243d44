/*
 * Coroutine body that shows a string resource as a message on the photo fragment and then hides
 * the fragment's loading view. It never suspends, so invoke runs it to completion straight away.
 */
package app.screens;

import android.view.View;

import ui.UiHelper;
import app.databinding.ZoomImageBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ErrorSnackbarPresenter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PhotoFragment fragment;

    /**
     * Arity 2 matches Function2, whose two arguments are a scope and a continuation.
     */
    public ErrorSnackbarPresenter(PhotoFragment photoFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = photoFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ErrorSnackbarPresenter(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a fresh instance through create and runs its body with Unit as the
        // resume value.
        ErrorSnackbarPresenter presenter = (ErrorSnackbarPresenter) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        presenter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        View loadingView;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a Result failure; the Unit passed by invoke goes
        // through.
        ResultKt.throwOnFailure(obj);
        PhotoFragment photoFragment = this.fragment;
        String string = photoFragment.getString(2131951925);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        UiHelper.showMessage(photoFragment, string, null, 6);
        ZoomImageBinding zoomImageBinding = (ZoomImageBinding) photoFragment.contentView;
        // contentView is null once the binding is gone, and then only the message is shown.
        if (zoomImageBinding != null && (loadingView = zoomImageBinding.loadingView) != null) {
            // 8 is View.GONE.
            loadingView.setVisibility(8);
        }
        return Unit.INSTANCE;
    }
}
