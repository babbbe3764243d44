package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import app.model.AgendaItem;
import app.screens.AboutFragment;
import app.screens.CredentialsFragment;
import app.screens.AgendaFragment;
import app.databinding.CredentialsBinding;
import model.ModuleItem;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.PrivacyPolicyActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;

/** Jobs 12 to 16: the main screen, opening it from a notification, privacy policy and terms, about, feedback. */
public class MainScreenTest extends JobTest {

    @Before
    public void startPush() {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
    }

    /** Types the code of group 5929 on the splash and returns the intent of the main screen the splash opens for its event. */
    private Intent enterEvent() throws InterruptedException {
        typeCode("5929");
        pause(3);
        return lastStarted(MainActivity.class);
    }

    /** The last started screen of the class, looking through everything started since. */
    private static Intent lastStarted(Class<?> screen) {
        Intent found = null;
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(screen.getName())) found = next;
        }
        assertNotNull(screen.getSimpleName() + " started", found);
        return found;
    }

    /** Lets the screens' own delays run out, then their server work settle. */
    private static void pause(int seconds) throws InterruptedException {
        settle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    /**
     * With the points module on, the user read after the login is followed by one report of the profile's filled fields
     * (gamification-array.json), and the user is not read again in a loop.
     */
    @Test
    public void fetchedUserIsFollowedByOneProfileReport() throws Exception {
        openEvent();
        settle();
        long reports = server.requests().stream().filter(r -> r.endsWith("/gamification-array.json")).count();
        long userReads = server.requests().stream().filter(r -> r.equals("GET /api/1/secured/user/user.json")).count();
        assertTrue(server.requests().toString(), reports >= 1);
        assertTrue("user read " + userReads + " times, reported " + reports, userReads < 5);
    }

    /** Three steps of the splash chain lead to the main screen (the splash closed, the event set up, the splash's time up): it opens once. */
    @Test
    public void theSplashOpensTheMainScreenOnce() throws Exception {
        signIn("maria.kowalczyk@events.example", "Attendee#2027");
        typeCode("5929");
        pause(3);
        started(MainActivity.class);
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            assertFalse(MainActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void chosenEventOpensTheMainScreenAndEveryOpenDrawerEntryItsScreen() throws Exception {
        MainActivity main = start(MainActivity.class, enterEvent());
        assertTrue(main.currentFragment instanceof AgendaFragment);
        assertEquals("Agenda", main.getSupportActionBar().getTitle().toString());
        for (ModuleItem item : (List<ModuleItem>) main.eventConfig().menuItems) {
            // Locked entries need a login.
            if (item.locked) continue;
            tapDrawerRow(main, item);
            settle();
            assertEquals(item.getType(), main.currentModuleId);
            assertNotNull("type " + item.getType(), main.currentFragment);
            assertTrue("type " + item.getType(), main.currentFragment.isAdded());
            assertEquals(item.title, main.getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    public void lockedEntryWhileLoggedOutAsksForALoginAndBackReturnsToTheStartModule() throws Exception {
        MainActivity main = start(MainActivity.class, enterEvent());
        tapDrawerRow(main, entry(main, 5));
        settle();
        tapDrawerRow(main, entry(main, 19));
        settle();
        assertEquals(5, main.currentModuleId);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("DialogLoginRequired"));
        main.onBackPressed();
        settle();
        assertEquals(3, main.currentModuleId);
    }

    @Test
    public void mainScreenWithoutAChosenEventSendsTheUserBackToTheSplash() throws Exception {
        start(MainActivity.class, new Intent().putExtra("action", "agenda.VIEW").putExtra("id", "1"));
        Intent next = nextStarted();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void agendaNotificationOpensTheAgendaAndTheSession() throws Exception {
        openEvent();
        // The event's data is on the device when the user taps the push: its tap opens the main screen with the push's fields.
        Intent push = new Intent(ApplicationProvider.getApplicationContext(), MainActivity.class);
        push.putExtra("slug", (String) MKApp.instance.getCredentials().first).putExtra("action", "agenda.VIEW").putExtra("id", "1");
        MainActivity main = open(MainActivity.class, push);
        assertEquals(3, main.currentModuleId);
        Intent next = nextStarted();
        while (next != null && next.getComponent() == null) next = nextStarted();
        assertEquals(AgendaDetailActivity.class.getName(), next.getComponent().getClassName());
        AgendaDetailActivity detail = open(AgendaDetailActivity.class, next);
        assertFalse(detail.isFinishing());
        assertTrue(texts(detail).toString(), texts(detail).contains("Opening keynote: Apps that survive bad networks"));
    }

    /** A tapped agenda link (links.example/x/<guid>) opens the splash, which passes it on to the main screen and its item. */
    @Test
    public void agendaLinkOpensTheItemThroughTheSplash() throws Exception {
        openEvent();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/x/agenda-1"),
                ApplicationProvider.getApplicationContext(), SplashActivity.class);
        open(SplashActivity.class, link);
        pause(2);
        Intent next = started(MainActivity.class);
        assertEquals("https://links.example/x/agenda-1", next.getStringExtra("AGENDA_GUID"));
        open(MainActivity.class, next);
        AgendaItem item = (AgendaItem) started(AgendaDetailActivity.class).getSerializableExtra("tag_agenda_item");
        assertEquals("Opening keynote: Apps that survive bad networks", item.title);
    }

    @Test
    public void privacyPolicyFromTheMenuShowsTheEventsPolicy() throws Exception {
        MainActivity main = start(MainActivity.class, enterEvent());
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_privacy_policy);
        Intent next = nextStarted();
        while (next != null && next.getComponent() == null) next = nextStarted();
        assertEquals(PrivacyPolicyActivity.class.getName(), next.getComponent().getClassName());
        PrivacyPolicyActivity policy = start(PrivacyPolicyActivity.class, next);
        String shown = Shadows.shadowOf((WebView) policy.binding.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("We keep your data only for running the event."));
    }

    @Test
    public void privacyPolicyWithoutAnEventShowsTheTextItWasGiven() throws Exception {
        PrivacyPolicyActivity policy = start(PrivacyPolicyActivity.class,
                new Intent().putExtra("text", "<p>We keep your e-mail address for the event only.</p>"));
        WebView webView = (WebView) policy.binding.webView;
        String shown = Shadows.shadowOf(webView).getLastLoadDataWithBaseURL().data;
        assertTrue(shown, shown.contains("We keep your e-mail address for the event only."));
        assertEquals("Privacy policy", policy.getTitle().toString());
    }

    @Test
    public void aboutShowsTheVersion() throws Exception {
        MainActivity main = start(MainActivity.class, enterEvent());
        tapDrawerRow(main, entry(main, 5));
        settle();
        assertTrue(main.currentFragment instanceof AboutFragment);
        boolean version = false;
        for (String text : texts(main)) version |= text.contains("2024.2.1");
        assertTrue(texts(main).toString(), version);
        // The licences button's text and outline take the event's accent colour, on no fill.
        android.view.View licences = main.findViewById(R.id.buttonContact);
        assertEquals(0, android.graphics.Color.alpha(androidx.core.view.ViewCompat.getBackgroundTintList(licences)
                .getColorForState(licences.getDrawableState(), -1)));
    }

    @Test
    public void feedbackIsSentToTheOrganiser() throws Exception {
        MainActivity main = start(MainActivity.class, enterEvent());
        tapDrawerRow(main, entry(main, 16));
        settle();
        CredentialsBinding form = (CredentialsBinding) ((CredentialsFragment) main.currentFragment).binding;
        form.firstInput.setText("The coffee ran out at ten.");
        form.secondInput.setText("maria.kowalczyk@events.example");
        assertTrue(form.submitButton.isEnabled());
        form.submitButton.performClick();
        settle();
        assertTrue(server.requests().toString(), server.requests().toString().contains("feedback.json"));
    }

    /** Job 12: the drawer and the toolbar name the modules with the titles the event gives them, not the built-in ones. */
    @Test
    public void theDrawerAndTheToolbarShowTheEventsOwnTitles() throws Exception {
        MainActivity main = openEvent();
        View drawer = main.navigationDrawerFragment.requireView();
        assertNotNull(row(drawer, "My badge"));
        assertNull(row(drawer, "My code"));
        module(main, 21);
        assertEquals("Side events", main.getSupportActionBar().getTitle().toString());
    }

    /** Job 36: the tap on a notification.VIEW push opens the notifications list (the drawer's type 37). */
    @Test
    public void notificationPushOpensTheNotificationsList() throws Exception {
        MainActivity main = openEvent("maria.kowalczyk@events.example", "Attendee#2027", "notification.VIEW", "1");
        assertEquals(37, main.currentModuleId);
        String shown = texts(main).toString();
        assertTrue(shown, shown.contains("Doors open at 8:00. Pick up your badge at the registration desk."));
    }
}
