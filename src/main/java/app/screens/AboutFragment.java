/*
 * Builds and fills the about screen. onCreateView inflates the layout, checks that every required
 * child view exists, and stores the resulting binding in contentView. onViewCreated then reads
 * that binding to set the title and subtitle text, colour the action button, show the version
 * label, pick a logo for the current locale and attach click listeners. onDestroyView clears the
 * binding, and every step in onViewCreated re-reads contentView and skips its work when the
 * binding is null.
 */
package app.screens;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import java.util.Arrays;
import java.util.Locale;

import app.callbacks2.CountedClickListener;
import app.databinding.AboutBinding;
import app.serial.AppUtils;
import app.ui2.BaseFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;

public final class AboutFragment extends BaseFragment<AboutBinding> {

    public static final AboutCompanion Companion = new AboutCompanion();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        // Each required child is looked up in turn. Before each lookup, id is set to that child's
        // id, so when a lookup fails, id names exactly the view that was missing. Only when all
        // six are found is the binding built and kept in contentView for onViewCreated to use.
        String resourceName;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(2131558527, viewGroup, false);
        int id = 2131361966;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, 2131361966);
        if (materialButton != null) {
            id = 2131362400;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362400);
            if (imageView != null) {
                id = 2131362402;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131362402);
                if (imageView2 != null) {
                    id = 2131362910;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362910);
                    if (textView != null) {
                        id = 2131362911;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131362911);
                        if (textView2 != null) {
                            id = 2131362930;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, 2131362930);
                            if (textView3 != null) {
                                AboutBinding aboutBinding = new AboutBinding((LinearLayout) inflate, materialButton, imageView, imageView2, textView, textView2, textView3);
                                this.contentView = aboutBinding;
                                LinearLayout linearLayout = aboutBinding.root;
                                Intrinsics.checkNotNullExpressionValue(linearLayout, "getRoot(...)");
                                return linearLayout;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the button and the first image
        // are found but the second image is missing, id still holds the second image's id, and the
        // exception message names that resource.
        resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding after the view is torn down means later code reading contentView
        // finds null and skips its work instead of touching detached views.
        this.contentView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        TextView textView;
        ImageView imageView3;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        AboutBinding aboutBinding = (AboutBinding) this.contentView;
        TextView textView2 = null;
        if (!(aboutBinding == null || (textView = aboutBinding.titleText) == null)) {
            textView.setText(AppUtils.formatText(null, getString(2131951644)));
        }
        AboutBinding aboutBinding2 = (AboutBinding) this.contentView;
        TextView textView3 = aboutBinding2 != null ? aboutBinding2.subtitleText : null;
        if (textView3 != null) {
            textView3.setText(AppUtils.formatText(null, getString(2131951645)));
        }
        // The action button is a MaterialButton and therefore also a TextView, so it can reuse the
        // textView3 variable to receive the text colour.
        AboutBinding aboutBinding3 = (AboutBinding) this.contentView;
        if (!(aboutBinding3 == null || (textView3 = aboutBinding3.actionButton) == null)) {
            // The colour comes from the application instance's settings. When settings are null, a
            // colour resource is used instead. checkNotNull throws if the application instance has
            // not been set.
            MKApp.Companion.getClass();
            MKApp mKApp = MKApp.instance;
            Intrinsics.checkNotNull(mKApp);
            AppConfig settings = mKApp.getSettings();
            textView3.setTextColor(settings != null ? settings.themeColor : ContextCompat.getColor(mKApp, 2131099684));
        }
        AboutBinding aboutBinding4 = (AboutBinding) this.contentView;
        MaterialButton materialButton = aboutBinding4 != null ? aboutBinding4.actionButton : null;
        if (materialButton != null) {
            MKApp.Companion.getClass();
            MKApp mKApp2 = MKApp.instance;
            Intrinsics.checkNotNull(mKApp2);
            AppConfig settings2 = mKApp2.getSettings();
            // The same theme-or-fallback colour is resolved again and applied as the outline
            // stroke, so the button's border matches its text colour.
            materialButton.setStrokeColor(ColorStateList.valueOf(settings2 != null ? settings2.themeColor : ContextCompat.getColor(mKApp2, 2131099684)));
        }
        AboutBinding aboutBinding5 = (AboutBinding) this.contentView;
        if (!(aboutBinding5 == null || (materialButton = aboutBinding5.actionButton) == null)) {
            // One listener class serves three views, each given its own integer: 0 for the action
            // button, 1 for the logo and 2 for the brand image.
            materialButton.setOnClickListener(new AboutClickListener(this, 0));
        }
        AboutBinding aboutBinding6 = (AboutBinding) this.contentView;
        if (aboutBinding6 != null) {
            textView2 = aboutBinding6.versionText;
        }
        if (textView2 != null) {
            // Formats the fixed version name and build number as "name (build)". Arrays.copyOf
            // only copies the two-element argument array.
            textView2.setText(String.format("%s (%d)", Arrays.copyOf(new Object[]{"2024.2.1", 2278}, 2)));
        }
        AboutBinding aboutBinding7 = (AboutBinding) this.contentView;
        if (!(aboutBinding7 == null || (textView2 = aboutBinding7.versionText) == null)) {
            // The starting value 5 is held in a mutable IntRef rather than a plain int, so the
            // listener holds a reference it can change between taps.
            Ref.IntRef countedAction = new Ref.IntRef();
            countedAction.element = 5;
            textView2.setOnClickListener(new CountedClickListener(countedAction, 5));
        }
        // The Polish locale gets its own logo variant
        if (Intrinsics.areEqual(Locale.getDefault(), new Locale("pl"))) {
            // Locale.equals also compares country and variant. A default locale such as pl_PL
            // therefore does not equal the bare "pl" locale and takes the else branch.
            AboutBinding aboutBinding8 = (AboutBinding) this.contentView;
            ImageView imageView = aboutBinding8 != null ? aboutBinding8.logoImage : null;
            if (imageView != null) {
                imageView.setImageResource(2131231200);
            }
        } else {
            AboutBinding aboutBinding9 = (AboutBinding) this.contentView;
            ImageView imageView2 = aboutBinding9 != null ? aboutBinding9.logoImage : null;
            if (imageView2 != null) {
                imageView2.setImageResource(2131231201);
            }
        }
        AboutBinding aboutBinding10 = (AboutBinding) this.contentView;
        // The click listeners are attached after the image resource has been chosen, so they work
        // whichever logo variant is shown.
        if (!(aboutBinding10 == null || (imageView3 = aboutBinding10.logoImage) == null)) {
            imageView3.setOnClickListener(new AboutClickListener(this, 1));
        }
        AboutBinding aboutBinding11 = (AboutBinding) this.contentView;
        if (!(aboutBinding11 == null || (imageView3 = aboutBinding11.brandImage) == null)) {
            imageView3.setOnClickListener(new AboutClickListener(this, 2));
        }
    }
}
