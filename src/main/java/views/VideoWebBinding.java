package views;

import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the web video screen: the web view inside its refresh container, the title,
 * the chat button and the container the chat fragment goes into.
 */
public final class VideoWebBinding {
    public final ConstraintLayout root;
    public final FloatingActionButton chatButton;
    public final FragmentContainerView container;
    public final SwipeRefreshLayout contentView, refreshLayout;
    public final TextView titleText;
    public final ConstraintLayout videoLayout;
    public final WebView webView;

    /** The refresh container is also reachable as refreshLayout. */
    public VideoWebBinding(ConstraintLayout root, FloatingActionButton chatButton,
            FragmentContainerView container, SwipeRefreshLayout contentView, TextView titleText,
            ConstraintLayout videoLayout, WebView webView) {
        this.root = root;
        this.chatButton = chatButton;
        this.container = container;
        this.contentView = contentView;
        this.refreshLayout = contentView;
        this.titleText = titleText;
        this.videoLayout = videoLayout;
        this.webView = webView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
