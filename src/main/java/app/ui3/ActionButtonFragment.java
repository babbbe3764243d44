/*
 * Bottom sheet that shows one button from the search_simple_button layout. The button is tinted
 * with the app's accent color, and its clicks go to a ClickDispatcher built with code 23 and this
 * fragment.
 */
package app.ui3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;

import pl.elnobex.mkonferencja.manager.AppConfig;

import androidx.core.content.ContextCompat;

import styling.ViewStyler;

import app.ui.click.ClickDispatcher;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public final class ActionButtonFragment extends BottomSheetDialogFragment {

    public static final ActionButtonFragmentCompanion Companion = new ActionButtonFragmentCompanion();
    /**
     * Defaults to UnitSupplier.THIRD, which only returns Unit, so running the action before a
     * caller replaces it does nothing.
     */
    public Function0 action = UnitSupplier.THIRD;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_simple_button, container, false);


        final Button button = (Button) view.findViewById(R.id.simple_search_button);
        // checkNotNull throws if the layout has no simple_search_button, so the tint and the
        // listener are never applied to a missing view.
        Intrinsics.checkNotNull(button);
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        AppConfig settings = app.getSettings();
        int accentColor;
        // Settings may be null; in that case the color falls back to the theme's md_theme_primary
        // resource, read through the app context.
        if (settings != null) {
            accentColor = settings.colorAccent;
        } else {
            MKApp fallbackApp = MKApp.instance;
            Intrinsics.checkNotNull(fallbackApp);
            accentColor = ContextCompat.getColor(fallbackApp, R.color.md_theme_primary);
        }
        ViewStyler.setButtonTint(button, accentColor);
        button.setOnClickListener(new ClickDispatcher(23, this));

        return view;
    }

}
