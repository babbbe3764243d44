package model;

import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the views of a web content page such as the privacy policy: the web view inside its
 * refresh container.
 */
public final class ContentBinding {
    public final SwipeRefreshLayout root;
    public final SwipeRefreshLayout swipeRefresh, swipeRefreshLayout;
    public final WebView webView;

    /** The refresh container is the root and is passed twice; it is also swipeRefreshLayout. */
    public ContentBinding(SwipeRefreshLayout root, SwipeRefreshLayout swipeRefresh,
            WebView webView) {
        this.root = root;
        this.swipeRefresh = swipeRefresh;
        this.swipeRefreshLayout = swipeRefresh;
        this.webView = webView;
    }
}
