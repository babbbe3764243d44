/*
 * Shows either the privacy policy or the terms of use in a WebView inside a SwipeRefreshLayout.
 * The "regulations" intent extra chooses which one. onCreate binds the views and resolves colors
 * through applyTheme. It sets the title, wires pull-to-refresh, keeps the "text" extra as local
 * content, and calls loadContent. loadContent either shows that local text at once or asks the
 * sync manager for the page. In that case a PrivacyPolicyCallback is passed, with variant 0 for
 * the policy and 1 for the terms. Page HTML reaches the WebView through loadHtml, which
 * displayContent also uses.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;
import app.serial.AppUtils;
import app.ui2.BaseActivity;

import app.handlers.PrivacyPolicyCallback;

import app.actions.RefreshAction;

import app.network.callbacks.UserService;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import model.ContentBinding;
import app.model.ConferenceGroup;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class PrivacyPolicyActivity extends BaseActivity {
    public static final int UNSET = 0;

    /**
     * Local fallback HTML from the "text" intent extra. loadContent shows it when no server
     * request can be made.
     */
    public String text;
    /**
     * Color fields stay null until applyTheme fills them. A non-null value is never overwritten by
     * the settings fallback, which lets a theme color win.
     */
    public Integer actionBarColor;
    public Integer statusBarColor;
    public Integer refreshColor;
    public ContentBinding binding;
    /**
     * True for terms of use, false for the privacy policy. It picks both the title and the request
     * sent in loadContent.
     */
    public boolean regulations;
    /**
     * The "text" extra, shown when the server has no page text.
     */
    public String defaultContent;

    /**
     * Takes colors from a group theme when one is given. Each color still null then falls back to
     * app settings, then to a color resource. Finally the status bar and action bar are painted.
     * With a null theme, only the fallbacks apply.
     */
    public final void applyTheme(ConferenceGroup theme) {
        if (theme != null) {
            String actionBarColorString = theme.colorPrimary;
            Intrinsics.checkNotNull(actionBarColorString);
            // Adds a leading '#' when the string has none anywhere. For example, "1A2B3C" becomes
            // "#1A2B3C", while "#1A2B3C" is left as is.
            if (!StringsKt.contains(actionBarColorString, "#", false)) {
                actionBarColorString = "#".concat(actionBarColorString);
            }
            // A theme color that is null fails checkNotNull, and one that is not a valid color
            // string makes Color.parseColor throw IllegalArgumentException.
            this.actionBarColor = Color.parseColor(actionBarColorString);

            String statusBarColorString = theme.colorPrimaryDark;
            Intrinsics.checkNotNull(statusBarColorString);
            if (!StringsKt.contains(statusBarColorString, "#", false)) {
                statusBarColorString = "#".concat(statusBarColorString);
            }
            this.statusBarColor = Color.parseColor(statusBarColorString);

            String refreshColorString = theme.colorAccent;
            Intrinsics.checkNotNull(refreshColorString);
            if (!StringsKt.contains(refreshColorString, "#", false)) {
                refreshColorString = "#".concat(refreshColorString);
            }
            this.refreshColor = Color.parseColor(refreshColorString);
        }

        if (this.statusBarColor == null) {
            AppConfig settings2 = getSettings2();
            if (settings2 != null) {
                this.statusBarColor = Integer.valueOf(settings2.colorPrimaryDark);
            } else {
                this.statusBarColor = ContextCompat.getColor(this, 2131100481);
            }
        }

        if (this.actionBarColor == null) {
            AppConfig settings2 = getSettings2();
            if (settings2 != null) {
                this.actionBarColor = Integer.valueOf(settings2.colorPrimary);
            } else {
                this.actionBarColor = ContextCompat.getColor(this, 2131100482);
            }
        }

        if (this.refreshColor == null) {
            AppConfig settings2 = getSettings2();
            if (settings2 != null) {
                this.refreshColor = Integer.valueOf(settings2.colorAccent);
            } else {
                this.refreshColor = ContextCompat.getColor(this, 2131099684);
            }
        }

        Window window = getWindow();
        Integer statusBarColorValue = this.statusBarColor;
        // By this point the fallbacks above have set statusBarColor, so black is only a guard for
        // a null value.
        window.setStatusBarColor(statusBarColorValue != null ? statusBarColorValue.intValue() : Color.BLACK);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Integer actionBarColorValue = this.actionBarColor;
            actionBar.setBackgroundDrawable(new ColorDrawable(actionBarColorValue != null ? actionBarColorValue.intValue() : Color.BLACK));
        }
    }

    /**
     * Wraps the fragment in a full HTML document and loads it as UTF-8 text with no base URL.
     */
    public final void loadHtml(String html) {
        ContentBinding imageLoader = this.binding;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((WebView) imageLoader.webView).loadDataWithBaseURL(null, AppUtils.wrapHtmlDocument(html), "text/html", "utf-8", null);
    }

    /**
     * Decides whether the server can be asked for the page. If not, it stops the refresh indicator
     * and shows the local text, if any. If so, it turns the indicator on and sends the policy or
     * terms request.
     */
    public final void loadContent() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        getApplicationContext();
        MKApp.Companion.getClass();
        Intrinsics.checkNotNull(MKApp.instance);
        MKApp.Companion.getClass();
        MKApp instance = MKApp.instance;
        Intrinsics.checkNotNull(instance);
        // With no conference key, canLoadApi stays false and no request is made.
        String conferenceKey = (String) instance.getServerConfig().conferenceKey;
        boolean canLoadApi = false;
        if (conferenceKey != null) {
            MKApp apiInstance = MKApp.instance;
            Intrinsics.checkNotNull(apiInstance);
            String apiUrl = apiInstance.getServerConfig().getServerApiUrl();
            Intrinsics.checkNotNullExpressionValue(apiUrl, "getServerApiUrl(...)");
            // Secured servers are only queried once the user is signed in
            if (!StringsKt.contains(apiUrl, "secured", false) || UserService.isLoggedIn()) {
                canLoadApi = true;
            }
        }

        if (!canLoadApi) {
            ContentBinding imageLoader = this.binding;
            if (imageLoader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((SwipeRefreshLayout) imageLoader.swipeRefreshLayout).setRefreshing(false);
            // When there is no local text either, the WebView keeps its current content.
            String content = this.text;
            if (content != null) {
                loadHtml(content);
                return;
            }
            return;
        }

        ContentBinding imageLoader2 = this.binding;
        if (imageLoader2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SwipeRefreshLayout) imageLoader2.swipeRefreshLayout).setRefreshing(true);

        // Callback variant 0 handles the privacy policy reply, variant 1 the terms-of-use reply.
        if (!this.regulations) {
            MKApp apiInstance2 = MKApp.instance;
            Intrinsics.checkNotNull(apiInstance2);
            apiInstance2.getSyncManager().sendPrivacyPolicyRequest(new PrivacyPolicyCallback(this, 0));
        } else {
            MKApp apiInstance2 = MKApp.instance;
            Intrinsics.checkNotNull(apiInstance2);
            apiInstance2.getSyncManager().sendTermsOfUseRequest(new PrivacyPolicyCallback(this, 1));
        }
    }

    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout root is itself the SwipeRefreshLayout. It is passed twice to ContentBinding,
        // as root view and as refresh layout.
        View inflatedView = getLayoutInflater().inflate(2131558453, null, false);
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) inflatedView;

        WebView webView = (WebView) ViewBindings.findChildViewById(inflatedView, 2131363172);
        if (webView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(inflatedView.getResources().getResourceName(2131363172)));
        }

        this.binding = new ContentBinding(swipeRefreshLayout, swipeRefreshLayout, webView);
        setContentView(swipeRefreshLayout);

        MKApp.Companion.getClass();
        MKApp instance = MKApp.instance;
        Intrinsics.checkNotNull(instance);
        ConferenceGroup conferenceGroup = instance.getGroups().getCurrentGroup();
        // Without a current group, the default group's theme is applied only when the "type" extra
        // is 0 or absent. With a current group, applyTheme(null) uses the settings and resource
        // fallbacks.
        if (conferenceGroup == null) {
            int typeExtra = getIntent().getIntExtra("type", 0);
            if (typeExtra == 0) {
                MKApp.Companion.getClass();
                MKApp instance2 = MKApp.instance;
                Intrinsics.checkNotNull(instance2);
                conferenceGroup = instance2.getGroups().getDefaultGroup();
                applyTheme(conferenceGroup);
            }
        } else {
            applyTheme(null);
        }

        // When no theme has run yet (no current group and a non-zero type), the default group
        // supplies the colors.
        if (actionBarColor == null) {
            MKApp.Companion.getClass();
            MKApp instance2 = MKApp.instance;
            Intrinsics.checkNotNull(instance2);
            ConferenceGroup group = instance2.getGroups().getDefaultGroup();
            applyTheme(group);
        }

        regulations = getIntent().getBooleanExtra("regulations", false);
        // The regulations flag picks one of two string resources for the title.
        String title = regulations ? getResources().getString(2131952200) : getResources().getString(2131952199);
        setTitle(title);

        // refreshColor is normally set by applyTheme. The null check only guards the case where no
        // theme ran.
        Integer color = refreshColor;
        if (color != null) {
            int intColor = color.intValue();
            ContentBinding imageLoader = this.binding;
            if (imageLoader == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((SwipeRefreshLayout) imageLoader.swipeRefreshLayout).setColorSchemeColors(intColor);
        }

        // Pull-to-refresh uses RefreshAction variant 13 with this activity.
        ContentBinding imageLoader2 = this.binding;
        if (imageLoader2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SwipeRefreshLayout) imageLoader2.swipeRefreshLayout).setOnRefreshListener(new RefreshAction(13, this));

        text = getIntent().getStringExtra("text");
        defaultContent = text;
        // text must be set before this call so a request that cannot be made still has local
        // content to show.
        loadContent();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the given page text in the web view.
     */
    public final void displayContent(String html) {
        // Delegates to loadHtml, so page text is wrapped the same way as the local text.
        loadHtml(html);
    }
}
