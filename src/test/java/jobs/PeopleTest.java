package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import app.databinding.FrameListRefreshFragmentBinding;
import app.network.callbacks.UserService;
import app.screens.ActivitiesFragment;
import app.screens.EventListFragment;
import app.screens.EventsFragment;
import app.ui3.TimerFragment;
import app.util.EditTextUtil;
import model.Contact2;
import model.ModuleItem;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.ActivitiesActivity;
import pl.elnobex.mkonferencja.activities.ActivityDetailActivity;
import pl.elnobex.mkonferencja.activities.BusinessCardActivity;
import pl.elnobex.mkonferencja.activities.GalleryDetailActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.ParticipantsActivity;
import pl.elnobex.mkonferencja.activities.ProfileActivity;
import pl.elnobex.mkonferencja.meeting.MeetingActivity;

/**
 * Jobs 24, 27 and 28 of event bdd-2027 (group 5929) for the logged-in attendee maria: activities, business cards,
 * organiser contacts.
 */
public class PeopleTest extends JobTest {

    @Before
    public void startPush() {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
    }

    private static void later(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Opens the drawer entry of the type and lets its screen load. */
    private static Fragment moduleScreen(MainActivity main, int type) throws InterruptedException {
        for (ModuleItem item : (List<ModuleItem>) main.eventConfig().menuItems) {
            if (item.getType() == type) {
                tapDrawerRow(main, item);
                settle();
                assertEquals(item.title, main.getSupportActionBar().getTitle().toString());
                return main.currentFragment;
            }
        }
        throw new AssertionError("no drawer entry of type " + type);
    }

    /** Whether a request path so far contains the text. */
    private boolean requested(String text) {
        return server.requests().toString().contains(text);
    }

    private static String joined(Activity screen) {
        return String.join(" | ", texts(screen));
    }

    // ---- jobs 25 and 26: participants and someone else's profile ---------------------------------

    /**
     * The participants list of the drawer's networking entry names the event's people; Tomasz's row opens his
     * profile, whose business-card button exchanges cards with him at the server.
     */
    @Test
    public void participantsAreListedByNameAndAProfileExchangesCards() throws Exception {
        MainActivity main = openEvent();
        String shown = module(main, 36);
        assertTrue(requested("participants-integrated.json"));
        assertTrue(shown, shown.contains("Anna Nowak"));
        assertTrue(shown, shown.contains("Maria Kowalczyk"));
        // A pull on the list asks the server for the participants again; its spinner stops once they have come.
        SwipeRefreshLayout list = main.findViewById(R.id.swipeRefresh);
        int asked = server.requests().size();
        Field pulled = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pulled.setAccessible(true);
        list.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) pulled.get(list)).onRefresh();
        settle();
        assertTrue(server.requests().subList(asked, server.requests().size()).toString().contains("participants-integrated.json"));
        assertFalse(list.isRefreshing());
        tap(main.getWindow().getDecorView(), "Tomasz Wiśniewski");
        ProfileActivity profile = open(ProfileActivity.class, started(ProfileActivity.class));
        assertTrue(joined(profile), texts(profile).contains("Tomasz Wiśniewski"));
        assertTrue(joined(profile), texts(profile).contains("Principal engineer, Amberlake Systems"));
        // His name is readable on the header in the event's colour, and so is his e-mail on its button.
        assertEquals(profile.getColor(R.color.text_on_primary), profile.binding.textName.getCurrentTextColor());
        assertNotEquals(profile.binding.imageButtonEmail.getCurrentTextColor(),
                androidx.core.view.ViewCompat.getBackgroundTintList(profile.binding.imageButtonEmail).getDefaultColor());
        // The profile's picture opens full screen.
        profile.binding.imageAvatar.performClick();
        started(GalleryDetailActivity.class);
        profile.binding.fabNewCard.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        confirm();
        settle();
        assertTrue(requested("POST /api/1/secured/user/bdd-2027/business-card/request.json"));
        // Maria's collected cards now hold Tomasz's, as the server made it from his entry.
        String cards = module(main, 26);
        assertTrue(cards, cards.contains("Tomasz Wiśniewski"));
        // A card opens its owner's profile.
        row(main.getWindow().getDecorView(), "Tomasz Wiśniewski").performClick();
        started(ProfileActivity.class);
    }

    /** Job 25, tag filter: a tag picked in the participants list's menu lists the people who have it. */
    @Test
    public void aTagPickedInTheParticipantsMenuListsThePeopleWithIt() throws Exception {
        MainActivity main = openEvent();
        module(main, 36);
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_tags);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ListView tags = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("#Mobile", tags.getAdapter().getItem(1));
        Shadows.shadowOf(tags).performItemClick(1);
        settle();
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.containsAll(List.of("Anna Nowak", "Tomasz Wiśniewski")));
        assertFalse(shown.toString(), shown.contains("Maria Kowalczyk"));
    }

    /** Job 25, order: the menu's order item switches the list between last names and points, and says which. */
    @Test
    public void theOrderItemSwitchesTheParticipantsBetweenNamesAndPoints() throws Exception {
        MainActivity main = openEvent();
        module(main, 36);
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_sort_order);
        settle();
        String shown = texts(main).toString();
        assertTrue(shown, shown.contains("Sorted by last name") && shown.indexOf("Anna Nowak") < shown.indexOf("Tomasz Wiśniewski"));
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_sort_order);
        settle();
        shown = texts(main).toString();
        // Tomasz has 85 points, Anna 40.
        assertTrue(shown, shown.contains("Sorted by points") && shown.indexOf("Tomasz Wiśniewski") < shown.indexOf("Anna Nowak"));
    }

    // ---- job 24: activities ----------------------------------------------------------------------

    /** As activityDetail(main, name), for maria. */
    private ActivityDetailActivity activityDetail(String name) throws Exception {
        return activityDetail(openEvent(), name);
    }

    /** Opens the activity of the "Evening events" category from the drawer's activities module. */
    private ActivityDetailActivity activityDetail(MainActivity main, String name) throws Exception {
        assertTrue(moduleScreen(main, 21) instanceof ActivitiesFragment);
        assertTrue(joined(main), texts(main).contains("Evening events"));
        tap(main.getWindow().getDecorView(), "Evening events");
        ActivitiesActivity category = open(ActivitiesActivity.class, started(ActivitiesActivity.class));
        // The list shows the activities that fit under the screen's action bar; the last comes in as it scrolls.
        ListView list = ((FrameListRefreshFragmentBinding) ((ActivitiesFragment) category.contentFragment).contentView).getListView();
        list.setSelection(list.getCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertTrue(joined(category), texts(category).contains(name));
        tap(category.getWindow().getDecorView(), name);
        return open(ActivityDetailActivity.class, started(ActivityDetailActivity.class));
    }

    /**
     * Job 13: the tap on an activity's push opens the activities module; once the device holds the activities, the same
     * tap opens the activity too.
     */
    @Test
    public void activityNotificationOpensTheActivity() throws Exception {
        MainActivity main = openEvent("maria.kowalczyk@events.example", "Attendee#2027", "activity.VIEW", "1");
        settle();
        assertEquals(21, main.currentModuleId);
        open(MainActivity.class, main.getIntent());
        ActivityDetailActivity detail = open(ActivityDetailActivity.class, started(ActivityDetailActivity.class));
        assertTrue(joined(detail), texts(detail).contains("Speakers' dinner"));
    }

    /** Maria holds the walk's one place: the detail offers her the cancel; its back button leaves it. */
    @Test
    public void fullActivityOffersNoSignUp() throws Exception {
        ActivityDetailActivity detail = activityDetail("Sunset city walk");
        assertTrue(joined(detail), texts(detail).contains("This activity is full."));
        // Maria has its one place: her button is the one to cancel with.
        assertEquals("Cancel sign-up", detail.binding.buttonRegisterActivity.getText().toString());
        // The round back button over the header leaves the detail and opens no other screen.
        clickable(detail.binding.buttonBack).performClick();
        assertTrue(detail.isFinishing());
        assertNull(nextStarted());
    }

    /** Piotr is not among the walk's participants: its one place is taken, and he cannot sign up. */
    @Test
    public void fullActivityOffersNoSignUpToOthers() throws Exception {
        ActivityDetailActivity detail = activityDetail(openEvent("piotr.zielinski@example.com", "Attendee#2027"), "Sunset city walk");
        assertTrue(joined(detail), texts(detail).contains("This activity is full."));
        assertEquals("Sign up", detail.binding.buttonRegisterActivity.getText().toString());
        assertFalse(detail.binding.buttonRegisterActivity.isEnabled());
    }

    /**
     * Maria signs up for the speakers' dinner, which has free places: the server's answer turns the button to "Signed
     * up"; she cancels, and the place is released.
     */
    @Test
    public void signingUpForAnActivityAndCancelling() throws Exception {
        ActivityDetailActivity detail = activityDetail("Speakers' dinner");
        assertEquals("Sign up", detail.binding.buttonRegisterActivity.getText().toString());
        detail.binding.buttonRegisterActivity.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        confirm();
        settle();
        assertTrue(requested("POST /api/1/secured/bdd-2027/activity/register.json"));
        // Her sign-up may be cancelled until four hours before the dinner: the button offers it.
        assertTrue(joined(detail), texts(detail).contains("Signed up\nYou can cancel your sign-up until 15 June 2027, 15:00."));
        assertEquals("Cancel sign-up", detail.binding.buttonRegisterActivity.getText().toString());
        assertTrue(detail.binding.buttonRegisterActivity.isEnabled());
        // Signed up, she is reminded of the dinner 15 minutes (the default lead time) before its start.
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) detail.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarmAt(1813078800L - 15 * 60));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Notification shown = Shadows.shadowOf((NotificationManager) detail.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1000000 + 1);
        assertNotNull(shown);
        assertEquals("Speakers' dinner", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Starts in 15 min", shown.extras.getString(Notification.EXTRA_TEXT));

        detail.binding.buttonRegisterActivity.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        confirm();
        settle();
        assertTrue(requested("POST /api/1/secured/bdd-2027/activity/cancel.json"));
        assertEquals("Sign up", detail.binding.buttonRegisterActivity.getText().toString());
        assertTrue(detail.binding.buttonRegisterActivity.isEnabled());
    }

    /** Piotr signs up for the dinner and cancels: its times stay shown, and he is among its participants only between. */
    @Test
    public void signingUpListsTheUserAmongTheParticipants() throws Exception {
        ActivityDetailActivity detail = activityDetail(openEvent("piotr.zielinski@example.com", "Attendee#2027"), "Speakers' dinner");
        List<String> times = List.of("Start: 15 June 2027, 19:00", "End: 15 June 2027, 22:00");
        assertTrue(joined(detail), texts(detail).containsAll(times) && !texts(detail).contains("Piotr Zieliński"));
        press(detail.binding.buttonRegisterActivity);
        confirm();
        settle();
        List<String> participants = new ArrayList<>();
        gather(detail.binding.linearParticipants, participants);
        assertTrue(joined(detail), texts(detail).containsAll(times) && participants.contains("Piotr Zieliński"));
        // The server keeps him among the dinner's users for the next sync, and takes him out with the cancel.
        assertEquals("[101,102,104]", ((Map<?, ?>) server.rows("bdd-2027", "activities").get(0)).get("users"));
        press(detail.binding.buttonRegisterActivity);
        confirm();
        settle();
        assertTrue(joined(detail), texts(detail).containsAll(times) && !texts(detail).contains("Piotr Zieliński"));
        assertEquals("[101,102]", ((Map<?, ?>) server.rows("bdd-2027", "activities").get(0)).get("users"));
    }

    /**
     * In the activities module's menu Maria sets her reminders to 30 minutes before: the city walk she is signed up for
     * is then reminded of half an hour before its start; then she turns the reminders off.
     */
    @Test
    public void activityReminderTimeIsSetInTheMenu() throws Exception {
        MainActivity main = openEvent();
        ActivitiesFragment activities = (ActivitiesFragment) moduleScreen(main, 21);
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_notifications);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        TimerFragment sheet = (TimerFragment) activities.getParentFragmentManager().findFragmentByTag("NotificationTimeDialogFragment");
        sheet.binding.buttonThirty.performClick();
        settle();
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE));
        alarms.fireAlarm(alarmAt(1812988800L - 30 * 60));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Notification shown = Shadows.shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(1000000 + 2);
        assertEquals("Sunset city walk", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Starts in 30 min", shown.extras.getString(Notification.EXTRA_TEXT));

        // The sheet's last button turns the reminders off: the bell says so, also in a menu built anew.
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_notifications);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        sheet = (TimerFragment) activities.getParentFragmentManager().findFragmentByTag("NotificationTimeDialogFragment");
        assertEquals("No reminder", sheet.binding.buttonCustom.getText().toString());
        sheet.binding.buttonCustom.performClick();
        settle();
        assertEquals(R.drawable.ic_notifications_off_24, Shadows.shadowOf(activities.filterItem.getIcon()).getCreatedFromResId());
        main.invalidateOptionsMenu();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.ic_notifications_off, Shadows.shadowOf(activities.filterItem.getIcon()).getCreatedFromResId());
    }

    // ---- job 27: business cards ------------------------------------------------------------------

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void businessCardsListTheCollectedCardsAndExportThemAsVCards() throws Exception {
        MainActivity main = openEvent();
        assertTrue(moduleScreen(main, 26) instanceof EventListFragment);
        // The three buttons share their row: none is squeezed to a letter a line.
        for (int id : new int[] {R.id.button, R.id.secondButton, R.id.thirdButton}) {
            int lines = ((android.widget.TextView) main.findViewById(id)).getLineCount();
            assertTrue(String.valueOf(lines), lines >= 1 && lines <= 2);
        }
        assertTrue(requested("business-cards.json"));
        assertTrue(joined(main), texts(main).contains("Anna Nowak"));
        // A card's buttons each show on one line: its phone and e-mail, which they hold, its save and its delete, whose
        // text and outline the code paints in the event's colours, on no fill.
        android.view.View card = row(main.getWindow().getDecorView(), "Anna Nowak");
        for (int id : new int[] {R.id.buttonPhone, R.id.buttonEmail, R.id.buttonSave, R.id.buttonDeleteContact}) {
            assertEquals(1, ((android.widget.TextView) card.findViewById(id)).getLineCount());
        }
        for (int id : new int[] {R.id.buttonSave, R.id.buttonDeleteContact}) {
            android.view.View button = card.findViewById(id);
            assertEquals(0, android.graphics.Color.alpha(androidx.core.view.ViewCompat.getBackgroundTintList(button)
                    .getColorForState(button.getDrawableState(), -1)));
        }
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
        // A deleted card leaves the list, and the empty list shows the module's own text for none.
        row(main.getWindow().getDecorView(), "Anna Nowak").findViewById(R.id.buttonDeleteContact).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        confirm();
        settle();
        assertTrue(requested("POST /api/1/secured/user/bdd-2027/business-card/delete.json"));
        assertTrue(joined(main), texts(main).contains("Nothing here yet"));
    }

    /** Piotr's "No" to "Delete this contact?" keeps Jan's card; his "Yes" deletes it. */
    @Test
    public void aBusinessCardIsDeletedOnYesAndKeptOnNo() throws Exception {
        MainActivity main = openEvent("piotr.zielinski@example.com", "Attendee#2027");
        moduleScreen(main, 26);
        row(main.getWindow().getDecorView(), "Jan Kamiński").findViewById(R.id.buttonDeleteContact).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No", prompt.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        press(prompt.getButton(DialogInterface.BUTTON_NEGATIVE));
        settle();
        assertFalse(requested("business-card/delete.json"));
        assertTrue(joined(main), texts(main).contains("Jan Kamiński"));
        row(main.getWindow().getDecorView(), "Jan Kamiński").findViewById(R.id.buttonDeleteContact).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        confirm();
        settle();
        assertTrue(requested("POST /api/1/secured/user/bdd-2027/business-card/delete.json"));
        assertFalse(joined(main), texts(main).contains("Jan Kamiński"));
    }

    /**
     * Job 27, add a contact: without a way to reach her, Maria's "OK" to the prompt opens her card; with it, the
     * participant picked in the business cards' picker is offered a meeting.
     */
    @Test
    public void addingAContactAsksForACompleteProfileThenOffersThePickedParticipantAMeeting() throws Exception {
        MainActivity main = openEvent();
        moduleScreen(main, 26);
        String user = UserService.getUserJson();
        JSONObject unreachable = new JSONObject(user);
        unreachable.getJSONObject("user").put("contactEmail", "").put("contactPhone", "");
        UserService.saveUserConfig(unreachable.toString());
        main.findViewById(R.id.thirdButton).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        confirm();
        started(BusinessCardActivity.class);
        UserService.saveUserConfig(user);
        main.findViewById(R.id.thirdButton).performClick();
        Intent search = started(ParticipantsActivity.class);
        ParticipantsActivity picker = open(ParticipantsActivity.class, search);
        tap(picker.getWindow().getDecorView(), "Tomasz Wiśniewski");
        Shadows.shadowOf(main).receiveResult(search, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        confirm();
        Intent meeting = started(MeetingActivity.class);
        assertEquals("Tomasz Wiśniewski", ((Contact2) meeting.getSerializableExtra("participant")).getName());
    }

    @Test
    public void myBusinessCardIsPrefilledAndSaved() throws Exception {
        MainActivity main = openEvent();
        moduleScreen(main, 26);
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
        moduleScreen(main, 26);
        main.findViewById(R.id.button).performClick();
        BusinessCardActivity card = open(BusinessCardActivity.class, started(BusinessCardActivity.class));
        card.binding.email.setText("maria.kowalczyk@");
        card.binding.buttonSave.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(card.binding.emailLayout.getError());
        // The error stands at the e-mail field, labelled as such.
        assertSame(card.binding.emailLayout, EditTextUtil.getTextInputLayout(card.binding.email));
        assertEquals("Email", String.valueOf(card.binding.emailLayout.getHint()));
        assertTrue(!requested("POST /api/1/secured/user/bdd-2027/user.json"));
    }

    // ---- job 28: organiser contacts --------------------------------------------------------------

    @Test
    public void organiserContactsShowTheContactPersons() throws Exception {
        MainActivity main = openEvent();
        assertTrue(moduleScreen(main, 32) instanceof EventsFragment);
        assertTrue(joined(main), texts(main).contains("Contact"));
        // Both contact persons are description-only entries (type 0).
        List<String> shown = texts(main);
        assertTrue(shown.toString(), shown.contains("Programme questions"));
        assertTrue(shown.toString(), shown.contains("Badges and invoices"));
    }

    /** Joanna's card shows her phone and e-mail on its Call and E-mail buttons, and Call dials her number. */
    @Test
    public void contactPersonCardCallsTheNumberItShows() throws Exception {
        MainActivity main = openEvent();
        moduleScreen(main, 32);
        android.view.View card = row(main.getWindow().getDecorView(), "Joanna Zając");
        android.widget.TextView call = card.findViewById(R.id.kontakt_accept);
        android.widget.TextView mail = card.findViewById(R.id.kontakt_decline);
        assertEquals(android.view.View.VISIBLE, call.getVisibility());
        assertEquals("+48600100303", call.getText().toString());
        assertEquals("press@example.com", mail.getText().toString());
        call.performClick();
        Intent dial = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+48600100303", dial.getDataString());
    }
}
