package data;

import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;

/**
 * Holds the views of the in-app web page screen: the toolbar and the web view.
 */
public final class WebActivityBinding {
    public final ConstraintLayout root;
    public final MaterialToolbar toolbar;
    public final WebView webView;

    public WebActivityBinding(ConstraintLayout root, MaterialToolbar toolbar, WebView webView) {
        this.root = root;
        this.toolbar = toolbar;
        this.webView = webView;
    }
}
