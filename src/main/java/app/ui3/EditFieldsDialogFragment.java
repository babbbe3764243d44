/*
 * Shows a non-cancelable dialog with four text inputs, filled from firstValue to fourthValue.
 * onCreateDialog looks up the four required inputs and wraps them with the root ScrollView in an
 * SseLineParser binding. It then builds the dialog and writes the stored values into the inputs.
 * The positive button hands the fragment to DialogButtonListener kind 5, and the negative button
 * only closes the dialog. The binding is cleared in onDestroyView, and fieldsBinding exposes the
 * views in a second wrapper type while they exist.
 */
package app.ui3;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputEditText;

import app.ui.SseLineParser;
import app.ui2.DialogButtonListener;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class EditFieldsDialogFragment extends DialogFragment {
    /**
     * Set in onCreateDialog and cleared in onDestroyView; null outside that span, which is what
     * fieldsBinding checks.
     */
    public SseLineParser binding;
    /**
     * Defaults to DefaultCallback4.instance, which only casts its four arguments and returns Unit.
     */
    public Function4 submitCallback = DefaultCallback4.instance; // Callback se inițializează aici
    /**
     * Each value is written once in onCreateDialog: firstValue to the connection input,
     * secondValue to eventType, thirdValue to pending and fourthValue to dataBuffer.
     */
    public String fourthValue;
    public String thirdValue;
    public String secondValue;
    public String firstValue;
    public String title;
    public static final AddressDialogCompanion Companion = new AddressDialogCompanion();

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflatarea layout-ului
        View view = LayoutInflater.from(this.getContext()).inflate(2131558511, null, false);

        // Each required input is looked up by id, and the first one missing aborts with a
        // NullPointerException naming its resource, so the dialog is never built with a partial
        // binding.
        int id = 2131362143;
        TextInputEditText connection = (TextInputEditText) ViewBindings.findChildViewById(view, id);
        if (connection == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131362163;
        TextInputEditText eventType = (TextInputEditText) ViewBindings.findChildViewById(view, id);
        if (eventType == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131362166;
        TextInputEditText pending = (TextInputEditText) ViewBindings.findChildViewById(view, id);
        if (pending == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131362177;
        TextInputEditText dataBuffer = (TextInputEditText) ViewBindings.findChildViewById(view, id);
        if (dataBuffer == null) {
            String missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Inițializarea bindingului
        this.binding = new SseLineParser((ScrollView) view, connection, eventType, pending, dataBuffer);

        // Construirea Dialog-ului
        FragmentActivity activity = this.requireActivity();
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity);

        // Setarea proprietăților
        builder.setCancelable(false);
        // With cancelable turned off just above, a back press or an outside tap does not close the
        // dialog; only its buttons do.
        builder.setMessage(2131952108);
        builder.setTitle(this.title);

        // Adăugarea View-ului
        SseLineParser rootBinding = this.binding;
        // binding was assigned a few lines above, so this check passes here.
        Intrinsics.checkNotNull(rootBinding);
        // retryPattern holds the root ScrollView passed first to the binding, so the whole
        // inflated layout becomes the dialog content.
        builder.setView((ScrollView) rootBinding.retryPattern);

        // Populare TextFields
        SseLineParser bindingObj = this.binding;
        // binding is non-null at this point; each block writes one stored value into its input.
        if (bindingObj != null) {
            TextInputEditText connInput = (TextInputEditText) bindingObj.connection;
            if (connInput != null) {
                connInput.setText((CharSequence) this.firstValue);
            }
        }

        bindingObj = this.binding;
        if (bindingObj != null) {
            TextInputEditText eventInput = (TextInputEditText) bindingObj.eventType;
            if (eventInput != null) {
                eventInput.setText((CharSequence) this.secondValue);
            }
        }

        bindingObj = this.binding;
        if (bindingObj != null) {
            TextInputEditText pendingInput = (TextInputEditText) bindingObj.pending;
            if (pendingInput != null) {
                pendingInput.setText((CharSequence) this.thirdValue);
            }
        }

        bindingObj = this.binding;
        if (bindingObj != null) {
            TextInputEditText bufferInput = (TextInputEditText) bindingObj.dataBuffer;
            if (bufferInput != null) {
                bufferInput.setText((CharSequence) this.fourthValue);
            }
        }

        // Adăugarea butoanelor
        builder.setNegativeButton(this.getString(2131951784), null);
        // The negative button above has no listener, so it only dismisses; the positive button
        // passes this fragment to DialogButtonListener kind 5.
        builder.setPositiveButton(this.getString(2131952545), new DialogButtonListener(this, 5));

        return builder.create();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the views are gone; fieldsBinding returns null from here
        // on.
        this.binding = null;
    }

    /**
     * The dialog's views as the four-field binding (the text inputs in fill order), or null once
     * the views are gone.
     */
    public final app.ui.EditFieldsBinding fieldsBinding() {
        SseLineParser views = this.binding;
        if (views == null) {
            return null;
        }
        // Builds a new wrapper on each call over the same views, in the order root, connection,
        // eventType, pending, dataBuffer.
        return new app.ui.EditFieldsBinding((ScrollView) views.retryPattern, (TextInputEditText) views.connection,
                (TextInputEditText) views.eventType, (TextInputEditText) views.pending, (TextInputEditText) views.dataBuffer);
    }
}
