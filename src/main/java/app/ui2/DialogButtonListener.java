/*
 * One dialog click handler shared by several dialog fragments and a wall screen. The constructor
 * fixes which branch runs and which fragment it acts on, and onClick casts target to the class
 * that branch expects. Values 0 to 7 each serve one dialog class and read that dialog's inputs or
 * callbacks, while any other value treats target as WallFragment and uses the clicked index. A
 * which paired with a fragment of another class fails with ClassCastException on the first click.
 */
package app.ui2;

import app.serial.AppUtils;

import app.handlers.ProductPriceDialog;

import app.util.EditTextUtil;

import app.ui.EditFieldsBinding;

import app.ui3.AddressDialogCompanion;
import app.ui3.AmountDialog;
import app.ui3.InputDialogCompanion;
import app.ui3.EditFieldsDialogFragment;
import app.ui3.InputDialogFragment;
import app.ui3.RatingDialogCompanion;
import app.ui3.RatingDialogFragment;
import app.ui3.SelectionListener;
import app.ui3.TextDialogFactory;
import app.ui3.TextInputDialog;
import app.ui3.TextPromptDialog;
import app.ui3.ValueEntryDialog;
import app.ui3.ValueEntryDialogCompanion;

import app.screens.WallFragment;
import app.screens.WallCompanion;

import android.content.DialogInterface;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputEditText;

import pl.elnobex.mkonferencja.manager.AppConfig;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int which;
    public final Fragment target;

    /**
     * The caller must pass a fragment of the class that the chosen branch casts to; i is the
     * branch number, not a button id.
     */
    public DialogButtonListener(Fragment fragment, int i) {
        this.which = i;
        this.target = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only the default branch reads the clicked index i; every numbered branch ignores it.
        int i2 = which;
        Fragment fragment = target;
        switch (i2) {
            // The ProgressDialog neutral button: its listener comes from
            // ProgressDialogFactory.newInstance, and when it is null the click does nothing here.
            case 0:
                ProgressDialog progressDialog = (ProgressDialog) fragment;
                ProgressDialogFactory progressDialog$Companion = ProgressDialog.Companion;
                Intrinsics.checkNotNullParameter(progressDialog, "this$0");
                ConfirmListener confirmListener = progressDialog.listener;
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                    return;
                }
                return;
            case 1:
                TextInputDialog textInputDialog = (TextInputDialog) fragment;
                // Without a validator the entered text is never read, and any exception the
                // validator throws is swallowed, so it never escapes the click handler.
                if (textInputDialog.validator != null) {
                    String obj = textInputDialog.input.getText().toString();
                    try {
                        textInputDialog.validator.onTextEntered(obj);
                    } catch (Exception ignored) {
                    }
                }
                return;
            case 2:
                AmountDialog amountDialog = (AmountDialog) fragment;
                InputDialogCompanion amountDialog$Companion = AmountDialog.Companion;
                Intrinsics.checkNotNullParameter(amountDialog, "this$0");
                if (amountDialog.callback != null) {
                    AppCompatEditText appCompatEditText = amountDialog.amountInput;
                    String str2 = appCompatEditText != null ? EditTextUtil.textOf(appCompatEditText) : null;
                    // If parsing or confirmPrice itself throws, the catch below calls
                    // confirmPrice(0.0) instead.
                    try {
                        ProductPriceDialog priceCallback = amountDialog.callback;
                        if (priceCallback != null) {
                            Double d;
                            // Missing text, or text that toDoubleOrNull maps to null, confirms 0.0.
                            if (str2 != null && (d = StringsKt.toDoubleOrNull(str2)) != null) {
                                priceCallback.confirmPrice(d);
                                return;
                            } else {
                                priceCallback.confirmPrice(0.0);
                                return;
                            }
                        }
                        return;
                    } catch (Exception ex) {
                        ProductPriceDialog priceCallback2 = amountDialog.callback;
                        if (priceCallback2 != null) {
                            priceCallback2.confirmPrice(0.0);
                            return;
                        }
                        return;
                    }
                }
                return;
            case 3:
                ValueEntryDialog valueEntryDialog = (ValueEntryDialog) fragment;
                ValueEntryDialogCompanion valueEntryDialog$Companion = ValueEntryDialog.Companion;
                Intrinsics.checkNotNullParameter(valueEntryDialog, "this$0");
                // The keyboard is hidden through the dialog's contentView before onPositive runs,
                // so whatever onPositive shows is not covered by it.
                AppUtils.hideKeyboard(valueEntryDialog, valueEntryDialog.contentView);
                valueEntryDialog.onPositive.invoke();
                return;
            case 4:
                // The cancel button of the text prompt; a null callback makes the click do nothing
                // here.
                SelectionListener selectionListener = ((TextPromptDialog) fragment).callback;
                if (selectionListener != null) {
                    selectionListener.onCancel();
                    return;
                }
                return;
            case 5:
                EditFieldsDialogFragment editFieldsDialogFragment = (EditFieldsDialogFragment) fragment;
                AddressDialogCompanion companion = EditFieldsDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(editFieldsDialogFragment, "this$0");
                // submitCallback is invoked without a null check, so it must be set before the
                // button can be pressed.
                Function4 callback = editFieldsDialogFragment.submitCallback;
                // fieldsBinding is fetched again for each of the four inputs; a null binding hands
                // null to textOf for that field. The four texts are passed to the callback in the
                // order first, second, third, fourth.
                EditFieldsBinding editFieldsBinding = editFieldsDialogFragment.fieldsBinding();
                String v = EditTextUtil.textOf(editFieldsBinding != null ? (TextInputEditText) editFieldsBinding.firstInput : null);
                EditFieldsBinding editFieldsBinding2 = editFieldsDialogFragment.fieldsBinding();
                String v2 = EditTextUtil.textOf(editFieldsBinding2 != null ? (TextInputEditText) editFieldsBinding2.secondInput : null);
                EditFieldsBinding editFieldsBinding3 = editFieldsDialogFragment.fieldsBinding();
                String v3 = EditTextUtil.textOf(editFieldsBinding3 != null ? (TextInputEditText) editFieldsBinding3.thirdInput : null);
                EditFieldsBinding editFieldsBinding4 = editFieldsDialogFragment.fieldsBinding();
                callback.invoke(v, v2, v3, EditTextUtil.textOf(editFieldsBinding4 != null ? (TextInputEditText) editFieldsBinding4.fourthInput : null));
                return;
            case 6:
                RatingDialogFragment ratingDialogFragment = (RatingDialogFragment) fragment;
                RatingDialogCompanion ratingDialogFragment$Companion = RatingDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(ratingDialogFragment, "this$0");
                app.databinding.RatingDialogBinding reportBuilder = ratingDialogFragment.binding;
                String str3 = EditTextUtil.textOf(
                        reportBuilder != null ? (TextInputEditText) reportBuilder.commentInput : null);
                app.databinding.RatingDialogBinding reportBuilder2 = ratingDialogFragment.binding;
                AppCompatRatingBar appCompatRatingBar;
                // The rating is null when either the binding or its rating bar is missing.
                Float valueOf = (reportBuilder2 == null || (appCompatRatingBar = (AppCompatRatingBar) reportBuilder2.ratingBar) == null) ? null
                        : Float.valueOf(appCompatRatingBar.getRating());
                // A present bar reading exactly 0 calls nothing. For example, 3.5 stars pass (3.5,
                // comment), and a missing bar passes (0.0, comment).
                if (valueOf == null || valueOf.floatValue() != 0.0f) {
                    float floatValue = valueOf != null ? valueOf.floatValue() : 0.0f;
                    ratingDialogFragment.ratingCallback.invoke(Float.valueOf(floatValue), str3);
                    return;
                }
                return;
            case 7:
                InputDialogFragment inputDialogFragment = (InputDialogFragment) fragment;
                TextDialogFactory inputDialogFragment$Companion = InputDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(inputDialogFragment, "this$0");
                // Runs the fragment's validator function with no arguments; it is invoked without
                // a null check.
                inputDialogFragment.validator.invoke();
                return;
            // The clicked item index becomes the wall's pageIndex. The wall is then reloaded, and
            // the index is written under "wallOrderType" in the settings prefs; when
            // getUserManager returns null, nothing is written.
            default:
                WallFragment wallFragment = (WallFragment) fragment;
                WallCompanion wallFragment$Companion = WallFragment.Companion;
                Intrinsics.checkNotNullParameter(wallFragment, "this$0");
                // Set before refreshData so that any load it starts reads the new index.
                wallFragment.pageIndex = i;
                wallFragment.refreshData();
                AppConfig i1 = wallFragment.getUserManager();
                if (i1 != null) {
                    int i3 = wallFragment.pageIndex;
                    i1.prefs.putInt("wallOrderType", i3);
                    return;
                }
                return;
        }
    }
}
