package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import pl.elnobex.mkonferencja.R;

/**
 * Holds the views of the meeting preview screen: the other participant's avatar, name and
 * subtitle, the meeting card with date, status, place and title, the chat and close buttons, the
 * accept, join/edit and cancel buttons, and the place image with its name overlay.
 */
public final class MeetingPreviewBinding {
    public final RelativeLayout root;
    public final RelativeLayout layout;
    public final MaterialButton buttonMeetingAccept, acceptButton;
    public final MaterialButton buttonMeetingEdit, joinButton;
    public final MaterialButton buttonMeetingReject, cancelButton;
    public final MaterialCardView cardView;
    public final MaterialButton imageButtonChat;
    public final ImageView imageViewClose;
    public final ShapeableImageView imageViewAvatar, avatarImage;
    public final LinearLayout topLayout;
    public final ConstraintLayout contentLayout;
    public final LinearLayout actionsLayout;
    public final TextView dateText, timeText, statusText, placeNameText, titleText;
    public final TextView textViewUserName, textViewUserSubTitle;
    public final ImageView placeImage, photoImage;
    public final TextView placeNameOverlay;

    /**
     * The root is passed twice. The three MaterialButtons of the action row and the seven text
     * views are matched by position. The place image and its name overlay are not passed in; they
     * are looked up in the root.
     */
    public MeetingPreviewBinding(RelativeLayout root, RelativeLayout layout,
            MaterialButton buttonMeetingAccept, MaterialButton buttonMeetingEdit,
            MaterialButton buttonMeetingReject, MaterialCardView cardView,
            MaterialButton imageButtonChat, ImageView imageViewClose,
            ShapeableImageView imageViewAvatar, LinearLayout topLayout,
            ConstraintLayout contentLayout, LinearLayout actionsLayout, TextView dateText,
            TextView timeText, TextView statusText, TextView placeNameText, TextView titleText,
            TextView textViewUserName, TextView textViewUserSubTitle) {
        this.root = root;
        this.layout = layout;
        this.buttonMeetingAccept = buttonMeetingAccept;
        this.acceptButton = buttonMeetingAccept;
        this.buttonMeetingEdit = buttonMeetingEdit;
        this.joinButton = buttonMeetingEdit;
        this.buttonMeetingReject = buttonMeetingReject;
        this.cancelButton = buttonMeetingReject;
        this.cardView = cardView;
        this.imageButtonChat = imageButtonChat;
        this.imageViewClose = imageViewClose;
        this.imageViewAvatar = imageViewAvatar;
        this.avatarImage = imageViewAvatar;
        this.topLayout = topLayout;
        this.contentLayout = contentLayout;
        this.actionsLayout = actionsLayout;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.placeNameText = placeNameText;
        this.titleText = titleText;
        this.textViewUserName = textViewUserName;
        this.textViewUserSubTitle = textViewUserSubTitle;
        this.placeImage = root.findViewById(R.id.imagePlace);
        this.photoImage = placeImage;
        this.placeNameOverlay = root.findViewById(R.id.textPlaceOverlay);
    }
}
