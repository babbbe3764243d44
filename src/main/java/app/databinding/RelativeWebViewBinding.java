/*
 * Holds a RelativeLayout root, a SwipeRefreshLayout and a WebView, each stored once as given by
 * the constructor.
 */
package app.databinding;

import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RelativeWebViewBinding {
    public final RelativeLayout rootLayout;

    public final SwipeRefreshLayout refreshLayout;

    public final WebView webView;

    /**
     * No lookups happen here, so the caller must supply all three views.
     */
    public RelativeWebViewBinding(RelativeLayout rootLayout, SwipeRefreshLayout refreshLayout,
            WebView webView) {
        this.rootLayout = rootLayout;
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }

}
