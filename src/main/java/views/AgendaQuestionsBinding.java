package views;

import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.media3.ui.PlayerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the video player screen: the player, its loading indicator, the title, the
 * chat button and the container the chat fragment goes into.
 */
public final class AgendaQuestionsBinding {
    public final ConstraintLayout root;
    public final FloatingActionButton chatButton;
    public final FragmentContainerView container;
    /**
     * The player on the video screen, the swipe-refresh container on the web page screen: each
     * screen casts it to its own view type.
     */
    public final android.view.View contentView;
    public final PlayerView playerView;
    public final ProgressBar progressBar, progress;
    public final TextView titleText;
    public final ConstraintLayout videoLayout;

    /** The player is also reachable as playerView and the progress bar as progress. */
    public AgendaQuestionsBinding(ConstraintLayout root, FloatingActionButton chatButton,
            FragmentContainerView container, PlayerView contentView, ProgressBar progressBar,
            TextView titleText, ConstraintLayout videoLayout) {
        this.root = root;
        this.chatButton = chatButton;
        this.container = container;
        this.contentView = contentView;
        this.playerView = contentView;
        this.progressBar = progressBar;
        this.progress = progressBar;
        this.titleText = titleText;
        this.videoLayout = videoLayout;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * The web page screen (VideoWebActivity) binds the same root, chat button, container, title
     * and layout, with a swipe-refresh container and the page's WebView in place of the player.
     */
    public SwipeRefreshLayout refreshLayout;
    public WebView webView;

    public AgendaQuestionsBinding(ConstraintLayout root, FloatingActionButton chatButton,
            FragmentContainerView container, SwipeRefreshLayout refreshLayout, TextView titleText,
            ConstraintLayout videoLayout, WebView webView) {
        this.root = root;
        this.chatButton = chatButton;
        this.container = container;
        this.contentView = refreshLayout;
        this.playerView = null;
        this.progressBar = null;
        this.progress = null;
        this.titleText = titleText;
        this.videoLayout = videoLayout;
        this.refreshLayout = refreshLayout;
        this.webView = webView;
    }
}
