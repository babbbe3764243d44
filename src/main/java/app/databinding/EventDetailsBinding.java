package app.databinding;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import pl.elnobex.mkonferencja.view.CustomListView;

/**
 * Holds the views of the event details page: logo, name, host, description and details texts, the
 * info and link rows, the row of eight social buttons, and three lists.
 */
public final class EventDetailsBinding {
    public final ScrollView rootView;
    public final TextView hostText;
    public final FloatingActionButton fab0, fab1, fab2, fab3, fab4, fab5, fab6, fab7;
    public final ImageView logoView;
    public final LinearLayout infoLayout, linkRow;
    public final ViewGroup extraRow;
    public final CustomListView firstList, secondList, thirdList;
    public final TextView detailsText, captionText, footerText, descriptionText, nameView;

    /**
     * The social buttons arrive in the layout's order (e-mail, Facebook, Instagram, link,
     * LinkedIn, TikTok, Twitter, YouTube), not in the order of their field numbers.
     */
    public EventDetailsBinding(ScrollView rootView, TextView hostText, FloatingActionButton fab3,
            FloatingActionButton fab0, FloatingActionButton fab5, FloatingActionButton fab2,
            FloatingActionButton fab4, FloatingActionButton fab7, FloatingActionButton fab1,
            FloatingActionButton fab6, ImageView logoView, LinearLayout infoLayout,
            LinearLayout linkRow, ViewGroup extraRow, CustomListView firstList,
            CustomListView secondList, CustomListView thirdList, TextView detailsText,
            TextView captionText, TextView footerText, TextView descriptionText,
            TextView nameView) {
        this.rootView = rootView;
        this.hostText = hostText;
        this.fab0 = fab0;
        this.fab1 = fab1;
        this.fab2 = fab2;
        this.fab3 = fab3;
        this.fab4 = fab4;
        this.fab5 = fab5;
        this.fab6 = fab6;
        this.fab7 = fab7;
        this.logoView = logoView;
        this.infoLayout = infoLayout;
        this.linkRow = linkRow;
        this.extraRow = extraRow;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.detailsText = detailsText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.descriptionText = descriptionText;
        this.nameView = nameView;
    }
}
