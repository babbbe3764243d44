/*
 * Shows a web page in a WebView under a toolbar tinted with the conference primary colour. The
 * page comes from the "url" extra, or if there is none, from the HTML in the "detail" extra
 * wrapped by AppUtils.wrapHtmlDocument. The title comes from the "title" extra.
 */
package pl.elnobex.mkonferencja.activities;

import app.serial.AppUtils;

import app.ui2.BaseActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;

import data.WebActivityBinding;

import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;

public final class WebActivity extends BaseActivity {

    public WebActivityBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558468, null, false);
        // Looks up the layout's views and stops at the first one that is missing.
        WebActivityBinding inflate = null;
        // i always holds the id being looked up, so the exception names the first view that is
        // missing.
        int i = 2131362546;
        MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, 2131362546);
        if (toolbar != null) {
            i = 2131363172;
            WebView webView = (WebView) ViewBindings.findChildViewById(view, 2131363172);
            if (webView != null) {
                inflate = new WebActivityBinding((ConstraintLayout) view, toolbar, webView);
            }
        }
        if (inflate == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        this.binding = inflate;
        setContentView(view);
        WebActivityBinding webActivityBinding = this.binding;
        MaterialToolbar toolbarView = (MaterialToolbar) webActivityBinding.toolbar;
        MKApp.Companion.getClass();
        MKApp mKApp = MKApp.instance;
        Intrinsics.checkNotNull(mKApp);
        AppConfig settings = mKApp.getSettings();
        int color;
        if (settings != null) {
            // Falls back to the app default primary colour when AppConfig is null.
            color = settings.colorPrimary;
        } else {
            MKApp fallbackApp = MKApp.instance;
            Intrinsics.checkNotNull(fallbackApp);
            color = ContextCompat.getColor(fallbackApp, R.color.primary);
        }
        toolbarView.setBackgroundColor(color);
        WebActivityBinding webActivityBinding2 = this.binding;
        // The toolbar must be set as the support action bar before the getSupportActionBar calls
        // below, or they would not configure this toolbar.
        setSupportActionBar((MaterialToolbar) webActivityBinding2.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            // A resource id of 0 restores the theme's default up indicator.
            supportActionBar2.setHomeAsUpIndicator(0);
        }
        Intent intent = getIntent();
        // A missing title extra sets a null title.
        setTitle(intent != null ? intent.getStringExtra("title") : null);
        Intent intent2 = getIntent();
        String stringExtra = intent2 != null ? intent2.getStringExtra("url") : null;
        // A URL takes precedence, and the return keeps "detail" from replacing the page.
        if (stringExtra != null) {
            WebActivityBinding webActivityBinding3 = this.binding;
            ((WebView) webActivityBinding3.webView).loadUrl(stringExtra);
            return;
        }
        // Without a URL the page is built from the HTML passed as "detail".
        Intent intent3 = getIntent();
        String stringExtra2 = intent3 != null ? intent3.getStringExtra("detail") : null;
        // The null base URL and history URL load the HTML with no origin. When neither extra is
        // present, the WebView stays blank.
        if (stringExtra2 != null) {
            WebActivityBinding webActivityBinding4 = this.binding;
            ((WebView) webActivityBinding4.webView).loadDataWithBaseURL(null, AppUtils.wrapHtmlDocument(stringExtra2), "text/html", "utf-8", null);
        }
    }

    @Override
    public final void finish() {
        super.finish();
        // The screen leaves with a slide-in from the bottom and a fade-out, unlike the slide-right
        // of the other screens.
        overridePendingTransition(R.anim.anim_slide_in_bottom, R.anim.anim_fade_out);
    }
}
