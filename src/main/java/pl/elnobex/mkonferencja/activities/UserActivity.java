/*
 * Shows the stored current user's profile in an editable form and decides when its save controls
 * appear. onCreate binds every view by id and throws if one is missing, fills the fifteen text
 * inputs from UserService.loadUser(), hides or disables parts according to AppConfig module flags
 * and settings, then attaches one shared FieldWatcher to all inputs and wires the buttons.
 * updateSaveButton compares each input with the stored user and shows buttonChangeUser and
 * rootLayout only when something differs or forceButtons is set. refreshUser repaints the form
 * from the stored user and recomputes that state, while onUserSaved hides the controls again and
 * shows a snackbar. The binding field must be set by onCreate before any other method runs, since
 * all of them read views through it.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;
import theme.ThemeColors;

import callbacks.MediaResultHandler;

import app.ui2.BaseActivity;

import app.handlers.WhitespaceTrimFilter;
import app.handlers.ClickHandler;
import app.handlers.UserActivityHolder;

import app.databinding.RelativeToolbarFormBinding;

import app.network.callbacks.UserService;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.click.ClickDispatcher;

import model.CurrentUser;

import app.imagepicker.PickerFactory;
import app.imagepicker.MediaCaptureHelper;

import java.util.ArrayList;
import java.util.Objects;

import app.ui.text.FieldWatcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.EditTextUtil;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.ImageLoader;

import androidx.core.content.ContextCompat;

import androidx.viewbinding.ViewBindings;

import dialogs.UserPanel;

import ui.UiHelper;
import styling.ViewStyler;

/**
 * All screen state sits in public fields; the visibility of the save controls is not tracked as a
 * flag but recomputed from the stored user each time updateSaveButton runs.
 */
public final class UserActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Assigned once in onCreate after every view lookup succeeded; every other method dereferences
     * it, so calling them before onCreate would throw a NullPointerException.
     */
    public RelativeToolbarFormBinding binding;
    /**
     * Installed in onCreate as the only InputFilter on tagInput; setFilters replaces any filters
     * the layout declared for that field.
     */
    public final WhitespaceTrimFilter lengthFilter = new WhitespaceTrimFilter(0);
    public String pendingValue;
    /**
     * When true, updateSaveButton keeps the save controls visible even if every input matches the
     * stored user.
     */
    public boolean forceButtons;
    public boolean hasPendingChanges;
    /**
     * Read from the "showAnimation" intent extra, defaulting to true; finish applies the custom
     * close transition only when this is false.
     */
    public boolean showAnimation;
    /**
     * Built by a field initializer, so the picker exists before onCreate runs; its results go to a
     * MediaResultHandler bound to this activity. This field is distinct from binding.avatarImage,
     * which is the image view.
     */
    public final MediaCaptureHelper avatarImage = PickerFactory.createActivityPicker(MediaCaptureHelper.Companion, this, "avatar_temp.jpeg", 1, 1, new MediaResultHandler(0, this), 4);
    /**
     * One watcher instance shared by all fifteen text inputs, attached at the end of onCreate.
     */
    public final FieldWatcher textWatcher = new FieldWatcher(2, this);
    /**
     * Filled by loadTags, which never leaves it null; setupTags reads its length for the tag card
     * title.
     */
    public JSONArray tags;

    /**
     * Hides the progress indicator and sets both save controls to GONE (visibility 8), leaving the
     * screen as if nothing were pending. The snackbar is anchored to the window's content root so
     * it appears regardless of which card is visible. The method is static and takes the activity
     * as a parameter.
     */
    public static final void onUserSaved(final UserActivity activity) {
        activity.hideProgress();
        activity.binding.buttonChangeUser.setVisibility(8);
        activity.binding.rootLayout.setVisibility(8);
        final String message = activity.getString(2131951743);
        UiHelper.showSnackbar(activity, activity.findViewById(android.R.id.content), message);
    }

    /**
     * Parses the JSON string from UserService.getUserJson and takes the "tags" array under the
     * "user" object. Malformed JSON or a missing "user" object throws JSONException, which is
     * printed and leaves tags null. A missing "tags" key makes optJSONArray return null. Both
     * cases end in an empty array, so {"user":{"tags":[1,2]}} gives two elements and {"user":{}}
     * gives zero.
     */
    public final void loadTags() {
        final String obj = UserService.getUserJson();
        // Reset first so that a failed parse cannot leave the previous call's array in place.
        this.tags = null;
        try {
            this.tags = new JSONObject(obj).getJSONObject("user").optJSONArray("tags");
        }
        catch (final JSONException ex) {
            ex.printStackTrace();
        }
        if (this.tags == null) {
            this.tags = new JSONArray();
        }
    }

    /**
     * Shows the tag card only when AppComponents offers at least one tag. Otherwise the card is
     * set to GONE and the user's own tags are not loaded at all.
     */
    public final void setupTags() {
        final ArrayList list = AppComponents.getTagList();
        if (list.size() == 0) {
            this.binding.fourthCard.setVisibility(8);
        }
        else {
            this.binding.fourthCard.setVisibility(0);
            // Loaded just before the count is formatted, so the title always reflects the stored
            // JSON at the time of this call.
            this.loadTags();
            final Button submitButton = this.binding.buttonSetTags;
            final MKApp app = MKApp.instance;
            final AppConfig settings = app.getSettings();
            int colorAccent;
            // The accent comes from the app settings when they are present and from a color
            // resource when they are not.
            if (settings != null) {
                colorAccent = settings.colorAccent;
            }
            else {
                final MKApp app1 = Objects.requireNonNull(MKApp.instance);
                colorAccent = ContextCompat.getColor(app1, 2131099684);
            }
            ViewStyler.tintButton(submitButton, colorAccent);
            final Object[] args = new Object[1];
            final JSONArray tags = this.tags;
            // loadTags has just guaranteed a non-null array, so this is the array length: three
            // stored tags format the number 3 into the title string.
            args[0] = ((tags != null) ? Integer.valueOf(tags.length()) : null);
            this.binding.titleText.setText(this.getString(2131951653, args));
            // The dispatcher receives the full list of available tags, not the user's current
            // selection.
            this.binding.buttonSetTags.setOnClickListener(new ClickDispatcher(this, 7, list));
        }
    }

    /**
     * The custom close transition is skipped when the caller asked for the default animation.
     */
    @Override
    public final void finish() {
        super.finish();
        if (!this.showAnimation) {
            // overridePendingTransition has to follow finish directly to affect this exit, which
            // is why it comes after super.finish().
            this.overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // Inflated without a parent; the same root view is later passed to setContentView, once
        // the binding is built.
        final View view = this.getLayoutInflater().inflate(2131558464, null, false);
        RelativeToolbarFormBinding inflated = null;
        int id;
        // Looks up every required view; the first missing one leaves the block with its id
        bind:
        {
            id = 2131361911;
            final FrameLayout rootLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (rootLayout == null) break bind;
            id = 2131361930;
            final MaterialButton buttonChangeUser = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (buttonChangeUser == null) break bind;
            id = 2131361952;
            final MaterialButton buttonHideProfile = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (buttonHideProfile == null) break bind;
            id = 2131361956;
            final MaterialButton buttonLogout = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (buttonLogout == null) break bind;
            id = 2131361985;
            final MaterialButton fourthButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
            if (fourthButton == null) break bind;
            id = 2131361992;
            final Button buttonSetTags = (Button) ViewBindings.findChildViewById(view, id);
            if (buttonSetTags == null) break bind;
            id = 2131362000;
            final ImageButton buttonTestE = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (buttonTestE == null) break bind;
            id = 2131362001;
            final ImageButton buttonTestFb = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (buttonTestFb == null) break bind;
            id = 2131362002;
            final ImageButton buttonTestI = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (buttonTestI == null) break bind;
            id = 2131362003;
            final ImageButton buttonTestLi = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (buttonTestLi == null) break bind;
            id = 2131362004;
            final ImageButton buttonTestTw = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (buttonTestTw == null) break bind;
            id = 2131362005;
            final ImageButton buttonTestX = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (buttonTestX == null) break bind;
            id = 2131362006;
            final ImageButton buttonTestYT = (ImageButton) ViewBindings.findChildViewById(view, id);
            if (buttonTestYT == null) break bind;
            id = 2131362029;
            final MaterialCardView firstCard = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (firstCard == null) break bind;
            id = 2131362030;
            final MaterialCardView cardSocial = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (cardSocial == null) break bind;
            id = 2131362031;
            final MaterialCardView thirdCard = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (thirdCard == null) break bind;
            id = 2131362032;
            final MaterialCardView fourthCard = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (fourthCard == null) break bind;
            id = 2131362179;
            final TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (nameInput == null) break bind;
            id = 2131362180;
            final TextInputEditText emailInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (emailInput == null) break bind;
            id = 2131362181;
            final TextInputEditText phoneInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (phoneInput == null) break bind;
            id = 2131362182;
            final TextInputEditText addressInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (addressInput == null) break bind;
            id = 2131362183;
            final TextInputEditText cityInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (cityInput == null) break bind;
            id = 2131362184;
            final TextInputEditText postalInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (postalInput == null) break bind;
            id = 2131362185;
            final TextInputEditText countryInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (countryInput == null) break bind;
            id = 2131362186;
            final TextInputEditText noteInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (noteInput == null) break bind;
            id = 2131362187;
            final TextInputEditText tagInput = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (tagInput == null) break bind;
            id = 2131362188;
            final TextInputEditText extraInputA = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (extraInputA == null) break bind;
            id = 2131362189;
            final TextInputEditText extraInputB = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (extraInputB == null) break bind;
            id = 2131362190;
            final TextInputEditText extraInputC = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (extraInputC == null) break bind;
            id = 2131362191;
            final TextInputEditText extraInputD = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (extraInputD == null) break bind;
            id = 2131362192;
            final TextInputEditText extraInputE = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (extraInputE == null) break bind;
            id = 2131362193;
            final TextInputEditText extraInputF = (TextInputEditText) ViewBindings.findChildViewById(view, id);
            if (extraInputF == null) break bind;
            id = 2131362423;
            final ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
            if (avatarImage == null) break bind;
            id = 2131362503;
            final ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if (headerLayout == null) break bind;
            id = 2131362758;
            // This ScrollView must exist, but it is not passed to the binding constructor.
            if ((ScrollView) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = 2131362912;
            final TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) break bind;
            id = 2131362931;
            // Checked for presence only; it is not passed to the binding.
            if ((TextView) ViewBindings.findChildViewById(view, id) == null) break bind;
            id = 2131363047;
            final TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) break bind;
            id = 2131363061;
            final TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
            if (footerText == null) break bind;
            id = 2131363103;
            final MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar == null) break bind;
            // The layout root is cast to RelativeLayout; a layout with a different root type would
            // throw ClassCastException here.
            final RelativeLayout root = (RelativeLayout) view;
            inflated = new RelativeToolbarFormBinding(root, rootLayout, buttonChangeUser, buttonHideProfile,
                    buttonLogout, fourthButton, buttonSetTags, buttonTestE, buttonTestFb, buttonTestI,
                    buttonTestLi, buttonTestTw, buttonTestX, buttonTestYT, firstCard, cardSocial, thirdCard,
                    fourthCard, nameInput, emailInput, phoneInput, addressInput, cityInput, postalInput,
                    countryInput, noteInput, tagInput, extraInputA, extraInputB, extraInputC, extraInputD,
                    extraInputE, extraInputF, avatarImage, headerLayout, titleText, subtitleText, footerText,
                    toolbar);
        }
        // The binding stays null only when a lookup broke out of the block, and in that case id
        // still holds the resource id of the missing view, so the message names it.
        if (inflated == null) {
            final String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        this.binding = inflated;
        this.setContentView(view);
        final int primaryColor = ThemeColors.getPrimaryColor();
        this.binding.toolbar.setBackgroundColor(primaryColor);
        // setSupportActionBar must run before getSupportActionBar, which otherwise returns null,
        // and then the up arrow and elevation settings would be skipped.
        this.setSupportActionBar(this.binding.toolbar);
        final ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        final ActionBar supportActionBar2 = this.getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setElevation(0.0f);
        }
        // An empty title keeps the toolbar free of text; the colored header below it carries the
        // avatar.
        this.setTitle("");
        // The default of true means the close transition in finish is overridden only for callers
        // that pass false.
        this.showAnimation = this.getIntent().getBooleanExtra("showAnimation", true);
        // The placeholder drawable shows until ImageLoader replaces it with the stored photo.
        this.binding.avatarImage.setImageResource(2131231159);
        final int primaryColor2 = ThemeColors.getPrimaryColor();
        this.binding.headerLayout.setBackgroundColor(primaryColor2);
        this.binding.tagInput.setFilters(new InputFilter[] { this.lengthFilter });
        this.binding.avatarImage.setOnClickListener(new ClickHandler(this, 0));
        final MaterialButton buttonChangeUser = this.binding.buttonChangeUser;
        ViewStyler.applyButtonTint(buttonChangeUser, ThemeColors.getAccentColor());
        this.binding.buttonChangeUser.setOnClickListener(new ClickHandler(this, 4));
        // Both save controls start hidden; only updateSaveButton reveals them once an input
        // differs from the stored user.
        this.binding.buttonChangeUser.setVisibility(8);
        this.binding.rootLayout.setVisibility(8);
        // This instance is kept for the refreshUserConfig call at the end of onCreate; loading the
        // user itself goes through the static method.
        final UserService userService = new UserService(this);
        // A null result leaves every input empty and skips the avatar, the info cards and the
        // stored social values.
        final CurrentUser loadUser = UserService.loadUser();
        if (loadUser != null) {
            ImageLoader.loadImage(this.binding.avatarImage, loadUser.photo, 2131231159, false, 0, 56);
            final AppConfig settings2 = this.getSettings2();
            // The dialog appears only when settings exist, they demand an avatar, and the stored
            // photo is null or empty, as TextUtils.isEmpty checks both.
            if (settings2 != null && settings2.forceAvatar && TextUtils.isEmpty(loadUser.photo)) {
                UiHelper.showDialog(this, this.getString(2131952108), this.getString(2131951699), null, this.getString(2131952307), null, null, null, 1012);
            }
        }
        if (loadUser != null) {
            // All text is filled before the watchers are attached near the end of onCreate, so
            // these initial setText calls never reach textWatcher.
            this.binding.tagInput.setText(loadUser.firstName);
            this.binding.phoneInput.setText(loadUser.lastName);
            this.binding.noteInput.setText(loadUser.company);
            this.binding.extraInputB.setText(loadUser.title);
            this.binding.extraInputC.setText(loadUser.nick);
            this.binding.emailInput.setText(loadUser.contactEmail);
            this.binding.nameInput.setText(loadUser.bio);
            this.binding.extraInputA.setText(loadUser.contactPhone);
            final String userField = UserService.getUserField("tableNumber");
            // thirdCard is made visible only when tableNumber is present; otherwise its visibility
            // is left as the layout declares it.
            if (userField != null) {
                this.binding.thirdCard.setVisibility(0);
                this.binding.footerText.setText(this.getString(2131952497, userField));
            }
            final String userField2 = UserService.getUserField("hotelRoom");
            final String userField3 = UserService.getUserField("hotel");
            // firstCard needs hotelRoom to be shown. When hotel is also present, the card gets a
            // trailing drawable and a click action that carries the hotel value. Without hotelRoom
            // the card is removed even if hotel is set.
            if (userField2 != null) {
                this.binding.firstCard.setVisibility(0);
                if (userField3 != null) {
                    this.binding.firstCard.setClickable(false);
                    this.binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 2131230989, 0);
                    // Index 2 of getCompoundDrawables is the right-hand drawable, the one set on
                    // the previous line, so the color filter applies to that arrow.
                    this.binding.subtitleText.getCompoundDrawables()[2].setColorFilter(new PorterDuffColorFilter(-16777216, PorterDuff.Mode.SRC_ATOP));
                    this.binding.firstCard.setOnClickListener(new ClickDispatcher(this, 6, userField3));
                }
                this.binding.subtitleText.setText(this.getString(2131952430, userField2));
            }
            else {
                this.binding.firstCard.setVisibility(8);
            }
        }
        // Module 1001: profile editing
        final AppConfig settings3 = this.getSettings2();
        // Missing settings impose no restriction. With module 1001 off, the tagInput field is
        // hidden entirely and the other fourteen inputs are disabled through their TextInputLayout
        // parents.
        if (settings3 != null && !settings3.isModuleEnabled(1001)) {
            // getParentLayout can return null, so each field is guarded separately and one missing
            // parent does not stop the rest.
            final View parentLayout = EditTextUtil.getParentLayout(this.binding.tagInput);
            if (parentLayout != null) {
                parentLayout.setVisibility(8);
            }
            final TextInputLayout textInputLayout = EditTextUtil.getParentLayout(this.binding.noteInput);
            if (textInputLayout != null) {
                textInputLayout.setEnabled(false);
            }
            final TextInputLayout textInputLayout2 = EditTextUtil.getParentLayout(this.binding.extraInputB);
            if (textInputLayout2 != null) {
                textInputLayout2.setEnabled(false);
            }
            final TextInputLayout textInputLayout3 = EditTextUtil.getParentLayout(this.binding.extraInputC);
            if (textInputLayout3 != null) {
                textInputLayout3.setEnabled(false);
            }
            final TextInputLayout textInputLayout4 = EditTextUtil.getParentLayout(this.binding.emailInput);
            if (textInputLayout4 != null) {
                textInputLayout4.setEnabled(false);
            }
            final TextInputLayout textInputLayout5 = EditTextUtil.getParentLayout(this.binding.nameInput);
            if (textInputLayout5 != null) {
                textInputLayout5.setEnabled(false);
            }
            final TextInputLayout textInputLayout6 = EditTextUtil.getParentLayout(this.binding.phoneInput);
            if (textInputLayout6 != null) {
                textInputLayout6.setEnabled(false);
            }
            final TextInputLayout textInputLayout7 = EditTextUtil.getParentLayout(this.binding.extraInputA);
            if (textInputLayout7 != null) {
                textInputLayout7.setEnabled(false);
            }
            final TextInputLayout textInputLayout8 = EditTextUtil.getParentLayout(this.binding.cityInput);
            if (textInputLayout8 != null) {
                textInputLayout8.setEnabled(false);
            }
            final TextInputLayout textInputLayout9 = EditTextUtil.getParentLayout(this.binding.extraInputD);
            if (textInputLayout9 != null) {
                textInputLayout9.setEnabled(false);
            }
            final TextInputLayout textInputLayout10 = EditTextUtil.getParentLayout(this.binding.countryInput);
            if (textInputLayout10 != null) {
                textInputLayout10.setEnabled(false);
            }
            final TextInputLayout textInputLayout11 = EditTextUtil.getParentLayout(this.binding.extraInputF);
            if (textInputLayout11 != null) {
                textInputLayout11.setEnabled(false);
            }
            final TextInputLayout textInputLayout12 = EditTextUtil.getParentLayout(this.binding.postalInput);
            if (textInputLayout12 != null) {
                textInputLayout12.setEnabled(false);
            }
            final TextInputLayout textInputLayout13 = EditTextUtil.getParentLayout(this.binding.extraInputE);
            if (textInputLayout13 != null) {
                textInputLayout13.setEnabled(false);
            }
            final TextInputLayout textInputLayout14 = EditTextUtil.getParentLayout(this.binding.addressInput);
            if (textInputLayout14 != null) {
                textInputLayout14.setEnabled(false);
            }
        }
        final AppConfig settings4 = this.getSettings2();
        // Module 1003 being off is one of two conditions that hide the social card; showUserSocial
        // being false later in onCreate hides it as well.
        if (settings4 != null && !settings4.isModuleEnabled(1003)) {
            final View cardSocial = this.binding.cardSocial;
            cardSocial.setVisibility(8);
        }
        final AppConfig settings5 = this.getSettings2();
        // With module 1002 off, the phoneInput and extraInputA fields are hidden, even if the 1001
        // block already disabled them.
        if (settings5 != null && !settings5.isModuleEnabled(1002)) {
            final View parentLayout2 = EditTextUtil.getParentLayout(this.binding.phoneInput);
            if (parentLayout2 != null) {
                parentLayout2.setVisibility(8);
            }
            final View parentLayout3 = EditTextUtil.getParentLayout(this.binding.extraInputA);
            if (parentLayout3 != null) {
                parentLayout3.setVisibility(8);
            }
        }
        // The social values are filled after the module checks, so hidden or disabled fields still
        // hold the stored values that updateSaveButton compares against.
        if (loadUser != null) {
            this.binding.cityInput.setText(loadUser.socialFacebook);
            this.binding.extraInputD.setText(loadUser.socialTwitter);
            this.binding.countryInput.setText(loadUser.socialLinkedin);
            this.binding.extraInputF.setText(loadUser.socialYouTube);
            this.binding.postalInput.setText(loadUser.socialInstagram);
            this.binding.extraInputE.setText(loadUser.socialXing);
            this.binding.addressInput.setText(loadUser.socialEndomondo);
        }
        final TextView tagInput = this.binding.tagInput;
        final FieldWatcher watcher = this.textWatcher;
        // The same watcher goes on every input that updateSaveButton compares, so an edit to any
        // of them can change the state of the save controls.
        tagInput.addTextChangedListener(watcher);
        this.binding.phoneInput.addTextChangedListener(watcher);
        this.binding.noteInput.addTextChangedListener(watcher);
        this.binding.extraInputB.addTextChangedListener(watcher);
        this.binding.extraInputC.addTextChangedListener(watcher);
        this.binding.emailInput.addTextChangedListener(watcher);
        this.binding.nameInput.addTextChangedListener(watcher);
        this.binding.extraInputA.addTextChangedListener(watcher);
        this.binding.cityInput.addTextChangedListener(watcher);
        this.binding.extraInputD.addTextChangedListener(watcher);
        this.binding.countryInput.addTextChangedListener(watcher);
        this.binding.extraInputF.addTextChangedListener(watcher);
        this.binding.postalInput.addTextChangedListener(watcher);
        this.binding.extraInputE.addTextChangedListener(watcher);
        this.binding.addressInput.addTextChangedListener(watcher);
        this.binding.buttonLogout.setOnClickListener(new ClickHandler(this, 5));
        this.binding.buttonHideProfile.setOnClickListener(new ClickHandler(this, 6));
        final MaterialButton buttonLogout = this.binding.buttonLogout;
        ViewStyler.applyButtonTint(buttonLogout, ThemeColors.getAccentColor());
        final MaterialButton buttonHideProfile = this.binding.buttonHideProfile;
        ViewStyler.applyButtonTint(buttonHideProfile, ThemeColors.getPrimaryColor());
        // Hidden by default; it is shown only when settings ask for a public profile choice and
        // the stored profile is currently public.
        this.binding.buttonHideProfile.setVisibility(8);
        final AppConfig settings6 = this.getSettings2();
        if (settings6 != null && settings6.askForPublicProfile && UserService.isPublicProfile()) {
            this.binding.buttonHideProfile.setVisibility(0);
        }
        final AppConfig settings7 = this.getSettings2();
        if (settings7 != null && !settings7.showUserSocial) {
            this.binding.cardSocial.setVisibility(8);
        }
        // Each ClickHandler gets its own integer code together with this activity, and that code
        // is all that tells the buttons apart.
        this.binding.fourthButton.setOnClickListener(new ClickHandler(this, 7));
        final ImageButton buttonTestFb = this.binding.buttonTestFb;
        // Every social image button gets the accent tint before its click handler is attached.
        ViewStyler.applyImageButtonTint(buttonTestFb, ThemeColors.getAccentColor());
        this.binding.buttonTestFb.setOnClickListener(new ClickHandler(this, 8));
        final ImageButton buttonTestTw = this.binding.buttonTestTw;
        ViewStyler.applyImageButtonTint(buttonTestTw, ThemeColors.getAccentColor());
        this.binding.buttonTestTw.setOnClickListener(new ClickHandler(this, 9));
        final ImageButton buttonTestLi = this.binding.buttonTestLi;
        ViewStyler.applyImageButtonTint(buttonTestLi, ThemeColors.getAccentColor());
        this.binding.buttonTestLi.setOnClickListener(new ClickHandler(this, 10));
        final ImageButton buttonTestYT = this.binding.buttonTestYT;
        ViewStyler.applyImageButtonTint(buttonTestYT, ThemeColors.getAccentColor());
        this.binding.buttonTestYT.setOnClickListener(new ClickHandler(this, 11));
        final ImageButton buttonTestI = this.binding.buttonTestI;
        ViewStyler.applyImageButtonTint(buttonTestI, ThemeColors.getAccentColor());
        this.binding.buttonTestI.setOnClickListener(new ClickHandler(this, 1));
        final ImageButton buttonTestX = this.binding.buttonTestX;
        ViewStyler.applyImageButtonTint(buttonTestX, ThemeColors.getAccentColor());
        this.binding.buttonTestX.setOnClickListener(new ClickHandler(this, 2));
        final ImageButton buttonTestE = this.binding.buttonTestE;
        ViewStyler.applyImageButtonTint(buttonTestE, ThemeColors.getAccentColor());
        this.binding.buttonTestE.setOnClickListener(new ClickHandler(this, 3));
        // Called only after the binding is complete, since it reads fourthCard, buttonSetTags and
        // titleText.
        this.setupTags();
        // Runs last, after every view is set up, so anything the holder changes on this activity
        // finds a complete form.
        userService.refreshUserConfig(new UserActivityHolder(this), true);
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater menuInflater = this.getMenuInflater();
        // The menu is inflated before delegating, and the superclass result is returned as given.
        menuInflater.inflate(2131689482, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        // The up arrow enabled in onCreate arrives as android.R.id.home. finishAfterTransition
        // ends in finish, so the showAnimation rule there still applies.
        if (itemId == android.R.id.home) {
            this.finishAfterTransition();
            return true;
        }
        if (itemId == 2131361856) {
            // The dialog gets a holder wrapping this activity as its callback and is shown under
            // the "DialogPassword" fragment tag.
            final UserActivityHolder holder = new UserActivityHolder(this);
            final UserPanel userPanel = new UserPanel();
            userPanel.callback = holder;
            userPanel.show(this.getSupportFragmentManager(), "DialogPassword");
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Called from updateView and refreshUser. It first clears any error shown on extraInputA's
     * layout, then compares all fifteen stored fields with the inputs. The comparison uses
     * TextUtils.equals, so null matches null while null and "" count as different.
     */
    public final void updateSaveButton() {
        new Handler(Looper.getMainLooper());
        this.getApplicationContext();
        Objects.requireNonNull(MKApp.instance);
        final CurrentUser loadUser = UserService.loadUser();
        final TextInputLayout parentLayout = EditTextUtil.getParentLayout(this.binding.extraInputA);
        // The error is cleared only when one is set, so any run of this method drops a previous
        // error on that field.
        if ((parentLayout != null ? parentLayout.getError() : null) != null) {
            final TextInputLayout parentLayout2 = EditTextUtil.getParentLayout(this.binding.extraInputA);
            if (parentLayout2 != null) {
                parentLayout2.setError(null);
            }
        }
        // With no stored user, the visibility of the controls is left unchanged.
        if (loadUser != null) {
            final boolean equal = TextUtils.equals(loadUser.firstName, EditTextUtil.getText(this.binding.tagInput));
            final boolean equal2 = TextUtils.equals(loadUser.lastName, EditTextUtil.getText(this.binding.phoneInput));
            final boolean equal3 = TextUtils.equals(loadUser.company, EditTextUtil.getText(this.binding.noteInput));
            final boolean equal4 = TextUtils.equals(loadUser.title, EditTextUtil.getText(this.binding.extraInputB));
            final boolean equal5 = TextUtils.equals(loadUser.nick, EditTextUtil.getText(this.binding.extraInputC));
            final boolean equal6 = TextUtils.equals(loadUser.contactEmail, EditTextUtil.getText(this.binding.emailInput));
            final boolean equal7 = TextUtils.equals(loadUser.bio, EditTextUtil.getText(this.binding.nameInput));
            final boolean equal8 = TextUtils.equals(loadUser.contactPhone, EditTextUtil.getText(this.binding.extraInputA));
            final boolean equal9 = TextUtils.equals(loadUser.socialFacebook, EditTextUtil.getText(this.binding.cityInput));
            final boolean equal10 = TextUtils.equals(loadUser.socialTwitter, EditTextUtil.getText(this.binding.extraInputD));
            final boolean equal11 = TextUtils.equals(loadUser.socialLinkedin, EditTextUtil.getText(this.binding.countryInput));
            final boolean equal12 = TextUtils.equals(loadUser.socialYouTube, EditTextUtil.getText(this.binding.extraInputF));
            final boolean equal13 = TextUtils.equals(loadUser.socialInstagram, EditTextUtil.getText(this.binding.postalInput));
            final boolean equal14 = TextUtils.equals(loadUser.socialXing, EditTextUtil.getText(this.binding.extraInputE));
            final boolean equal15 = TextUtils.equals(loadUser.socialEndomondo, EditTextUtil.getText(this.binding.addressInput));
            // The controls hide only when all fifteen comparisons hold and forceButtons is false.
            // For example, a stored company of "Acme" with "Acme Ltd" in noteInput makes equal3
            // false and shows both controls.
            if (equal && equal2 && equal3 && equal4 && equal5 && equal7 && equal9 && equal10 && equal11
                    && equal12 && equal13 && equal8 && equal6 && equal14 && equal15 && !this.forceButtons) {
                this.binding.buttonChangeUser.setVisibility(8);
                this.binding.rootLayout.setVisibility(8);
            }
            else {
                this.binding.buttonChangeUser.setVisibility(0);
                this.binding.rootLayout.setVisibility(0);
            }
        }
    }

    /**
     * The answer of a profile save or user sync: the save controls go away and the saved message
     * shows.
     */
    public static final void showErrorMessage(final UserActivity activity) {
        onUserSaved(activity);
    }

    /**
     * Shows the user as stored after it was fetched again from the server: avatar, fields and
     * tags, then the save controls for what still differs.
     */
    public final void refreshUser() {
        final CurrentUser loadUser = UserService.loadUser();
        if (loadUser != null) {
            // The avatar here comes from getAvatarUrl rather than the photo field that onCreate
            // uses, with the same placeholder.
            ImageLoader.loadImage(this.binding.avatarImage, loadUser.getAvatarUrl(), 2131231159, false, 0, 56);
            // The watchers are attached by now, so each setText here can reach textWatcher.
            this.binding.tagInput.setText(loadUser.firstName);
            this.binding.phoneInput.setText(loadUser.lastName);
            this.binding.noteInput.setText(loadUser.company);
            this.binding.extraInputB.setText(loadUser.title);
            this.binding.extraInputC.setText(loadUser.nick);
            this.binding.emailInput.setText(loadUser.contactEmail);
            this.binding.nameInput.setText(loadUser.bio);
            this.binding.extraInputA.setText(loadUser.contactPhone);
            this.binding.cityInput.setText(loadUser.socialFacebook);
            this.binding.extraInputD.setText(loadUser.socialTwitter);
            this.binding.countryInput.setText(loadUser.socialLinkedin);
            this.binding.extraInputF.setText(loadUser.socialYouTube);
            this.binding.postalInput.setText(loadUser.socialInstagram);
            this.binding.extraInputE.setText(loadUser.socialXing);
            this.binding.addressInput.setText(loadUser.socialEndomondo);
        }
        // Rebuilds the tag card from the stored JSON, which may have changed with the re-fetched
        // user.
        this.setupTags();
        // Runs after all fields are replaced, so the comparison sees the new stored values against
        // the new input text; usually everything matches and the controls hide unless forceButtons
        // is set.
        this.updateSaveButton();
    }

    /**
     * After the avatar was picked or removed.
     */
    public final void updateView() {
        // The avatar is not one of the fifteen compared fields, so the controls become visible
        // only if forceButtons is set or some text input differs from the stored user.
        this.updateSaveButton();
    }
}
