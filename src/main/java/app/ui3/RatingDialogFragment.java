/*
 * Shows a non-cancelable rating dialog with a rating bar and a comment input, in two modes chosen
 * by rating. With rating at 0 the dialog is for a new entry: the inputs start empty, and a
 * positive button (DialogButtonListener kind 6) is added. onStart disables that button, and
 * RatingChangeListener enables it once the bar changes. With any other rating the stored rating
 * and comment are shown, the comment input is disabled, the bar cannot take focus, and only the
 * negative button is offered.
 */
package app.ui3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.appcompat.app.AlertDialog;
import app.ui2.DialogButtonListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.databinding.RatingDialogBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.manager.log.ReportBuilder;

public final class RatingDialogFragment extends DialogFragment {
    /**
     * Set in onCreateDialog and cleared in onDestroyView; null outside that span.
     */
    public RatingDialogBinding binding;
    public Function2 ratingCallback;
    /**
     * 0.0f means no rating yet and selects entry mode; any other value, such as 0.5, selects
     * display mode, where comment fills the input.
     */
    public float rating;
    public String comment;
    public static final CurrentUser Companion = new CurrentUser();

    public RatingDialogFragment() {
        this.ratingCallback = RatingCallback.instance;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflatarea layout-ului
        View view = LayoutInflater.from(this.getContext()).inflate(2131558507, null, false);

        // Each required view is looked up by id, and the first missing one throws a
        // NullPointerException naming its resource.
        int id = 2131362174; // commentInput (TextInputEditText)
        TextInputEditText commentInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
        if (commentInput == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131362708; // ratingBar
        AppCompatRatingBar ratingBar = (AppCompatRatingBar) ViewBindings.findChildViewById(view, id);
        if (ratingBar == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131362888; // commentLayout
        TextInputLayout commentLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
        if (commentLayout == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Configurarea binding-ului
        this.binding = new RatingDialogBinding((LinearLayout) view, commentInput, ratingBar, commentLayout);

        // Configurarea dialog-ului
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this.requireActivity());
        // Not cancelable, so a back press or an outside tap does not close it.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage(2131951688);
        RatingDialogBinding rootBinding = this.binding;
        Intrinsics.checkNotNull(rootBinding);
        dialogBuilder.setView((LinearLayout) rootBinding.root);

        // Populare date
        if (this.rating != 0.0f) {
            // Display mode: the stored comment and rating are written into the views. binding was
            // just assigned, so the null checks pass here.
            RatingDialogBinding binding = this.binding;
            TextInputEditText inputField = null;
            if (binding != null) {
                inputField = (TextInputEditText) binding.commentInput;
                if (inputField != null) {
                    inputField.setText((CharSequence) this.comment);
                }
            }

            binding = this.binding;
            TextInputEditText modifiableInput = binding != null ? (TextInputEditText) binding.commentInput : null;
            if (modifiableInput != null) {
                modifiableInput.setEnabled(false); // Face câmpul read-only
            }

            binding = this.binding;
            AppCompatRatingBar rBar = binding != null ? (AppCompatRatingBar) binding.ratingBar : null;
            if (rBar != null) {
                // This runs before the change listener is attached below, so prefilling does not
                // enable any button.
                rBar.setRating(this.rating);
            }

            binding = this.binding;
            rBar = binding != null ? (AppCompatRatingBar) binding.ratingBar : null;
            if (rBar != null) {
                // Together with the next step, this clears both focus flags so the bar takes focus
                // neither through keys nor in touch mode.
                rBar.setFocusable(false);
            }

            binding = this.binding;
            rBar = binding != null ? (AppCompatRatingBar) binding.ratingBar : null;
            if (rBar != null) {
                rBar.setFocusableInTouchMode(false);
            }
        }

        // Bind listener-ul de rating
        RatingDialogBinding binding = this.binding;
        // The listener is attached in both modes.
        AppCompatRatingBar listenerBar = binding != null ? (AppCompatRatingBar) binding.ratingBar : null;
        if (listenerBar != null) {
            listenerBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        }
        // Adăugarea butoanelor
        dialogBuilder.setNegativeButton(this.getString(2131951784), null);
        // Exact comparison with 0.0f: only a dialog without a stored rating gets a submit button;
        // display mode offers just the negative button, which only dismisses.
        if (this.rating == 0.0f) {
            dialogBuilder.setPositiveButton(this.getString(2131952406), new DialogButtonListener(this, 6));
        }

        return dialogBuilder.create();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the views are gone.
        this.binding = null;
    }

    @Override
    public final void onStart() {
        // super.onStart shows the dialog, so the buttons exist after this call. The disable below
        // runs on every onStart, so returning to the foreground disables the button again even
        // after a rating was chosen.
        super.onStart();

        // The positive button stays disabled until a rating is chosen
        AlertDialog dialog = (AlertDialog) getDialog();
        View positiveButton = (dialog != null) ? dialog.getButton(-1) : null;
        if (positiveButton != null) {
            positiveButton.setEnabled(false);
        }
    }


}
