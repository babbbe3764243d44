package app.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import pl.elnobex.mkonferencja.view.SpinnerEditText;

/**
 * Holds the views of the admin push form: message and title inputs, the language spinner and its
 * layout, publish date and time, the chosen groups and tags with their cards and buttons, the
 * photo frame, and the cancel, clear and send buttons.
 */
public final class AdminPushBinding {
    public final RelativeLayout root;
    public final Button buttonCancel, buttonClear;
    public final MaterialButton buttonPushSend;
    public final Button groupsButton, tagsButton;
    public final MaterialCardView groupsCard;
    public final MaterialCardView tagsCard, photoCard;
    public final TextInputEditText editTextMessage, messageInput;
    public final EditText dateInput, placeInput;
    public final EditText groupsInput, linkInput;
    public final EditText tagsInput, notesInput;
    public final EditText timeInput;
    public final TextInputEditText editTextTitle, titleInput;
    public final FrameLayout photoAttach;
    public final LinearLayout dateLayout;
    public final SpinnerEditText spinnerLang, languageSpinner;
    public final TextInputLayout textInputLayoutLang;
    public final TextView infoText;

    /**
     * Views of one type are matched by position. Several views are reachable under a second name:
     * the message and title inputs, the language spinner, the tags card (photoCard), and the date,
     * groups and time inputs (placeInput, linkInput, notesInput), which are cleared after a send.
     */
    public AdminPushBinding(RelativeLayout root, Button buttonCancel, Button buttonClear,
            MaterialButton buttonPushSend, Button groupsButton, Button tagsButton,
            MaterialCardView groupsCard, MaterialCardView tagsCard,
            TextInputEditText editTextMessage, EditText dateInput, EditText groupsInput,
            EditText tagsInput, EditText timeInput, TextInputEditText editTextTitle,
            FrameLayout photoAttach, LinearLayout dateLayout, SpinnerEditText spinnerLang,
            TextInputLayout textInputLayoutLang, TextView infoText) {
        this.root = root;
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
        this.languageSpinner = spinnerLang;
        this.textInputLayoutLang = textInputLayoutLang;
        this.infoText = infoText;
    }
}
