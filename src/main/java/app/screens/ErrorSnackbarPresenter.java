package app.screens;

import android.view.View;

import k5.UiHelper;
import app.databinding.ZoomImageBinding;

/**
 * Coroutine body that shows a string resource message on the photo fragment and hides its loading
 * view. It never suspends.
 */
public final class ErrorSnackbarPresenter extends h7.i_2 implements n7.e_2 {

    public final PhotoFragment fragment;

    public ErrorSnackbarPresenter(PhotoFragment photoFragment, f7.e_2 continuation) {
        super(2, continuation);
        this.fragment = photoFragment;
    }

    @Override
    public final f7.e_2 r(Object obj, f7.e_2 continuation) {
        return new ErrorSnackbarPresenter(this.fragment, continuation);
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        ErrorSnackbarPresenter presenter = (ErrorSnackbarPresenter) r((y7.y_2) obj, (f7.e_2) obj2);
        b7.u_2 unit = b7.u_2.a;
        presenter.t(unit);
        return unit;
    }

    @Override
    public final Object t(Object obj) {
        View loadingView;
        g7.a_2 coroutineSingletons = g7.a_2.COROUTINE_SUSPENDED;
        t1.o_2.e0(obj);
        PhotoFragment photoFragment = this.fragment;
        String string = photoFragment.getString(2131951925);
        l5.b_2.j(string, "getString(...)");
        UiHelper.showMessage(photoFragment, string, null, 6);
        ZoomImageBinding zoomImageBinding = (ZoomImageBinding) photoFragment.contentView;
        if (zoomImageBinding != null && (loadingView = zoomImageBinding.loadingView) != null) {
            // The loading view is hidden together with the message, so the screen does not stay in
            // a loading state.
            loadingView.setVisibility(8);
        }
        return b7.u_2.a;
    }
}
