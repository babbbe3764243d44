/*
 * Holds the views of the user profile screen: four material buttons, a submit button, seven image
 * buttons, four cards, fifteen text inputs, an avatar, a header, three texts and a toolbar.
 * Whoever inflates the layout passes them all to the constructor, which stores each under a
 * generic name and then repeats some under the profile screen's names.
 */
package app.databinding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;

public final class RelativeToolbarFormBinding {
    public final FrameLayout rootLayout;
    /**
     * Only the first three material buttons have profile names; fourthButton is reachable only
     * under its generic name.
     */
    public final MaterialButton firstButton, secondButton, thirdButton, fourthButton;
    public final Button submitButton;
    /**
     * These seven image buttons map in declaration order onto buttonTestE through buttonTestYT.
     */
    public final ImageButton closeButton, menuButton, shareButton, helpButton, backButton,
            editButton, deleteButton;
    public final MaterialCardView firstCard, secondCard, thirdCard, fourthCard;
    /**
     * Of the fifteen inputs only emailInput has a profile name, email.
     */
    public final TextInputEditText nameInput, emailInput, phoneInput, addressInput, cityInput,
            postalInput, countryInput, noteInput, tagInput, extraInputA, extraInputB,
            extraInputC, extraInputD, extraInputE, extraInputF;
    public final ConstraintLayout headerLayout;
    public final ShapeableImageView avatarImage;
    public final TextView titleText, subtitleText, footerText;
    public final MaterialToolbar toolbar;
    /** Views under the names the user profile screen uses. */
    public final MaterialButton buttonChangeUser, buttonHideProfile, buttonLogout;
    public final Button buttonSetTags;
    public final ImageButton buttonTestE, buttonTestFb, buttonTestI, buttonTestLi, buttonTestTw,
            buttonTestX, buttonTestYT;
    public final MaterialCardView cardSocial;
    public final TextInputEditText email;

    /**
     * The RelativeLayout root argument is not stored; rootLayout keeps the separate FrameLayout
     * argument. Arguments are positional and many share a type, so swapping two of the same type
     * still compiles and wires the wrong views; avatarImage comes before headerLayout here, the
     * reverse of the field order.
     */
    public RelativeToolbarFormBinding(RelativeLayout root, FrameLayout rootLayout,
            MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton,
            MaterialButton fourthButton, Button submitButton, ImageButton closeButton,
            ImageButton menuButton, ImageButton shareButton, ImageButton helpButton,
            ImageButton backButton, ImageButton editButton, ImageButton deleteButton,
            MaterialCardView firstCard, MaterialCardView secondCard, MaterialCardView thirdCard,
            MaterialCardView fourthCard, TextInputEditText nameInput, TextInputEditText emailInput,
            TextInputEditText phoneInput, TextInputEditText addressInput, TextInputEditText cityInput,
            TextInputEditText postalInput, TextInputEditText countryInput,
            TextInputEditText noteInput, TextInputEditText tagInput, TextInputEditText extraInputA,
            TextInputEditText extraInputB, TextInputEditText extraInputC, TextInputEditText extraInputD,
            TextInputEditText extraInputE, TextInputEditText extraInputF,
            ShapeableImageView avatarImage, ConstraintLayout headerLayout, TextView titleText,
            TextView subtitleText, TextView footerText,
            MaterialToolbar toolbar) {
        this.rootLayout = rootLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.submitButton = submitButton;
        this.closeButton = closeButton;
        this.menuButton = menuButton;
        this.shareButton = shareButton;
        this.helpButton = helpButton;
        this.backButton = backButton;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.thirdCard = thirdCard;
        this.fourthCard = fourthCard;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.postalInput = postalInput;
        this.countryInput = countryInput;
        this.noteInput = noteInput;
        this.tagInput = tagInput;
        this.extraInputA = extraInputA;
        this.extraInputB = extraInputB;
        this.extraInputC = extraInputC;
        this.extraInputD = extraInputD;
        this.extraInputE = extraInputE;
        this.extraInputF = extraInputF;
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.toolbar = toolbar;
        // From here each profile name is assigned an object already stored above, so both names
        // refer to one view.
        this.buttonChangeUser = firstButton;
        this.buttonHideProfile = secondButton;
        this.buttonLogout = thirdButton;
        // buttonSetTags is the plain Button submitButton, not one of the material buttons.
        this.buttonSetTags = submitButton;
        // Mapping: closeButton to buttonTestE, menuButton to buttonTestFb, shareButton to
        // buttonTestI, helpButton to buttonTestLi, backButton to buttonTestTw, editButton to
        // buttonTestX and deleteButton to buttonTestYT.
        this.buttonTestE = closeButton;
        this.buttonTestFb = menuButton;
        this.buttonTestI = shareButton;
        this.buttonTestLi = helpButton;
        this.buttonTestTw = backButton;
        this.buttonTestX = editButton;
        this.buttonTestYT = deleteButton;
        // cardSocial is the second card; the first, third and fourth cards have no profile names.
        this.cardSocial = secondCard;
        this.email = emailInput;
    }

}
