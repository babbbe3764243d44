/*
 * Performs one of three splash-screen steps depending on mode. Mode 0 opens the event switcher
 * and, if the splash was started from a matching web link, opens that link in WebActivity on top
 * of it. Mode 1 updates the splash views and attaches click listeners to the secondary and image
 * buttons. Any other mode launches SplashLaunchCoroutine in the activity's lifecycle scope.
 */
package app.handlers;

import pl.elnobex.mkonferencja.R;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;

import java.util.Locale;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.intents.VideoIntentConfigurer;

import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.activities.WebActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SplashActivityRunnable implements Runnable {

    public final int mode;

    public final SplashActivity activity;

    public SplashActivityRunnable(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                IntentLauncher launcher = IntentLauncher.PLAIN;
                Context applicationContext = activity.getApplicationContext();
                Intent intent = new Intent(applicationContext, EventSwitcherActivity.class);
                // PLAIN adds its extras to the switcher intent before it is started.
                launcher.applyExtras(intent);
                intent.addFlags(268468224);
                activity.startActivity(intent, null);
                activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                activity.overridePendingTransition(R.anim.close_enter, R.anim.anim_hold);
                Intent launchIntent = activity.getIntent();
                if (launchIntent != null) {
                    Uri data = launchIntent.getData();
                    if (data != null) {
                        // The full link string is passed on unchanged to the web screen.
                        String url = data.toString();
                        // Deep links of this form are opened in the web view
                        if (url != null && isWebDeepLink(data)) {
                            // The web intent is started after the switcher, so it opens above it.
                            VideoIntentConfigurer configurer = new VideoIntentConfigurer(url, 6);
                            Intent webIntent = new Intent(activity, WebActivity.class);
                            configurer.applyExtras(webIntent);
                            activity.startActivity(webIntent, null);
                            activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                        }
                    }
                }
                return;
            }
            // Each listener is a SplashClickListener with its own mode: 2 for the secondary button
            // and 3 for the image button.
            case 1:
                ((ProgressBar) activity.binding.progressBar).setVisibility(8);
                ((MaterialCardView) activity.binding.cardView).setVisibility(0);
                ((MaterialButton) activity.binding.secondaryButton).setVisibility(0);
                ((MaterialButton) activity.binding.secondaryButton).setOnClickListener(new SplashClickListener(activity, 2));
                ((AppCompatImageButton) activity.binding.imageButton).setOnClickListener(new SplashClickListener(activity, 3));
                return;
            default:
                // Tied to the activity's lifecycle, so it is cancelled when the splash activity is
                // destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashLaunchCoroutine(activity, null));
        }
    }

    private static boolean isWebDeepLink(Uri data) {
        String scheme = data.getScheme();
        String host = data.getHost();
        String path = data.getPath();
        if (scheme == null || host == null || path == null) {
            // A link missing any of the three parts is rejected.
            return false;
        }
        scheme = scheme.toLowerCase(Locale.ROOT);
        if (!scheme.equals("https") && !scheme.equals("http")) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        boolean hostMatches = host.equals("conference-app.example") || host.endsWith(".conference-app.example");
        return hostMatches && path.startsWith("/x");
    }
}
