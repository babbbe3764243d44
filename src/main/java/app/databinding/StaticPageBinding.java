package app.databinding;

import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the views of a static page: the header with photo, thumbnail and play button, the title
 * and text content, the web view for HTML pages, and the refresh container around it all.
 */
public final class StaticPageBinding {
    public final RelativeLayout root;
    public final ImageButton leftButton, playButton;
    public final ImageView photoView, thumbnailView;
    public final LinearLayout infoLayout;
    public final ConstraintLayout headerLayout;
    public final ScrollView scrollView;
    public final SwipeRefreshLayout swipeRefreshLayoutPage, refreshLayout;
    public final TextView contentText, titleView;
    public final WebView webViewPage;

    /** The refresh container is reachable as swipeRefreshLayoutPage and as refreshLayout. */
    public StaticPageBinding(RelativeLayout root, ImageButton leftButton, ImageButton playButton,
            ImageView photoView, ImageView thumbnailView, LinearLayout infoLayout,
            ConstraintLayout headerLayout, ScrollView scrollView,
            SwipeRefreshLayout swipeRefreshLayoutPage, TextView contentText, TextView titleView,
            WebView webViewPage) {
        this.root = root;
        this.leftButton = leftButton;
        this.playButton = playButton;
        this.photoView = photoView;
        this.thumbnailView = thumbnailView;
        this.infoLayout = infoLayout;
        this.headerLayout = headerLayout;
        this.scrollView = scrollView;
        this.swipeRefreshLayoutPage = swipeRefreshLayoutPage;
        this.refreshLayout = swipeRefreshLayoutPage;
        this.contentText = contentText;
        this.titleView = titleView;
        this.webViewPage = webViewPage;
    }
}
