/*
 * Handles clicks on the about screen, choosing one of three behaviours by the action code fixed at
 * construction. Code 0 opens the open-source licenses screen with a transition animation. Code 1
 * opens the website from the app's credentials. Any other code opens a fixed URL. Both URL cases
 * pass the theme's primary color to UiHelper.openUrl. All state is read from the wrapped fragment
 * at click time, so one class can serve several buttons on that screen.
 */
package app.screens;

import pl.elnobex.mkonferencja.R;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import ui.UiHelper;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import kotlin.jvm.internal.Intrinsics;

public final class AboutClickListener implements View.OnClickListener {
    /**
     * Branch selector for onClick; only 0 and 1 have their own cases, every other value falls to
     * the default branch.
     */
    public final int action;
    public final AboutFragment fragment;

    public AboutClickListener(AboutFragment aboutFragment, int action) {
        this.action = action;
        this.fragment = aboutFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        // Stays 0 and is the color passed to openUrl whenever getUserManager returns null.
        int i = 0;
        AboutFragment aboutFragment = this.fragment;
        switch (action) {
            case 0:
                {
                    AboutFragmentCompanion companion = AboutFragment.Companion;
                    Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                    IntentConfigurer intentConfigurer = IntentConfigurer.launchStandard;
                    // A detached fragment has no activity, so the click is ignored instead of
                    // building an intent without a context.
                    if (aboutFragment.getActivity() != null) {
                        FragmentActivity activity = aboutFragment.getActivity();
                        Intrinsics.checkNotNull(activity);
                        Intent intent = new Intent(activity, OssLicensesMenuActivity.class);
                        // The shared launchStandard configurer adjusts the intent before it is
                        // started.
                        intentConfigurer.configure(intent);
                        aboutFragment.startActivity(intent, null);
                        // The activity is fetched and null-checked again before the open animation
                        // is applied.
                        Activity activity2 = aboutFragment.getActivity();
                        if (activity2 != null) {
                            activity2.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                        }
                    }
                    return;
                }
            case 1:
                {
                    AboutFragmentCompanion companion = AboutFragment.Companion;
                    Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                    AppConfig userManager = aboutFragment.getUserManager();
                    int color = userManager != null ? userManager.colorPrimary : i;
                    MKApp.Companion.getClass();
                    MKApp app = MKApp.instance;
                    Intrinsics.checkNotNull(app);
                    // MKApp.instance must be set before this click; checkNotNull throws if it is
                    // not.
                    UiHelper.openUrl(color, aboutFragment, app.getCredentials().getWebsiteUrl());
                    return;
                }
            default:
                {
                    AboutFragmentCompanion companion = AboutFragment.Companion;
                    Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                    AppConfig userManager = aboutFragment.getUserManager();
                    UiHelper.openUrl(userManager != null ? userManager.colorPrimary : i, aboutFragment, "https://studio.example");
                    return;
                }
        }
    }
}
