package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.model.ConferenceGroup;
import app.screens.ActivitiesFragment;
import app.screens.EventListFragment;
import app.screens.EventsFragment;
import model.ModuleItem;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.ActivitiesActivity;
import pl.elnobex.mkonferencja.activities.ActivityDetailActivity;
import pl.elnobex.mkonferencja.activities.BusinessCardActivity;
import pl.elnobex.mkonferencja.activities.LoginActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;

/**
 * Jobs 24, 27 and 28 of event bdd-2027 (group 5929) for the logged-in attendee maria: activities, business cards,
 * organiser contacts.
 */
public class PeopleTest extends JobTest {

    @Before
    public void startPush() {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
    }

    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * Starts the screen as JobTest.start does and keeps it, so that it is closed at the end of the test: a screen left
     * open keeps its receivers, whose work in the next test would read that test's databases while the splash resets them.
     */
    private <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, intent);
        screens.add(controller.setup());
        settle();
        return controller.get();
    }

    @After
    public void closeScreens() throws InterruptedException {
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        settle();
    }

    /** Logs the user in, types the group code 5929 on the splash, takes its event and follows the program to the main screen. */
    private MainActivity openEvent(String login, String password) throws Exception {
        ConferenceGroup group = new ConferenceGroup();
        group.guid = "5929";
        group.slug = "baltic-dev";
        group.name = "Baltic Developer Days";
        group.colorPrimary = "#0D47A1";
        group.colorPrimaryDark = "#002171";
        group.colorAccent = "#FF6F00";
        LoginActivity loginScreen = open(LoginActivity.class, new Intent().putExtra("showBack", false).putExtra("group", group));
        Fragment form = loginScreen.getSupportFragmentManager().getFragments().get(0);
        ((EditText) form.requireView().findViewById(R.id.editPersonName)).setText(login);
        ((EditText) form.requireView().findViewById(R.id.editCode)).setText(password);
        form.requireView().findViewById(R.id.buttonSendCode).performClick();
        settle();
        while (nextStarted() != null) { }

        SplashActivity splash = open(SplashActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class).putExtra("showInput", true));
        later(1);
        splash.binding.editText.setText("5929");
        splash.binding.secondaryButton.performClick();
        settle();
        later(2);
        settle();
        positive();
        settle();
        later(2);
        settle();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = open(MainActivity.class, next);
        while (nextStarted() != null) { }
        return main;
    }

    private MainActivity openEvent() throws Exception {
        return openEvent("maria.kowalczyk@events.example", "Attendee#2027");
    }

    private static void later(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Takes the latest dialog's positive button. */
    private static void positive() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the drawer entry of the type and lets its screen load. */
    private static Fragment module(MainActivity main, int type) throws InterruptedException {
        for (ModuleItem item : (List<ModuleItem>) main.eventConfig().menuItems) {
            if (item.getType() == type) {
                main.openDrawerItem(item, false, false);
                settle();
                assertEquals(item.title, main.getSupportActionBar().getTitle().toString());
                return main.currentFragment;
            }
        }
        throw new AssertionError("no drawer entry of type " + type);
    }

    /** The next started screen of the class, passing over others. */
    private static Intent started(Class<?> screen) {
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /** Clicks the row of the list (a ListView or a RecyclerView under the view) that shows the text. */
    private static void tap(View root, String text) {
        View row = row(root, text);
        assertNotNull(text, row);
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            row.performClick();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(View view, String text) {
        if (view instanceof AdapterView || view instanceof RecyclerView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> out = new ArrayList<>();
                gather(list.getChildAt(i), out);
                if (out.contains(text)) return list.getChildAt(i);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void gather(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) gather(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Whether a request path so far contains the text. */
    private boolean requested(String text) {
        return server.requests().toString().contains(text);
    }

    private static String joined(Activity screen) {
        return String.join(" | ", texts(screen));
    }

    // ---- job 24: activities ----------------------------------------------------------------------

    /** Opens the activity of the "Evening events" category from the drawer's activities module. */
    private ActivityDetailActivity activityDetail(String name) throws Exception {
        MainActivity main = openEvent();
        assertTrue(module(main, 21) instanceof ActivitiesFragment);
        assertTrue(joined(main), texts(main).contains("Evening events"));
        tap(main.getWindow().getDecorView(), "Evening events");
        ActivitiesActivity category = open(ActivitiesActivity.class, started(ActivitiesActivity.class));
        assertTrue(joined(category), texts(category).contains(name));
        tap(category.getWindow().getDecorView(), name);
        return open(ActivityDetailActivity.class, started(ActivityDetailActivity.class));
    }

    @Test
    public void fullActivityOffersNoSignUp() throws Exception {
        ActivityDetailActivity detail = activityDetail("Sunset city walk");
        assertTrue(joined(detail), texts(detail).contains("This activity is full."));
        assertTrue(!detail.binding.buttonRegisterActivity.isEnabled());
    }

    // ---- job 27: business cards ------------------------------------------------------------------

    @Test
    public void businessCardsListTheCollectedCardsAndExportThemAsVCards() throws Exception {
        MainActivity main = openEvent();
        assertTrue(module(main, 26) instanceof EventListFragment);
        assertTrue(requested("business-cards.json"));
        assertTrue(joined(main), texts(main).contains("Anna Nowak"));
        main.findViewById(R.id.secondButton).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The share chooser names no screen of the program's own.
        Intent share = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String written = "";
        for (File f : Files.walk(main.getFilesDir().getParentFile().toPath()).map(java.nio.file.Path::toFile).toArray(File[]::new)) {
            if (f.getName().equals("contacts.vcf")) written = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        }
        assertTrue(written, written.contains("FN:Anna Nowak"));
        assertTrue(written, written.contains("ORG:Baltic Dev Foundation"));
    }

    @Test
    public void myBusinessCardIsPrefilledAndSaved() throws Exception {
        MainActivity main = openEvent();
        module(main, 26);
        main.findViewById(R.id.button).performClick();
        BusinessCardActivity card = open(BusinessCardActivity.class, started(BusinessCardActivity.class));
        assertEquals("Maria", card.binding.editFirstName.getText().toString());
        card.binding.editCompany.setText("Amber Apps");
        card.binding.buttonSave.performClick();
        settle();
        assertTrue(requested("POST /api/1/secured/user/bdd-2027/user.json"));
        assertTrue(app.network.callbacks.UserService.getUserJson(), app.network.callbacks.UserService.getUserJson().contains("Amber Apps"));
    }

    @Test
    public void myBusinessCardWithAMistypedEmailIsNotSent() throws Exception {
        MainActivity main = openEvent();
        module(main, 26);
        main.findViewById(R.id.button).performClick();
        BusinessCardActivity card = open(BusinessCardActivity.class, started(BusinessCardActivity.class));
        card.binding.email.setText("maria.kowalczyk@");
        card.binding.buttonSave.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(card.binding.emailLayout.getError());
        assertTrue(!requested("POST /api/1/secured/user/bdd-2027/user.json"));
    }

    // ---- job 28: organiser contacts --------------------------------------------------------------

    @Test
    public void organiserContactsShowTheContactPersons() throws Exception {
        MainActivity main = openEvent();
        assertTrue(module(main, 32) instanceof EventsFragment);
        // Both contact persons are description-only entries (type 0).
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.contains("Programme questions"));
        assertTrue(shown.toString(), shown.contains("Badges and invoices"));
    }
}
