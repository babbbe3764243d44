/*
 * Shows a full-screen banner image from the app settings for a set time. onCreate binds the single
 * ImageView and picks a banner URL by screen density. It then loads the image and posts a
 * BannerRunnable to run after bannerDisplayTime seconds. With no settings, or with neither banner
 * URL set, it finishes at once instead. onDestroy removes the posted runnable.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.serial.AppUtils;
import app.ui2.BaseActivity;

import app.handlers.BannerCompanion;

import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ImageLoader;
import androidx.viewbinding.ViewBindings;
import common.EmptyViewBinding;
import tasks.BannerRunnable;
import ui.UiHelper;


public final class BannerActivity extends BaseActivity {
    public static final BannerCompanion Companion = new BannerCompanion();
    public EmptyViewBinding binding;
    /**
     * Holds the delayed BannerRunnable; it is cleared in onDestroy so the runnable does not run
     * after destruction.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void finish() {
        super.finish();
        // Unlike the other screens here, the screen underneath enters with a hold animation.
        overridePendingTransition(R.anim.anim_hold, R.anim.close_exit);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        String str;
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(2131558434, null, false);
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362384);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131362384)));
        }
        FrameLayout frameLayout = (FrameLayout) inflate;
        this.binding = new EmptyViewBinding(frameLayout, imageView, 24);
        setContentView(frameLayout);
        if (getSettings2() != null) {
            // Higher-density screens prefer the iOS-sized banner image
            if (UiHelper.getDensity(this) >= 2.0d) {
                AppConfig settings = getSettings2();
                if (AppUtils.isNotNullOrEmpty(settings != null ? settings.bannerIos : null)) {
                    AppConfig settings2 = getSettings2();
                    str = settings2 != null ? settings2.bannerIos : null;
                } else {
                    AppConfig settings2 = getSettings2();
                    str = settings2 != null ? settings2.banner : null;
                }
            } else {
                AppConfig settings = getSettings2();
                if (AppUtils.isNotNullOrEmpty(settings != null ? settings.banner : null)) {
                    AppConfig settings2 = getSettings2();
                    str = settings2 != null ? settings2.banner : null;
                } else {
                    AppConfig settings2 = getSettings2();
                    str = settings2 != null ? settings2.bannerIos : null;
                }
            }
            // When both fields are null or empty, the screen ends without showing anything.
            if (AppUtils.isNotNullOrEmpty(str)) {
                AppConfig settings2 = getSettings2();
                if (settings2 != null) {
                    ImageLoader.loadWithOptions((ImageView) this.binding.image, str, 0, false, 0, 62);
                    // bannerDisplayTime counts seconds and postDelayed takes milliseconds, so 5
                    // gives a 5000 ms delay. The long literal keeps the product from overflowing
                    // int.
                    long delay = settings2.bannerDisplayTime * 1000L;
                    this.handler.postDelayed(new BannerRunnable(3, this), delay);
                }
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the pending runnable when the activity ends early, for example on a back press.
        this.handler.removeCallbacksAndMessages(null);
    }
}
