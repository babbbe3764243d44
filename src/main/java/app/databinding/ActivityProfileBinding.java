/*
 * Bundles the views of a contact profile screen into one immutable holder, so screen code reads
 * them as fields instead of looking each one up. The constructor receives every view already found
 * and only stores it. It does no lookup or null checking, so a null argument becomes a null field.
 * The read-more button and the about text each sit under three field names. A listener, text or
 * visibility set through one name is what the other two show.
 */
package app.databinding;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds the views of a contact's profile screen: header with avatar, name and subtitle, points,
 * the about text with its read-more button, the contact card, the social link buttons and the
 * card, chat and meeting actions.
 */
public final class ActivityProfileBinding {
    public final RelativeLayout root;
    /**
     * These three fields hold one object. Code must not treat them as separate views when hiding
     * or relabelling one of them.
     */
    public final MaterialButton buttonReadMore, buttonShowMore, toggleButton;
    public final MaterialCardView cardContact;
    public final FloatingActionButton fabNewCard, fabNewChat, fabNewMeeting;
    public final AppCompatButton imageButtonEmail;
    /**
     * The social links are floating action buttons, while e-mail and phone are AppCompatButtons.
     * Code that handles all contact buttons through one field type has to keep the two groups
     * apart.
     */
    public final FloatingActionButton imageButtonEndomondo, imageButtonFacebook,
            imageButtonInstagram, imageButtonLink, imageButtonLinkedIn;
    public final AppCompatButton imageButtonPhoneNumber;
    public final FloatingActionButton imageButtonTwitter, imageButtonXing, imageButtonYoutube;
    public final ShapeableImageView imageAvatar;
    public final LinearLayout layoutPoints, layoutHeader;
    /**
     * Typed only as ViewGroup, so just container methods are available without a cast.
     */
    public final ViewGroup layoutSocial;
    public final TextView textPoints;
    /**
     * descriptionView and descriptionText are the textAbout view, not extra views in the layout.
     */
    public final TextView textAbout, descriptionView, descriptionText;
    public final TextView textNewCard, textNewChat, textSubtitle, textNewMeeting, textName;
    public final MaterialToolbar toolbar;
    public final ConstraintLayout layoutActions;

    /**
     * The read-more button is also reachable as buttonShowMore and toggleButton, and the about text
     * as descriptionView and descriptionText. The social buttons and the text views are matched by position.
     */
    public ActivityProfileBinding(RelativeLayout root, MaterialButton buttonReadMore,
            MaterialCardView cardContact, FloatingActionButton fabNewCard,
            FloatingActionButton fabNewChat, FloatingActionButton fabNewMeeting,
            AppCompatButton imageButtonEmail, FloatingActionButton imageButtonEndomondo,
            FloatingActionButton imageButtonFacebook, FloatingActionButton imageButtonInstagram,
            FloatingActionButton imageButtonLink, FloatingActionButton imageButtonLinkedIn,
            AppCompatButton imageButtonPhoneNumber, FloatingActionButton imageButtonTwitter,
            FloatingActionButton imageButtonXing, FloatingActionButton imageButtonYoutube,
            ShapeableImageView imageAvatar, LinearLayout layoutPoints, LinearLayout layoutHeader,
            ViewGroup layoutSocial, TextView textPoints, TextView textAbout, TextView textNewCard,
            TextView textNewChat, TextView textSubtitle, TextView textNewMeeting,
            TextView textName, MaterialToolbar toolbar, ConstraintLayout layoutActions) {
        // The 29 parameters fill 33 fields. The four extra fields are aliases copied from
        // arguments already passed, not separate parameters.
        this.root = root;
        this.buttonReadMore = buttonReadMore;
        // This and the next line reuse the buttonReadMore argument.
        this.buttonShowMore = buttonReadMore;
        this.toggleButton = buttonReadMore;
        this.cardContact = cardContact;
        this.fabNewCard = fabNewCard;
        this.fabNewChat = fabNewChat;
        this.fabNewMeeting = fabNewMeeting;
        this.imageButtonEmail = imageButtonEmail;
        this.imageButtonEndomondo = imageButtonEndomondo;
        this.imageButtonFacebook = imageButtonFacebook;
        this.imageButtonInstagram = imageButtonInstagram;
        this.imageButtonLink = imageButtonLink;
        this.imageButtonLinkedIn = imageButtonLinkedIn;
        this.imageButtonPhoneNumber = imageButtonPhoneNumber;
        this.imageButtonTwitter = imageButtonTwitter;
        this.imageButtonXing = imageButtonXing;
        this.imageButtonYoutube = imageButtonYoutube;
        this.imageAvatar = imageAvatar;
        this.layoutPoints = layoutPoints;
        this.layoutHeader = layoutHeader;
        this.layoutSocial = layoutSocial;
        this.textPoints = textPoints;
        this.textAbout = textAbout;
        // Both aliases take the textAbout argument, so a caller cannot give them different views.
        this.descriptionView = textAbout;
        this.descriptionText = textAbout;
        this.textNewCard = textNewCard;
        this.textNewChat = textNewChat;
        this.textSubtitle = textSubtitle;
        this.textNewMeeting = textNewMeeting;
        this.textName = textName;
        this.toolbar = toolbar;
        this.layoutActions = layoutActions;
    }
}
