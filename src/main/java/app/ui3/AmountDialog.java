/*
 * Non-cancelable dialog for choosing a numeric amount with minus and plus buttons, an editable
 * field and an add-to-cart button. The starting value, which is also the lowest value, is
 * baseAmount + increment when baseAmount is positive and defaultAmount otherwise. The caller must
 * set defaultAmount, baseAmount and increment before the dialog is created. Each step button calls
 * adjustAmount through a StepButtonListener; adjustAmount writes the new value and then calls
 * refreshAmount to raise it back to that lowest value.
 */
package app.ui3;

import app.handlers.ProductPriceDialog;

import app.ui2.DialogButtonListener;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import text.TextWatcherListener;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;

import pl.elnobex.mkonferencja.manager.AppConfig;

import androidx.core.content.ContextCompat;

import styling.ViewStyler;

import app.util.EditTextUtil;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class AmountDialog extends DialogFragment {

    public ProductPriceDialog callback;
    public ImageButton minusButton;
    public ImageButton plusButton;
    public AppCompatEditText amountInput;

    /**
     * Used as the starting and lowest value only when baseAmount is zero or negative.
     */
    public double defaultAmount;
    public double baseAmount;
    /**
     * Step size for both buttons. It is also added to a positive baseAmount to get the lowest
     * value; for example, baseAmount 2 and increment 1 give 3.
     */
    public double increment;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireActivity());
        builder.setCancelable(false);

        View dialogView = View.inflate(getActivity(), R.layout.dialog_amount, null);

        minusButton = (ImageButton) dialogView.findViewById(R.id.id_decrement_btn);
        plusButton = (ImageButton) dialogView.findViewById(R.id.id_increment_btn);
        amountInput = (AppCompatEditText) dialogView.findViewById(R.id.id_amount_input);

        builder.setView(dialogView);

        builder.setNegativeButton(getString(R.string.appCancel), null);
        builder.setPositiveButton(getString(R.string.appAddCart), new DialogButtonListener(this, 2));

        // Apply theme colors
        if (minusButton != null) {
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            AppConfig settings = app.getSettings();
            int accentColor;
            // Settings can be null; the theme's md_theme_primary color is used then, and the
            // plus-button block below repeats the same choice.
            if (settings != null) {
                accentColor = settings.colorAccent;
            } else {
                MKApp fallbackApp = MKApp.instance;
                Intrinsics.checkNotNull(fallbackApp);
                accentColor = ContextCompat.getColor(fallbackApp, R.color.md_theme_primary);
            }
            ViewStyler.setImageTint(minusButton, accentColor);
        }
        if (plusButton != null) {
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            AppConfig settings = app.getSettings();
            int accentColor;
            if (settings != null) {
                accentColor = settings.colorAccent;
            } else {
                MKApp fallbackApp = MKApp.instance;
                Intrinsics.checkNotNull(fallbackApp);
                accentColor = ContextCompat.getColor(fallbackApp, R.color.md_theme_primary);
            }
            ViewStyler.setImageTint(plusButton, accentColor);
        }

        // Index 0 makes the listener step down by increment, and index 1 makes it step up.
        if (minusButton != null) {
            minusButton.setOnClickListener(new StepButtonListener(this, 0));
        }

        if (plusButton != null) {
            plusButton.setOnClickListener(new StepButtonListener(this, 1));
        }

        // Example: baseAmount 0 and defaultAmount 1 give 1.0, while baseAmount 4 and increment 2
        // give 6.0. refreshAmount computes the same value as its lower bound.
        double amount = baseAmount > 0 ? (double) (baseAmount + increment) : (double) defaultAmount;

        if (amountInput != null) {
            // Formatting the Double with %s prints its toString form, so 6 shows as "6.0".
            amountInput.setText(String.format("%s", new Object[]{Double.valueOf(amount)}));
        }

        if (amountInput != null) {
            amountInput.addTextChangedListener(new TextWatcherListener(4, this));
        }

        return builder.create();
    }

    /**
     * Text that is empty or not a number counts as 0. A minus step on an unreadable field
     * therefore gives -increment, which refreshAmount then raises to the lowest value.
     */
    public final void adjustAmount(double delta) {
        double current = 0.0;

        if (amountInput != null) {
            Double d = StringsKt.toDoubleOrNull(EditTextUtil.textOf(amountInput));

            if (d != null) {
                current = d.doubleValue();
            }
        }

        // Example: "3.0" with increment 0.5 and a minus step gives 2.5; if the lowest value is
        // 3.0, refreshAmount writes "3.0" back.
        double next = current + delta;

        if (amountInput != null) {
            amountInput.setText(String.format("%s", new Object[]{Double.valueOf(next)}));
        }

        refreshAmount();
    }

    /**
     * Only raises the value, never lowers it. A value at or above the lowest value stays as typed,
     * while unreadable text reads as 0 and is replaced whenever 0 is below the lowest value.
     */
    public final void refreshAmount() {
        double amount = 0;
        double min = baseAmount > 0 ? (double) (baseAmount + increment) : (double) defaultAmount;

        try {
            if (amountInput != null) {
                Double d = StringsKt.toDoubleOrNull(EditTextUtil.textOf(amountInput));

                if (d != null) {
                    amount = d.doubleValue();
                }
            }

            if (amount < min) {
                if (amountInput != null) {
                    amountInput.setText(String.format("%s", new Object[]{Double.valueOf(min)}));
                }
            }
        } catch (Exception e) {
            // Any exception while reading or rewriting the field falls back to writing the lowest
            // value.
            if (amountInput != null) {
                amountInput.setText(String.format("%s", new Object[]{Double.valueOf(min)}));
            }
        }
    }

    public static final InputDialogCompanion Companion = new InputDialogCompanion();
}
