/*
 * A bottom sheet offering four preset times and a custom choice. onCreateView looks up the five
 * required buttons and wraps them in a TimerBinding. It labels the presets 5, 10, 15 and 30
 * through one format string resource. Each button gets a FavoritesFragment listener with index 0
 * to 4 (buttonFive, buttonTen, buttonFifteen, buttonThirty, buttonCustom). The binding lives until
 * onDestroyView clears it.
 */
package app.ui3;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;

import java.util.Arrays;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import app.databinding.TimerBinding;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TimerFragment extends BottomSheetDialogFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; null outside that span.
     */
    public TimerBinding binding;
    /**
     * Defaults to ApiClient2.DEFAULT_TIME_CALLBACK until a caller replaces it.
     */
    public Function1 timeCallback;
    public static final TimerFragmentCompanion Companion = new TimerFragmentCompanion();

    public TimerFragment() {
        this.timeCallback = ApiClient2.DEFAULT_TIME_CALLBACK;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(2131558503, container, false);

        // id is updated before each lookup, so when any lookup returns null the exception below
        // names that button. For example, a missing 2131362010 leaves id at 2131362010.
        int id = 2131362008;
        MaterialButton b1 = (MaterialButton) ViewBindings.findChildViewById(root, 2131362008);

        if (b1 != null) {
            id = 2131362009;
            MaterialButton buttonSix = (MaterialButton) ViewBindings.findChildViewById(root, 2131362009);
            if (buttonSix != null) {
                id = 2131362010;
                MaterialButton buttonSeven = (MaterialButton) ViewBindings.findChildViewById(root, 2131362010);
                if (buttonSeven != null) {
                    id = 2131362011;
                    MaterialButton buttonEight = (MaterialButton) ViewBindings.findChildViewById(root, 2131362011);
                    if (buttonEight != null) {
                        id = 2131362012;
                        MaterialButton buttonNine = (MaterialButton) ViewBindings.findChildViewById(root, 2131362012);
                        if (buttonNine != null) {
                            // The preset labels use one format resource with one argument: 5 here,
                            // then 10, 15 and 30 through the binding fields buttonTen,
                            // buttonFifteen and buttonThirty. The custom button keeps its layout
                            // text.
                            this.binding = new TimerBinding((LinearLayout) root, b1, buttonSix, buttonSeven, buttonEight, buttonNine, 10);
                            ((MaterialButton) b1).setText((CharSequence) this.getString(2131952296, Arrays.copyOf(new Object[]{5}, 1)));

                            TimerBinding binding = this.binding;
                            MaterialButton buttonSixView = (binding == null) ? null : (MaterialButton) binding.buttonTen;
                            if (buttonSixView != null) {
                                buttonSixView.setText((CharSequence) this.getString(2131952296, Arrays.copyOf(new Object[]{10}, 1)));
                            }

                            binding = this.binding;
                            MaterialButton buttonSevenView = (binding == null) ? null : (MaterialButton) binding.buttonFifteen;
                            if (buttonSevenView != null) {
                                buttonSevenView.setText((CharSequence) this.getString(2131952296, Arrays.copyOf(new Object[]{15}, 1)));
                            }

                            binding = this.binding;
                            MaterialButton buttonEightView = (binding == null) ? null : (MaterialButton) binding.buttonThirty;
                            if (buttonEightView != null) {
                                buttonEightView.setText((CharSequence) this.getString(2131952296, Arrays.copyOf(new Object[]{30}, 1)));
                            }

                            binding = this.binding;
                            // b1 is reused as a scratch variable for each button the binding
                            // holds.
                            if (binding != null && (b1 = (MaterialButton) binding.buttonFive) != null) {
                                b1.setOnClickListener(new FavoritesFragment(this, 0));
                            }

                            binding = this.binding;
                            if (binding != null && (b1 = (MaterialButton) binding.buttonTen) != null) {
                                b1.setOnClickListener(new FavoritesFragment(this, 1));
                            }

                            binding = this.binding;
                            if (binding != null && (b1 = (MaterialButton) binding.buttonFifteen) != null) {
                                b1.setOnClickListener(new FavoritesFragment(this, 2));
                            }

                            binding = this.binding;
                            if (binding != null && (b1 = (MaterialButton) binding.buttonThirty) != null) {
                                b1.setOnClickListener(new FavoritesFragment(this, 3));
                            }

                            binding = this.binding;
                            if (binding != null && (b1 = (MaterialButton) binding.buttonCustom) != null) {
                                b1.setOnClickListener(new FavoritesFragment(this, 4));
                            }

                            binding = this.binding;
                            Intrinsics.checkNotNull(binding);
                            // Returns the binding's root layout, which is the inflated view.
                            return (LinearLayout) binding.root;
                        }
                    }
                }
            }
        }

        // Reached only when a lookup failed; id then holds the first missing button's id.
        Resources res = root.getResources();
        String resName = res.getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the views are gone.
        this.binding = null;
    }

    /**
     * Closes the sheet once a time was chosen.
     */
    public final void closeDialog() {
        dismiss();
    }
}
