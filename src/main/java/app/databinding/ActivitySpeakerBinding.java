/*
 * Bundles the views of a speaker screen into an immutable holder whose fields mirror the
 * constructor's arguments. It extends SpeakerActivityBinding and first hands the parent the
 * description text and the chat button. Code written against the parent type can then reach those
 * two views without knowing this class. The chat button is stored a second time as toggleButton,
 * and every other field gets its own argument. No lookup or null checking happens here.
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
 * Holds the views of a speaker's screen: photo, name, subtitle, description with its more/less
 * button, tags, the contact card with social buttons, and the chat, card and meeting actions.
 */
public final class ActivitySpeakerBinding extends SpeakerActivityBinding {
    public final RelativeLayout root;
    /**
     * buttonChat and toggleButton are the same object.
     */
    public final MaterialButton buttonChat, toggleButton;
    public final MaterialCardView contactCard;
    public final FloatingActionButton fabNewCard, fabNewChat, fabNewMeeting;
    public final AppCompatButton imageButtonEmail;
    public final FloatingActionButton imageButtonFacebook, imageButtonInstagram, imageButtonLink,
            imageButtonLinkedIn;
    public final AppCompatButton imageButtonPhoneNumber;
    public final FloatingActionButton imageButtonTwitter, imageButtonYoutube;
    public final ShapeableImageView speakerPhoto;
    /**
     * Typed as plain ViewGroup, so only generic container methods apply without a cast.
     */
    public final ViewGroup tagsLayout;
    public final LinearLayout backgroundLayout;
    public final TextView cardLabel, chatLabel, meetingLabel;
    /**
     * descriptionText here is the same view that was handed to the parent constructor.
     */
    public final TextView descriptionText, subtitleText, nameText;
    public final MaterialToolbar toolbar;
    public final ConstraintLayout meetingLayout;

    /**
     * The button below the description is also reachable as toggleButton and buttonShowMore, and
     * the description as descriptionView. Views of one type are matched by position.
     */
    public ActivitySpeakerBinding(RelativeLayout root, MaterialButton buttonChat,
            MaterialCardView contactCard, FloatingActionButton fabNewCard,
            FloatingActionButton fabNewChat, FloatingActionButton fabNewMeeting,
            AppCompatButton imageButtonEmail, FloatingActionButton imageButtonFacebook,
            FloatingActionButton imageButtonInstagram, FloatingActionButton imageButtonLink,
            FloatingActionButton imageButtonLinkedIn, AppCompatButton imageButtonPhoneNumber,
            FloatingActionButton imageButtonTwitter, FloatingActionButton imageButtonYoutube,
            ShapeableImageView speakerPhoto, ViewGroup tagsLayout, LinearLayout backgroundLayout,
            TextView cardLabel, TextView chatLabel, TextView meetingLabel,
            TextView descriptionText, TextView subtitleText, TextView nameText,
            MaterialToolbar toolbar, ConstraintLayout meetingLayout) {
        // The parent constructor runs before any field of this class is assigned. It works only
        // from the two arguments it is given.
        super(descriptionText, buttonChat);
        this.root = root;
        this.buttonChat = buttonChat;
        // Reuses buttonChat rather than taking an extra argument. That is why the constructor has
        // 25 parameters for this class's 26 fields.
        this.toggleButton = buttonChat;
        this.contactCard = contactCard;
        this.fabNewCard = fabNewCard;
        this.fabNewChat = fabNewChat;
        this.fabNewMeeting = fabNewMeeting;
        this.imageButtonEmail = imageButtonEmail;
        this.imageButtonFacebook = imageButtonFacebook;
        this.imageButtonInstagram = imageButtonInstagram;
        this.imageButtonLink = imageButtonLink;
        this.imageButtonLinkedIn = imageButtonLinkedIn;
        this.imageButtonPhoneNumber = imageButtonPhoneNumber;
        this.imageButtonTwitter = imageButtonTwitter;
        this.imageButtonYoutube = imageButtonYoutube;
        this.speakerPhoto = speakerPhoto;
        this.tagsLayout = tagsLayout;
        this.backgroundLayout = backgroundLayout;
        this.cardLabel = cardLabel;
        this.chatLabel = chatLabel;
        this.meetingLabel = meetingLabel;
        this.descriptionText = descriptionText;
        this.subtitleText = subtitleText;
        this.nameText = nameText;
        this.toolbar = toolbar;
        this.meetingLayout = meetingLayout;
    }
}
