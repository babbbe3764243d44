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
 * Holds the views of the admin push form: title and message inputs, language spinner, publish
 * date and time, link and notes, the groups and photo cards, and the form buttons.
 */
public final class AdminPushBinding {
    public final RelativeLayout root;
    public final Button buttonCancel, buttonClear, groupsButton, extraButton;
    public final MaterialButton buttonPushSend;
    public final MaterialCardView groupsCard, photoCard;
    public final TextInputEditText editTextTitle, titleInput;
    public final EditText dateInput, timeInput, linkInput, notesInput, placeInput;
    public final TextInputEditText editTextMessage, messageInput;
    public final FrameLayout photoAttach;
    public final LinearLayout dateLayout;
    public final SpinnerEditText spinnerLang, languageSpinner;
    public final TextInputLayout textInputLayoutLang;
    public final TextView infoText;

    /**
     * Views of one type are matched by position. Title, message and language spinner are each
     * reachable under two names, and notesInput and placeInput are the same field.
     */
    public AdminPushBinding(RelativeLayout root, Button buttonCancel, Button buttonClear,
            MaterialButton buttonPushSend, Button groupsButton, Button extraButton,
            MaterialCardView groupsCard, MaterialCardView photoCard,
            TextInputEditText editTextTitle, EditText dateInput, EditText timeInput,
            EditText linkInput, EditText notesInput, TextInputEditText editTextMessage,
            FrameLayout photoAttach, LinearLayout dateLayout, SpinnerEditText spinnerLang,
            TextInputLayout textInputLayoutLang, TextView infoText) {
        this.root = root;
        this.buttonCancel = buttonCancel;
        this.buttonClear = buttonClear;
        this.buttonPushSend = buttonPushSend;
        this.groupsButton = groupsButton;
        this.extraButton = extraButton;
        this.groupsCard = groupsCard;
        this.photoCard = photoCard;
        this.editTextTitle = editTextTitle;
        this.titleInput = editTextTitle;
        this.dateInput = dateInput;
        this.timeInput = timeInput;
        this.linkInput = linkInput;
        this.notesInput = notesInput;
        this.placeInput = notesInput;
        this.editTextMessage = editTextMessage;
        this.messageInput = editTextMessage;
        this.photoAttach = photoAttach;
        this.dateLayout = dateLayout;
        this.spinnerLang = spinnerLang;
        this.languageSpinner = spinnerLang;
        this.textInputLayoutLang = textInputLayoutLang;
        this.infoText = infoText;
    }
}
