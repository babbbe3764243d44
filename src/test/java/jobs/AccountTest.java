package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.model.ConferenceGroup;
import app.network.callbacks.UserService;
import app.screens.AvatarPickerFragment;
import app.screens.BarcodeFragment;
import app.screens.RegistrationFormFragment;
import app.ui3.EditTextDialogFragment;
import app.ui3.ValueEntryDialog;
import app.util.EditTextUtil;
import dialogs.UserPanel;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;
import app.imagepicker.CameraDialog;
import pl.elnobex.mkonferencja.activities.LoginActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.RegisterActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.activities.UserActivity;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;

/**
 * Jobs 7 to 11: log in, register, my profile, session guards (log out), my badge.
 * The login screen is the one the splash screen starts for the typed code of the speakers' group 482913 (security mode 1,
 * login first); the push service the splash reaches is the push stand-in (PushStandIn).
 */
public class AccountTest extends JobTest {
    private Intent loginIntent;

    /**
     * The login screen as the program opens it: the code of the speakers' group 482913 (security mode 1, login first)
     * typed on the splash screen's code card, and the login screen the splash starts for it; a second login screen of the
     * test is opened with the same intent (a logged-in user typing the code is not asked to log in again).
     */
    private LoginActivity loginScreen() throws Exception {
        if (loginIntent != null) return open(LoginActivity.class, loginIntent);
        PushStandIn.start(ApplicationProvider.getApplicationContext());
        typeCode("482913");
        loginIntent = started(LoginActivity.class);
        return open(LoginActivity.class, loginIntent);
    }

    private static Fragment form(androidx.fragment.app.FragmentActivity screen) {
        return screen.getSupportFragmentManager().getFragments().get(0);
    }

    /** Types the login and password into the login form and taps its login button. */
    private LoginActivity logIn(String login, String password) throws Exception {
        LoginActivity screen = loginScreen();
        ((EditText) form(screen).requireView().findViewById(R.id.editPersonName)).setText(login);
        ((EditText) form(screen).requireView().findViewById(R.id.editCode)).setText(password);
        form(screen).requireView().findViewById(R.id.buttonSendCode).performClick();
        settle();
        return screen;
    }

    private static Intent nextStarted(Class<?> screen) {
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        return null;
    }

    @Test
    public void logsInWithEmailAndPasswordAndKeepsTheUser() throws Exception {
        // The form shows its fields and its log-in button.
        View form = form(loginScreen()).requireView();
        for (int id : new int[] {R.id.editPersonName, R.id.editCode, R.id.buttonSendCode}) assertTrue(form.findViewById(id).isShown());
        logIn("anna.nowak@example.com", "Summit#2027");
        assertTrue(server.requests().contains("POST /api/1/secured/login_check"));
        assertTrue(server.requests().contains("GET /api/1/secured/user/user.json"));
        assertTrue(UserService.isLoggedIn());
        assertEquals("Anna", UserService.loadUser().firstName);
    }

    @Test
    public void bareUserNameLogsInWithTheDefaultMailDomain() throws Exception {
        logIn("maria.kowalczyk", "Attendee#2027");
        assertTrue(UserService.isLoggedIn());
        assertEquals("Maria", UserService.loadUser().firstName);
    }

    /**
     * A group whose security mode (4) asks for a security code as well: the login form shows the code field, refuses a
     * login without it, and checks the code given once the login succeeds.
     */
    @Test
    public void securityCodeGroupsLoginAsksForTheCodeAndChecksIt() throws Exception {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
        storeGroup("482913");
        ConferenceGroup group = new ConferenceGroupManager().getActiveGroup();
        group.securityMode = 4;
        LoginActivity screen = open(LoginActivity.class, new Intent().putExtra("showBack", false).putExtra("group", group));
        View form = form(screen).requireView();
        assertEquals(View.VISIBLE, form.findViewById(R.id.inputLayoutName).getVisibility());
        ((EditText) form.findViewById(R.id.editPersonName)).setText("tomasz.wisniewski@example.com");
        ((EditText) form.findViewById(R.id.editCode)).setText("Speaker#2027");
        form.findViewById(R.id.buttonSendCode).performClick();
        settle();
        assertFalse(server.requests().contains("POST /api/1/secured/login_check"));
        ((EditText) form.findViewById(R.id.editPhone)).setText("SPK-482913");
        form.findViewById(R.id.buttonSendCode).performClick();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/check-security-code.json"));
        assertTrue(UserService.isLoggedIn());
    }

    @Test
    public void passwordIsResetWithTheCodeSentByEmail() throws Exception {
        LoginActivity screen = loginScreen();
        ((EditText) form(screen).requireView().findViewById(R.id.editPersonName)).setText("maria.kowalczyk@events.example");
        // The button's text takes the event's accent colour, on no fill.
        View forgot = form(screen).requireView().findViewById(R.id.buttonResendCode);
        assertEquals(0, android.graphics.Color.alpha(androidx.core.view.ViewCompat.getBackgroundTintList(forgot)
                .getColorForState(forgot.getDrawableState(), -1)));
        forgot.performClick();
        settle();
        assertTrue(server.requests().contains("POST /api/1/email/reset-password.json"));
        EditTextDialogFragment reset = (EditTextDialogFragment) form(screen).getParentFragmentManager().findFragmentByTag("Dialog");
        // Its fields say what each one takes.
        assertEquals("New password", String.valueOf(EditTextUtil.inputLayoutOf(reset.firstEdit).getHint()));
        assertEquals("New password again", String.valueOf(EditTextUtil.inputLayoutOf(reset.secondEdit).getHint()));
        assertEquals("Verification code", String.valueOf(EditTextUtil.inputLayoutOf(reset.thirdEdit).getHint()));
        reset.firstEdit.setText("Attendee#2029");
        reset.secondEdit.setText("Attendee#2029");
        reset.thirdEdit.setText(server.resetCode("maria.kowalczyk@events.example"));
        press(((AlertDialog) reset.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertTrue(server.requests().contains("POST /api/1/reset-password.json"));
        logIn("maria.kowalczyk@events.example", "Attendee#2029");
        assertTrue(UserService.isLoggedIn());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStaysLoggedOut() throws Exception {
        LoginActivity screen = logIn("anna.nowak@example.com", "Summit#2026");
        assertTrue(texts(screen).contains("Wrong login or password."));
        assertFalse(UserService.isLoggedIn());
        assertFalse(server.requests().contains("GET /api/1/secured/user/user.json"));
    }

    @Test
    public void registersAnAccountFromTheLoginForm() throws Exception {
        LoginActivity login = loginScreen();
        form(login).requireView().findViewById(R.id.buttonVerify).performClick();
        Intent register = Shadows.shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());

        RegisterActivity screen = start(RegisterActivity.class, register);
        Fragment form = screen.getSupportFragmentManager().getFragments().get(0);
        assertTrue(form instanceof AvatarPickerFragment);
        ((EditText) screen.findViewById(R.id.editEmail)).setText("new.speaker@example.com");
        ((EditText) screen.findViewById(R.id.inputNick)).setText("New Speaker");
        ((EditText) screen.findViewById(R.id.editPassword)).setText("Speaker#2028");
        ((EditText) screen.findViewById(R.id.editPasswordRepeat)).setText("Speaker#2028");
        screen.findViewById(R.id.button).performClick();
        settle();
        assertTrue(server.requests().contains("POST /api/1/register.json"));
        // The answer asks to confirm the e-mail; its button takes the e-mail back to the login form.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        press(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        assertEquals("new.speaker@example.com", Shadows.shadowOf(screen).getResultIntent().getStringExtra("email"));
    }

    @Test
    public void registeringATakenEmailOffersToLogInWithIt() throws Exception {
        LoginActivity login = registerTakenEmail(DialogInterface.BUTTON_POSITIVE);
        assertEquals("maria.kowalczyk@events.example", ((EditText) form(login).requireView().findViewById(R.id.editPersonName)).getText().toString());
        assertFalse(server.requests().contains("POST /api/1/email/reset-password.json"));
    }

    @Test
    public void aTakenEmailsPasswordIsRemindedFromTheRegisterScreen() throws Exception {
        LoginActivity login = registerTakenEmail(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("maria.kowalczyk@events.example", ((EditText) form(login).requireView().findViewById(R.id.editPersonName)).getText().toString());
        assertTrue(server.requests().contains("POST /api/1/email/reset-password.json"));
        assertNotNull(form(login).getParentFragmentManager().findFragmentByTag("Dialog"));
    }

    /** Registers from the login form with an e-mail that has an account, taps the answer's button and returns to the login form. */
    private LoginActivity registerTakenEmail(int button) throws Exception {
        LoginActivity login = loginScreen();
        form(login).requireView().findViewById(R.id.buttonVerify).performClick();
        Intent register = Shadows.shadowOf(login).getNextStartedActivityForResult().intent;
        RegisterActivity screen = start(RegisterActivity.class, register);
        ((EditText) screen.findViewById(R.id.editEmail)).setText("maria.kowalczyk@events.example");
        ((EditText) screen.findViewById(R.id.inputNick)).setText("Maria K");
        ((EditText) screen.findViewById(R.id.editPassword)).setText("Attendee#2028");
        ((EditText) screen.findViewById(R.id.editPasswordRepeat)).setText("Attendee#2028");
        screen.findViewById(R.id.button).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
        Shadows.shadowOf(login).receiveResult(register, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
        settle();
        return login;
    }

    @Test
    public void profileSavesTheChangedCompanyAndTitle() throws Exception {
        logIn("maria.kowalczyk@events.example", "Attendee#2027");
        UserActivity profile = start(UserActivity.class, null);
        assertTrue(texts(profile).contains("Pomorskie Software"));
        // The greeting is readable on the header in the event's colour.
        assertEquals(profile.getColor(R.color.text_on_primary), profile.binding.titleText.getCurrentTextColor());
        // The save button shows while a field differs from the stored profile, and goes when it is typed back.
        View save = profile.findViewById(R.id.buttonChangeUser);
        ((EditText) profile.findViewById(R.id.editNote)).setText("Baltic Labs");
        assertEquals(View.VISIBLE, save.getVisibility());
        ((EditText) profile.findViewById(R.id.editNote)).setText("Pomorskie Software");
        assertEquals(View.GONE, save.getVisibility());
        ((EditText) profile.findViewById(R.id.editNote)).setText("Baltic Labs");
        ((EditText) profile.findViewById(R.id.editExtraB)).setText("Architect");
        save.performClick();
        settle();
        assertTrue(server.requests().contains("POST /api/1/secured/user/user.json"));
        assertEquals("Baltic Labs", UserService.loadUser().company);
        assertEquals("Architect", UserService.loadUser().title);
    }

    /** Job 9: a picture picked from the gallery and cropped becomes her avatar once the profile is saved. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileAvatarPickedFromTheGalleryIsUploaded() throws Exception {
        logIn("maria.kowalczyk@events.example", "Attendee#2027");
        UserActivity profile = start(UserActivity.class, null);
        profile.binding.avatarImage.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        CameraDialog chooser = (CameraDialog) profile.getSupportFragmentManager().findFragmentByTag("Dialog");
        chooser.requireView().findViewById(R.id.pickerChooseImage).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Uri picture = Uri.fromFile(new File("stubs/data/files/photo.png").getAbsoluteFile());
        ShadowActivity.IntentForResult gallery = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        Shadows.shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picture));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The cropper answers with its output under the extra UCrop.getOutput reads.
        ShadowActivity.IntentForResult crop = Shadows.shadowOf(profile).getNextStartedActivityForResult();
        Shadows.shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", picture));
        settle();
        profile.findViewById(R.id.buttonChangeUser).performClick();
        settle();
        assertTrue(server.requests().contains("POST /api/1/secured/user/user.json"));
        // Her avatar was the placeholder person.png; it is now the uploaded picture, the middle square of the 320x240 photo.
        String avatar = UserService.loadUser().photo;
        assertTrue(avatar, avatar.contains("/files/uploads/"));
        try (java.io.InputStream in = new java.net.URL(avatar).openStream()) {
            android.graphics.Bitmap uploaded = android.graphics.BitmapFactory.decodeStream(in);
            assertEquals(240, uploaded.getWidth());
            assertEquals(240, uploaded.getHeight());
        }
    }

    @Test
    public void profileRefusesACompanyWithoutATitle() throws Exception {
        logIn("maria.kowalczyk@events.example", "Attendee#2027");
        UserActivity profile = start(UserActivity.class, null);
        ((EditText) profile.findViewById(R.id.editNote)).setText("Baltic Labs");
        ((EditText) profile.findViewById(R.id.editExtraB)).setText("");
        profile.findViewById(R.id.buttonChangeUser).performClick();
        assertFalse(server.requests().contains("POST /api/1/secured/user/user.json"));
        assertEquals("Pomorskie Software", UserService.loadUser().company);
        // Without a first name the field's layout says it is required; each field's layout names what it holds.
        profile.binding.tagInput.setText("");
        profile.findViewById(R.id.buttonChangeUser).performClick();
        assertEquals(profile.getString(R.string.field_required), String.valueOf(EditTextUtil.inputLayoutOf(profile.binding.tagInput).getError()));
        assertEquals("Last name", String.valueOf(EditTextUtil.inputLayoutOf(profile.binding.phoneInput).getHint()));
        assertFalse(server.requests().contains("POST /api/1/secured/user/user.json"));
    }

    /**
     * The interests dialog shows the tags the user has (Maria: Backend and Testing), a tapped row adds Mobile, and
     * closing the dialog saves the three.
     */
    @Test
    public void profileTagsShowTheUsersInterestsAndSaveTheOneAdded() throws Exception {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
        openEvent();
        UserActivity profile = open(UserActivity.class, null);
        profile.binding.buttonSetTags.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(((CheckBox) row(dialog.getWindow().getDecorView(), "#Backend").findViewById(R.id.checkbox)).isChecked());
        View mobile = row(dialog.getWindow().getDecorView(), "#Mobile");
        assertFalse(((CheckBox) mobile.findViewById(R.id.checkbox)).isChecked());
        mobile.performClick();
        confirm();
        settle();
        assertEquals(profile.getString(R.string.tags_selected, 3), profile.binding.titleText.getText().toString());
    }

    @Test
    public void expiredTokenIsRefreshedAndThePasswordChangeGoesThrough() throws Exception {
        logIn("maria.kowalczyk@events.example", "Attendee#2027");
        server.expireTokens();
        UserActivity profile = start(UserActivity.class, null);
        assertTrue(Shadows.shadowOf(profile).clickMenuItem(R.id.menuChangePassword));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        UserPanel panel = (UserPanel) profile.getSupportFragmentManager().findFragmentByTag("DialogPassword");
        assertEquals("Current password", String.valueOf(panel.nameInput.getHint()));
        String nick = UserService.loadUser().nick;
        panel.nameInput.setText("Attendee#2027");
        panel.valueInput.setText("Attendee#2028");
        press(((AlertDialog) panel.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertTrue(server.requests().contains("POST /api/1/secured/token/refresh"));
        logIn("maria.kowalczyk@events.example", "Attendee#2028");
        assertTrue(UserService.isLoggedIn());
        // The change keeps her nick.
        assertEquals(nick, UserService.loadUser().nick);
    }

    @Test
    public void logOutFromTheEventSwitcherEndsTheSession() throws Exception {
        logIn("maria.kowalczyk@events.example", "Attendee#2027");
        nextStarted(SplashActivity.class);
        EventSwitcherActivity switcher = start(EventSwitcherActivity.class, null);
        assertTrue(Shadows.shadowOf(switcher).clickMenuItem(R.id.menu_switcher_logout));
        settle();
        assertTrue(server.requests().contains("POST /api/1/secured/user/logout.json"));
        assertFalse(UserService.isLoggedIn());
        assertNotNull(nextStarted(SplashActivity.class));
    }

    /**
     * Job 10: a user who must change his password (piotr) is asked for a new one when the event opens; once the server
     * takes it, the stored user no longer asks, and the dialog takes no second one.
     */
    @Test
    public void forcedPasswordChangeSendsTheNewPassword() throws Exception {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
        MainActivity main = openEvent("piotr.zielinski@example.com", "Attendee#2027");
        ValueEntryDialog dialog = (ValueEntryDialog) main.getSupportFragmentManager().findFragmentByTag("DialogForcePass");
        assertEquals("New password", String.valueOf(EditTextUtil.inputLayoutOf(dialog.firstField).getHint()));
        assertEquals("New password again", String.valueOf(EditTextUtil.inputLayoutOf(dialog.secondField).getHint()));
        dialog.firstField.setText("Attendee#2028");
        dialog.secondField.setText("Attendee#2028");
        press(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/user/forced-password-change.json"));
        assertFalse(UserService.currentUser().getForcePasswordChange());
        assertFalse(dialog.firstField.isEnabled());
    }

    /**
     * The profile screen of an opened event (the drawer's header): "Hide profile" (shown when the event asks for public
     * profiles) makes the profile private on the server after its question, "Log out" ends the session there and here.
     */
    @Test
    public void profileHidesItselfAndLogsOut() throws Exception {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
        MainActivity main = openEvent();
        tapInDrawer(main, R.id.headerLayout);
        UserActivity profile = open(UserActivity.class, started(UserActivity.class));
        profile.findViewById(R.id.buttonHideProfile).performClick();
        confirm();
        settle();
        assertTrue(server.requests().contains("POST /api/1/secured/user/bdd-2027/change-public.json"));
        assertTrue(texts(profile).contains("Your profile is now hidden from other participants."));
        profile.findViewById(R.id.buttonLogout).performClick();
        confirm();
        settle();
        assertTrue(server.requests().contains("POST /api/1/secured/user/logout.json"));
        assertFalse(UserService.isLoggedIn());
    }

    /**
     * The badge (module 1 of the main screen, which needs an opened conference; here on the profile screen) of a user whose
     * conference data has not come yet: the code says "empty".
     */
    @Test
    public void badgeEncodesEmptyWithoutConferenceData() throws Exception {
        logIn("maria.kowalczyk@events.example", "Attendee#2027");
        UserActivity host = start(UserActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BarcodeFragment()).commitNow();
        Bitmap code = ((BitmapDrawable) ((ImageView) host.findViewById(R.id.qr_barcode_imageview)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
        assertEquals("empty", new MultiFormatReader().decode(image).getText());
    }

    @Test
    public void badgeAsksALoggedOutUserToLogIn() throws Exception {
        LoginActivity host = loginScreen();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new BarcodeFragment()).commitNow();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("DialogLoginRequired"));
    }

    /**
     * Job 10, access denied: the organiser withdraws the attendee from the event while its main screen is open; the next
     * call on the event (the news module's) answers 403, the program drops the event's local data, and the main screen's
     * receiver makes the event active again and starts the main screen anew.
     */
    @Test
    public void withdrawnAttendeeLosesTheEventsDataOnTheNextCall() throws Exception {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
        MainActivity main = openEvent();
        File data = new File(main.getApplicationInfo().dataDir);
        assertTrue(new File(data, "shared_prefs/config_bdd-2027.xml").exists());
        assertTrue(new File(data, "databases/bdd-2027_en.sqlite").exists());
        server.withdraw("maria.kowalczyk@events.example", "bdd-2027");
        tapDrawerRow(main, entry(main, 2));
        settle();
        assertTrue(server.requests().contains("POST /api/1/secured/bdd-2027/0/0/articles-integrated.json"));
        assertFalse(new File(data, "shared_prefs/config_bdd-2027.xml").exists());
        assertFalse(new File(data, "databases/bdd-2027_en.sqlite").exists());
        assertTrue(started(MainActivity.class).getBooleanExtra("openSwitcher", false));
        assertEquals("bdd-2027", MKApp.instance.getApiManager().getActiveConference().slug);
    }

    /**
     * Job 8, the event's own form (an event of register type 2, group 7027, open without a login): the login sheet of the
     * main screen's wall leads to the login form, whose "register" opens the form the server describes; the account step
     * sent, the payment summary shows the ticket's price, its order goes to the server's payment step, and the new account
     * logs in with what was typed.
     */
    @Test
    public void eventsOwnFormMakesTheAccountAndOrdersTheTicket() throws Exception {
        LoginActivity login = ownFormLogin();
        form(login).requireView().findViewById(R.id.buttonVerify).performClick();
        RegisterActivity screen = open(RegisterActivity.class, Shadows.shadowOf(login).getNextStartedActivityForResult().intent);
        RegistrationFormFragment registration = (RegistrationFormFragment) form(screen);
        assertTrue(server.requests().contains("GET /api/1/bdd-2027-signup/registration/get-data.json"));
        ((EditText) registration.findFieldView("email").findViewById(R.id.editField)).setText("ola.nowicka@example.com");
        ((EditText) registration.findFieldView("password").findViewById(R.id.editField)).setText("Visitor#2027");
        ((EditText) registration.findFieldView("firstName").findViewById(R.id.editField)).setText("Ola");
        ((EditText) registration.findFieldView("lastName").findViewById(R.id.editField)).setText("Nowicka");
        // The optional phone is left empty, as a visitor may leave it; the step is sent all the same.
        assertEquals("", ((EditText) registration.findFieldView("phone").findViewById(R.id.editField)).getText().toString());
        registration.findFieldView("send").findViewById(R.id.formButton).performClick();
        settle();
        assertTrue(server.requests().contains("POST /api/1/bdd-2027-signup/registration/2/register.json"));
        List<String> summary = texts(screen);
        assertTrue(summary.toString(), summary.containsAll(List.of("Conference ticket", "Razem do zapłaty", "490")));
        registration.formContainer.findViewWithTag("Zamawiam i płacę").findViewById(R.id.formButton).performClick();
        settle();
        assertTrue(server.requests().contains("POST /api/1/bdd-2027-signup/registration/3/register.json"));
        ((EditText) form(login).requireView().findViewById(R.id.editPersonName)).setText("ola.nowicka@example.com");
        ((EditText) form(login).requireView().findViewById(R.id.editCode)).setText("Visitor#2027");
        form(login).requireView().findViewById(R.id.buttonSendCode).performClick();
        settle();
        assertEquals("Ola", UserService.loadUser().firstName);
    }

    /** The event's own form opened again while the server is busy shows the form it loaded last time. */
    @Test
    public void eventsOwnFormOpensFromTheLastLoadedFormWhenTheServerIsBusy() throws Exception {
        LoginActivity login = ownFormLogin();
        form(login).requireView().findViewById(R.id.buttonVerify).performClick();
        Intent register = Shadows.shadowOf(login).getNextStartedActivityForResult().intent;
        open(RegisterActivity.class, register).finish();
        server.busy("registration/get-data.json", 5);
        RegistrationFormFragment again = (RegistrationFormFragment) form(open(RegisterActivity.class, register));
        settle();
        assertNotNull(again.findFieldView("email"));
    }

    /** Opens the login form of the event of register type 2 (group 7027) from its main screen's wall. */
    private LoginActivity ownFormLogin() throws Exception {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
        typeCode("7027");
        settle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        MainActivity main = open(MainActivity.class, started(MainActivity.class));
        tapDrawerRow(main, entry(main, 19));
        settle();
        confirm();
        settle();
        return open(LoginActivity.class, started(LoginActivity.class));
    }
}
