package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the event details screen: logo, title, subtitle, date, name and description,
 * the link button, the locate, phone, web, e-mail and social buttons, the agenda section and the
 * map overlay.
 */
public final class EventDetailBinding {
    public final FrameLayout root;
    public final MaterialButton linkText;
    public final FloatingActionButton fabLocate, fabPhone, fabWeb, fabEmail, fabTwitter,
            fabFacebook, fabYoutube;
    public final ImageView logoImage;
    public final LinearLayout agendaSection;
    public final NestedScrollView scrollView;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView titleLabel, subtitleLabel, dateText;
    public final TextView descriptionText, titleView;
    public final TextView nameText;
    public final ImageView mapOverlay;

    /**
     * The buttons and the text views are matched by position. The description, which shows the
     * event's info text, is also reachable as titleView.
     */
    public EventDetailBinding(FrameLayout root, MaterialButton linkText,
            FloatingActionButton fabLocate, FloatingActionButton fabPhone,
            FloatingActionButton fabWeb, FloatingActionButton fabEmail,
            FloatingActionButton fabTwitter, FloatingActionButton fabFacebook,
            FloatingActionButton fabYoutube, ImageView logoImage, LinearLayout agendaSection,
            NestedScrollView scrollView, SwipeRefreshLayout refreshLayout, TextView titleLabel,
            TextView subtitleLabel, TextView dateText, TextView descriptionText, TextView nameText,
            ImageView mapOverlay) {
        this.root = root;
        this.linkText = linkText;
        this.fabLocate = fabLocate;
        this.fabPhone = fabPhone;
        this.fabWeb = fabWeb;
        this.fabEmail = fabEmail;
        this.fabTwitter = fabTwitter;
        this.fabFacebook = fabFacebook;
        this.fabYoutube = fabYoutube;
        this.logoImage = logoImage;
        this.agendaSection = agendaSection;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.dateText = dateText;
        this.descriptionText = descriptionText;
        this.titleView = descriptionText;
        this.nameText = nameText;
        this.mapOverlay = mapOverlay;
    }
}
