package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import includes.IncludeBinding;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.view.SpinnerEditText;

/**
 * Holds the views of the activity detail screen: header image and back button, sign-up button and
 * floating button, the date, place and capacity texts, and the participants section.
 */
public final class ActivityDetailBinding {
    public final ScrollView root;
    public final ScrollView scrollView;
    public final Button buttonRegisterActivity, actionButton;
    public final IncludeBinding included;
    public final FloatingActionButton fabAddActivity, fab;
    public final FrameLayout headerFrame;
    public final AppCompatImageButton buttonBack;
    public final ImageView imageView;
    public final LinearLayout linearParticipants, linearParticipantsList, speakersLayout;
    public final TextView textViewTitle;
    public final TextView description, textViewActivityDetailDescription;
    public final TextView textViewStartDate, timeLabel;
    public final TextView textViewParticipantsInfo;
    public final TextView placeLabel;
    public final TextView textViewEndDate, textViewCapacity, textViewSignUp;

    /*
     * Views of the admin push form, which AdminPushActivity binds under this name too (second
     * constructor); null on the activity detail screen.
     */
    public RelativeLayout formRoot;
    public Button buttonCancel, buttonClear;
    public MaterialButton buttonPushSend;
    public Button groupsButton, tagsButton;
    public MaterialCardView groupsCard;
    public MaterialCardView tagsCard, photoCard;
    public TextInputEditText editTextMessage, messageInput;
    public EditText dateInput, placeInput;
    public EditText groupsInput, linkInput;
    public EditText tagsInput, notesInput;
    public EditText timeInput;
    public TextInputEditText editTextTitle, titleInput;
    public FrameLayout photoAttach;
    public LinearLayout dateLayout;
    public TextInputEditText spinnerLang;
    /** The same language field as the picker it is, for the form's watchers (selectedItem). */
    public SpinnerEditText languageSpinner;
    public TextInputLayout textInputLayoutLang;
    public TextView infoText;

    /*
     * Views of the meeting preview, which MeetingPreviewActivity binds under this name too (third
     * constructor); null on the other screens. avatarImage and photoImage are the avatar again.
     */
    public RelativeLayout previewRoot, previewLayout;
    public MaterialButton buttonMeetingAccept, buttonMeetingEdit, buttonMeetingReject;
    public MaterialCardView meetingCard;
    public MaterialButton imageButtonChat;
    public ImageView imageViewClose;
    public ShapeableImageView imageViewAvatar, avatarImage, photoImage;
    public LinearLayout topLayout, actionsLayout;
    public ConstraintLayout contentLayout;
    public TextView date, time, duration, location, text, textViewUserName, textViewUserSubTitle;
    /*
     * The same preview views under the names the preview updater uses (accept, join/edit and
     * cancel buttons; the card; date, status, place and title texts), and the place image with its
     * name overlay, looked up in the root.
     */
    public MaterialButton acceptButton, joinButton, cancelButton;
    public MaterialCardView cardView;
    public TextView dateText, timeText, statusText, placeNameText, titleText, placeNameOverlay;
    public ImageView placeImage;

    /**
     * The root scroll view is passed twice. Views of one type are matched by position; the sign-up
     * button, the floating button, the description and the start date are each reachable under two
     * names.
     */
    public ActivityDetailBinding(ScrollView root, ScrollView scrollView,
            Button buttonRegisterActivity, IncludeBinding included,
            FloatingActionButton fabAddActivity, FrameLayout headerFrame,
            AppCompatImageButton buttonBack, ImageView imageView, LinearLayout linearParticipants,
            LinearLayout linearParticipantsList, TextView textViewTitle, TextView description,
            TextView textViewStartDate, TextView textViewParticipantsInfo, TextView placeLabel,
            TextView textViewEndDate, TextView textViewCapacity, TextView textViewSignUp,
            LinearLayout speakersLayout) {
        this.root = root;
        this.scrollView = scrollView;
        this.buttonRegisterActivity = buttonRegisterActivity;
        this.actionButton = buttonRegisterActivity;
        this.included = included;
        this.fabAddActivity = fabAddActivity;
        this.fab = fabAddActivity;
        this.headerFrame = headerFrame;
        this.buttonBack = buttonBack;
        this.imageView = imageView;
        this.linearParticipants = linearParticipants;
        this.linearParticipantsList = linearParticipantsList;
        this.textViewTitle = textViewTitle;
        this.description = description;
        this.textViewActivityDetailDescription = description;
        this.textViewStartDate = textViewStartDate;
        this.timeLabel = textViewStartDate;
        this.textViewParticipantsInfo = textViewParticipantsInfo;
        this.placeLabel = placeLabel;
        this.textViewEndDate = textViewEndDate;
        this.textViewCapacity = textViewCapacity;
        this.textViewSignUp = textViewSignUp;
        this.speakersLayout = speakersLayout;
    }

    /**
     * The admin push form. Views of one type are matched by position, as in AdminPushBinding;
     * the views of the activity detail screen stay null.
     */
    public ActivityDetailBinding(RelativeLayout root, Button buttonCancel, Button buttonClear,
            MaterialButton buttonPushSend, Button groupsButton, Button tagsButton,
            MaterialCardView groupsCard, MaterialCardView tagsCard,
            TextInputEditText editTextMessage, EditText dateInput, EditText groupsInput,
            EditText tagsInput, EditText timeInput, TextInputEditText editTextTitle,
            FrameLayout photoAttach, LinearLayout dateLayout, TextInputEditText spinnerLang,
            TextInputLayout textInputLayoutLang, TextView infoText) {
        this((ScrollView) null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null);
        this.formRoot = root;
        this.buttonCancel = buttonCancel;
        this.buttonClear = buttonClear;
        this.buttonPushSend = buttonPushSend;
        this.groupsButton = groupsButton;
        this.tagsButton = tagsButton;
        this.groupsCard = groupsCard;
        this.tagsCard = tagsCard;
        this.photoCard = tagsCard;
        this.editTextMessage = editTextMessage;
        this.messageInput = editTextMessage;
        this.dateInput = dateInput;
        this.placeInput = dateInput;
        this.groupsInput = groupsInput;
        this.linkInput = groupsInput;
        this.tagsInput = tagsInput;
        this.notesInput = timeInput;
        this.timeInput = timeInput;
        this.editTextTitle = editTextTitle;
        this.titleInput = editTextTitle;
        this.photoAttach = photoAttach;
        this.dateLayout = dateLayout;
        this.spinnerLang = spinnerLang;
        this.languageSpinner = (SpinnerEditText) spinnerLang;
        this.textInputLayoutLang = textInputLayoutLang;
        this.infoText = infoText;
    }

    /**
     * The meeting preview. Views of one type are matched by position; the views of the activity
     * detail screen stay null.
     */
    public ActivityDetailBinding(RelativeLayout root, RelativeLayout previewLayout,
            MaterialButton buttonMeetingAccept, MaterialButton buttonMeetingEdit,
            MaterialButton buttonMeetingReject, MaterialCardView meetingCard,
            MaterialButton imageButtonChat, ImageView imageViewClose,
            ShapeableImageView imageViewAvatar, LinearLayout topLayout,
            ConstraintLayout contentLayout, LinearLayout actionsLayout, TextView date,
            TextView time, TextView duration, TextView location, TextView text,
            TextView textViewUserName, TextView textViewUserSubTitle) {
        this((ScrollView) null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null);
        this.previewRoot = root;
        this.previewLayout = previewLayout;
        this.buttonMeetingAccept = buttonMeetingAccept;
        this.buttonMeetingEdit = buttonMeetingEdit;
        this.buttonMeetingReject = buttonMeetingReject;
        this.meetingCard = meetingCard;
        this.imageButtonChat = imageButtonChat;
        this.imageViewClose = imageViewClose;
        this.imageViewAvatar = imageViewAvatar;
        this.avatarImage = imageViewAvatar;
        this.photoImage = imageViewAvatar;
        this.topLayout = topLayout;
        this.contentLayout = contentLayout;
        this.actionsLayout = actionsLayout;
        this.date = date;
        this.time = time;
        this.duration = duration;
        this.location = location;
        this.text = text;
        this.textViewUserName = textViewUserName;
        this.textViewUserSubTitle = textViewUserSubTitle;
        this.acceptButton = buttonMeetingAccept;
        this.joinButton = buttonMeetingEdit;
        this.cancelButton = buttonMeetingReject;
        this.cardView = meetingCard;
        this.dateText = date;
        this.timeText = time;
        this.statusText = duration;
        this.placeNameText = location;
        this.titleText = text;
        this.placeImage = root.findViewById(R.id.imagePlace);
        this.placeNameOverlay = root.findViewById(R.id.textPlaceOverlay);
    }
}
