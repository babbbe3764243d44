package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.BannerActivity;
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;
import pl.elnobex.mkonferencja.activities.LockScreenActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.LoginActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;

/**
 * Jobs 2 to 6: an event code typed on the splash screen, the event switcher (open, access code, add, remove, sort), the
 * PIN lock screen, the interstitial banner and the no-connection overlay. Screens that reach the push service start
 * the push stand-in first (PushStandIn).
 */
public class EventTest extends JobTest {

    /** The splash screen with its code card shown, as the switcher's "add" opens it. */
    private SplashActivity codeEntry() throws InterruptedException {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class);
        intent.putExtra("showInput", true);
        SplashActivity splash = start(SplashActivity.class, intent);
        // The card comes up after a short delay of the splash's own clock.
        later(1);
        return splash;
    }

    /** Types the code into the splash screen's card and sends it. */
    private static void typeCode(SplashActivity splash, String code) throws InterruptedException {
        splash.binding.editText.setText(code);
        splash.binding.secondaryButton.performClick();
        settle();
        later(2);
        settle();
    }

    /** Lets the screens' own delayed steps run. */
    private static void later(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A first start, routed by the splash to the event switcher of the built-in group. */
    private EventSwitcherActivity switcher() throws InterruptedException {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
        start(SplashActivity.class, null);
        later(2);
        settle();
        Intent toSwitcher = nextStarted();
        assertEquals(EventSwitcherActivity.class.getName(), toSwitcher.getComponent().getClassName());
        return start(EventSwitcherActivity.class, toSwitcher);
    }

    @Test
    public void typedCodeOfASecuredGroupOpensTheLoginOverTheSwitcher() throws Exception {
        SplashActivity splash = codeEntry();
        assertEquals(View.VISIBLE, splash.binding.cardView.getVisibility());
        typeCode(splash, "482913");
        assertTrue(server.requests().contains("GET /api/1/482913/conference-group.json"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(EventSwitcherActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(names(MKApp.instance.getApiManager().getGroups()).contains("BDD Speakers"));
    }

    @Test
    public void unknownOrEmptyCodeStaysOnTheCodeCard() throws Exception {
        SplashActivity splash = codeEntry();
        typeCode(splash, "111111");
        assertNull(nextStarted());
        assertTrue(texts(splash).contains("There are no groups."));
        int asked = server.requests().size();
        typeCode(splash, "   ");
        assertEquals(asked, server.requests().size());
        assertNull(nextStarted());
    }

    @Test
    public void switcherListsTheGroupsEventAndOpensIt() throws Exception {
        EventSwitcherActivity switcher = switcher();
        assertTrue(server.requests().contains("GET /api/1/5929/conference-group.json"));
        assertTrue(texts(switcher).contains("Baltic Developer Days 2027"));
        RecyclerView list = find(switcher.getWindow().getDecorView(), RecyclerView.class, 1);
        list.getChildAt(0).performClick();
        settle();
        Intent restart = nextStarted();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals("bdd-2027", ((app.model.Conference) restart.getSerializableExtra("conference")).slug);
    }

    @Test
    public void protectedEventAsksForItsAccessCode() throws Exception {
        speakerSignsIn();
        EventSwitcherActivity switcher = start(EventSwitcherActivity.class, null);
        switcher.binding.tabs.getTabAt(1).view.performClick();
        settle();
        assertTrue(texts(switcher).contains("BDD 2027 Workshop Day (speakers only)"));
        find(switcher.getWindow().getDecorView(), RecyclerView.class, 1).getChildAt(0).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts2(agreement.getWindow().getDecorView()).contains("Speakers' day materials are confidential."));
        press(agreement.getButton(DialogInterface.BUTTON_POSITIVE));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        sendAccessCode("gdynia-2026");
        assertNull(nextStarted());
        assertFalse(new EncryptedPrefs("config_bdd-workshop-day", false).getBoolean("accessCodeConfirmed", false));

        find(switcher.getWindow().getDecorView(), RecyclerView.class, 1).getChildAt(0).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        sendAccessCode("gdynia-2027");
        assertEquals(2, Collections.frequency(server.requests(), "POST /api/1/bdd-workshop-day/check-general-password.json"));
        Intent restart = nextStarted();
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(new EncryptedPrefs("config_bdd-workshop-day", false).getBoolean("accessCodeConfirmed", false));
        // The splash opens the event, whose settings ask for a PIN and show a banner: the lock screen comes over its
        // main screen.
        open(SplashActivity.class, restart);
        later(2);
        settle();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started(MainActivity.class)).setup();
        settle();
        started(LockScreenActivity.class);
        // Back from the background, the event's banner comes over the main screen too.
        main.pause().stop();
        main.restart();
        main.resume();
        later(2);
        settle();
        started(BannerActivity.class);
        main.pause().stop().destroy();
    }

    @Test
    public void typedCodeOfAnEventWithAnAgreementAsksForItBeforeTheEventOpens() throws Exception {
        speakerSignsIn();
        // Signed in, the speaker types the code again: the group's one event asks for its agreement first.
        typeCode(codeEntry(), "482913");
        AlertDialog agreement = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts2(agreement.getWindow().getDecorView()).contains("Speakers' day materials are confidential."));
        assertEquals("Cancel", agreement.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("I agree", agreement.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        confirm();
        later(2);
        settle();
        started(MainActivity.class);
    }

    /** The speaker types the code of his group on the splash and signs in on the login screen it opens. */
    private void speakerSignsIn() throws InterruptedException {
        typeCode(codeEntry(), "482913");
        LoginActivity login = start(LoginActivity.class, nextStarted());
        androidx.fragment.app.Fragment form = login.getSupportFragmentManager().getFragments().get(0);
        ((TextView) form.requireView().findViewById(R.id.editPersonName)).setText("tomasz.wisniewski@example.com");
        ((TextView) form.requireView().findViewById(R.id.editCode)).setText("Speaker#2027");
        form.requireView().findViewById(R.id.buttonSendCode).performClick();
        settle();
        while (nextStarted() != null) { }
    }

    /** Types the code into the access-code prompt and sends it. */
    private static void sendAccessCode(String code) throws InterruptedException {
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The prompt's only field says what it asks for.
        assertEquals("Access code", String.valueOf(((TextView) prompt.findViewById(R.id.id_amount_input)).getHint()));
        ((TextView) prompt.findViewById(R.id.id_amount_input)).setText(code);
        press(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
    }

    @Test
    public void lostConnectionShowsTheOverlayUntilItIsBack() throws Exception {
        EventSwitcherActivity switcher = switcher();
        androidx.localbroadcastmanager.content.LocalBroadcastManager broadcasts =
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(switcher);
        broadcasts.sendBroadcast(new Intent("EVENT_CONNECTION").putExtra("status", false));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(switcher.getOverlayView());
        broadcasts.sendBroadcast(new Intent("EVENT_CONNECTION").putExtra("status", true));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(switcher.getOverlayView());
    }

    /**
     * Every screen but the splash and the banner asks Play for an update when it resumes. Without the Play Store the
     * library answers "-9" and the program leaves the screen as it is: it shows nothing and blocks nothing then.
     */
    @Test
    public void updateCheckOnResumeRunsToPlaysAnswerAndTheScreenStaysOpen() throws Exception {
        EventSwitcherActivity switcher = switcher();
        List<String> play = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayCore")) play.add(item.msg);
        assertTrue(play.toString(), play.toString().contains("onError(-9)"));
        assertFalse(switcher.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void switcherAddsByCodeAndRemovesTheGroup() throws Exception {
        EventSwitcherActivity switcher = switcher();
        Shadows.shadowOf(switcher).clickMenuItem(R.id.menu_switcher_add);
        Intent add = nextStarted();
        assertEquals(SplashActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("showInput", false));

        Shadows.shadowOf(switcher).clickMenuItem(R.id.menu_switcher_remove);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        press(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        settle();
        assertTrue(MKApp.instance.getApiManager().getGroups().isEmpty());
        assertFalse(texts(switcher).contains("Baltic Developer Days 2027"));
    }

    @Test
    public void sortSettingsAreKeptForTheEventLists() throws Exception {
        EventSwitcherActivity switcher = switcher();
        Shadows.shadowOf(switcher).clickMenuItem(R.id.menu_switcher_sort);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RadioGroup order = sheet.findViewById(R.id.id_radio_group);
        // Order 1 lists the events by start date, oldest first; the box, once checked, leaves out past events.
        assertEquals("Oldest first", ((TextView) order.getChildAt(1)).getText().toString());
        assertEquals("Hide past events", ((TextView) sheet.findViewById(R.id.id_show_checkbox)).getText().toString());
        order.getChildAt(1).performClick();
        sheet.findViewById(R.id.id_show_checkbox).performClick();
        EncryptedPrefs prefs = new EncryptedPrefs("publicConfig", false);
        assertEquals(1, prefs.getInt("events_order", 0));
        assertFalse(prefs.getBoolean("events_show_old", true));
    }

    /** MKApp starts the lock screen this way over every screen while the event requires a PIN. */
    private static LockScreenActivity lockScreen() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LockScreenActivity.class);
        return Robolectric.buildActivity(LockScreenActivity.class, intent).setup().get();
    }

    private static void enterPin(LockScreenActivity lock, String pin, String confirmation) {
        ((TextView) lock.findViewById(R.id.lockPinInput)).setText(pin);
        ((TextView) lock.findViewById(R.id.lockConfirmInput)).setText(confirmation);
        lock.findViewById(R.id.lockButtonUnlock).performClick();
    }

    @Test
    public void pinIsSetOnceAndThenUnlocks() {
        LockScreenActivity lock = lockScreen();
        enterPin(lock, "2027", "2027");
        assertTrue(lock.isFinishing());

        LockScreenActivity again = lockScreen();
        assertEquals(View.GONE, again.findViewById(R.id.lockConfirmLayout).getVisibility());
        enterPin(again, "7202", "");
        assertFalse(again.isFinishing());
        assertTrue(texts2(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Wrong PIN."));
        enterPin(again, "2027", "");
        assertTrue(again.isFinishing());
    }

    @Test
    public void newPinMustBeLongEnoughAndConfirmedAndOnlyTheSwitcherLeadsAway() {
        LockScreenActivity lock = lockScreen();
        com.google.android.material.textfield.TextInputLayout pinLayout = lock.findViewById(R.id.lockPinLayout);
        enterPin(lock, "27", "27");
        assertEquals("The PIN must have 4 digits.", String.valueOf(pinLayout.getError()));
        enterPin(lock, "2027", "2028");
        assertEquals("The PINs do not match.", String.valueOf(pinLayout.getError()));
        lock.finish();
        assertFalse(lock.isFinishing());
        lock.findViewById(R.id.lockButtonSwitchEvent).performClick();
        assertEquals(EventSwitcherActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void bannerWithoutAConfiguredImageClosesAtOnce() {
        BannerActivity banner = Robolectric.buildActivity(BannerActivity.class).setup().get();
        assertTrue(banner.isFinishing());
    }

    private static List<String> names(List<app.model.ConferenceGroup> groups) {
        List<String> out = new ArrayList<>();
        for (app.model.ConferenceGroup group : groups) out.add(group.name);
        return out;
    }

    private static List<String> texts2(View view) {
        List<String> out = new ArrayList<>();
        walk(view, out);
        return out;
    }

    private static void walk(View view, List<String> out) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) walk(((ViewGroup) view).getChildAt(i), out);
    }

    /** The views of the type in view order; skip passes over the first ones (the pager's own list comes first). */
    private static <V extends View> V find(View view, Class<V> type, int skip) {
        List<V> all = new ArrayList<>();
        gather(view, type, all);
        return all.size() > skip ? all.get(skip) : null;
    }

    private static <V extends View> void gather(View view, Class<V> type, List<V> out) {
        if (type.isInstance(view)) out.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) gather(((ViewGroup) view).getChildAt(i), type, out);
        }
    }

    /**
     * Job 6: the speakers' group requires a newer app (2025.1.0) than this one, so its login screen asks Play for the
     * update when it resumes, and again when Play's update flow (request 100011) comes back without the update. Play
     * does not answer here (its library answers "-9"), so the flow itself is not started.
     */
    @Test
    public void requiredUpdateIsAskedForAgainWhenItsFlowComesBackWithoutIt() throws Exception {
        typeCode(codeEntry(), "482913");
        LoginActivity login = start(LoginActivity.class, nextStarted());
        int asked = playAnswers();
        assertTrue(asked > 0);
        login.onActivityResult(100011, android.app.Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(asked + 1, playAnswers());
        assertFalse(login.isFinishing());
    }

    /** How often Play's library has answered the app's update checks with "-9" (no Play Store). */
    private static int playAnswers() {
        int answers = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PlayCore")) if (item.msg.contains("onError(-9)")) answers++;
        return answers;
    }
}
