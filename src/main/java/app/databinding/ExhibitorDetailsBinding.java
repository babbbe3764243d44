package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Holds the views of the exhibitor details screen: image, name, info, address and description,
 * the e-mail, navigate, phone and website buttons, and the map with the image laid over it.
 */
public final class ExhibitorDetailsBinding {
    public final ScrollView root;
    public final FloatingActionButton buttonEmail, buttonNavigate, buttonPhone, buttonWWW;
    public final ImageView image;
    public final LinearLayout contentLayout;
    public final ScrollView scrollView;
    public final ImageView mapImage, touchView;
    public final MaterialTextView textName;
    public final TextView textInfo, textAddress;
    public final MaterialTextView textDescription;

    /**
     * The root scroll view is passed twice. The image over the map, which takes the touches meant
     * for the map, is also reachable as touchView.
     */
    public ExhibitorDetailsBinding(ScrollView root, FloatingActionButton buttonEmail,
            FloatingActionButton buttonNavigate, FloatingActionButton buttonPhone,
            FloatingActionButton buttonWWW, ImageView image, LinearLayout contentLayout,
            ScrollView scrollView, ImageView mapImage, MaterialTextView textName,
            TextView textInfo, TextView textAddress, MaterialTextView textDescription) {
        this.root = root;
        this.buttonEmail = buttonEmail;
        this.buttonNavigate = buttonNavigate;
        this.buttonPhone = buttonPhone;
        this.buttonWWW = buttonWWW;
        this.image = image;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.mapImage = mapImage;
        this.touchView = mapImage;
        this.textName = textName;
        this.textInfo = textInfo;
        this.textAddress = textAddress;
        this.textDescription = textDescription;
    }
}
