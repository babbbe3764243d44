/*
 * Enables the positive button of a RatingDialogFragment's dialog whenever its rating bar changes,
 * undoing the disable applied in that fragment's onStart.
 */
package app.ui3;

import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;

import androidx.fragment.app.DialogFragment;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingDialogFragment fragment;

    public RatingChangeListener(RatingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        // fromUser is ignored, so any change enables the button. The prefill in onCreateDialog
        // sets the rating before this listener is attached, so it does not trigger it.
        CurrentUser companion = RatingDialogFragment.Companion;
        DialogFragment dialogFragment = this.fragment;
        Intrinsics.checkNotNullParameter(dialogFragment, "this$0");

        Dialog dialog = dialogFragment.getDialog();
        // Nothing happens when the dialog is missing or is not an androidx AlertDialog.
        AlertDialog materialDialog = (dialog instanceof AlertDialog) ? (AlertDialog) dialog : null;
        View view = materialDialog != null ? materialDialog.getButton(-1) : null;
        if (view != null) {
            view.setEnabled(true);
        }
    }
}
