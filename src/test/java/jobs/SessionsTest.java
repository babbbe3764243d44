package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import app.model.ConferenceGroup;
import model.ModuleItem;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.activities.AgendaQuestionsActivity;
import pl.elnobex.mkonferencja.activities.LoginActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.SpeakerActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.activities.VideoActivity;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;

/**
 * Jobs 19 to 23 on event bdd-2027 (group 5929): questions to the speaker and their moderation, the speaker's profile,
 * live streams, an agenda item's materials and agenda reminders.
 */
public class SessionsTest extends JobTest {
    private static final String KEYNOTE = "Opening keynote: Apps that survive bad networks";

    @Before
    public void startPush() throws Exception {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
    }



    /**
     * Logs the user in, types the group code 5929 on the splash, takes the group's event and follows the program to
     * the main screen, whose start syncs the event.
     */
    private MainActivity openEvent(String login, String password) throws Exception {
        ConferenceGroup group = new ConferenceGroup();
        group.guid = "5929";
        group.slug = "baltic-dev";
        group.name = "Baltic Developer Days";
        group.colorPrimary = "#0D47A1";
        group.colorPrimaryDark = "#002171";
        group.colorAccent = "#FF6F00";
        LoginActivity loginScreen = start(LoginActivity.class, new Intent().putExtra("showBack", false).putExtra("group", group));
        Fragment form = loginScreen.getSupportFragmentManager().getFragments().get(0);
        ((EditText) form.requireView().findViewById(R.id.editPersonName)).setText(login);
        ((EditText) form.requireView().findViewById(R.id.editCode)).setText(password);
        form.requireView().findViewById(R.id.buttonSendCode).performClick();
        settle();
        while (nextStarted() != null) { }

        SplashActivity splash = start(SplashActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class).putExtra("showInput", true));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.binding.editText.setText("5929");
        splash.binding.secondaryButton.performClick();
        settle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = start(MainActivity.class, next);
        while (nextStarted() != null) { }
        return main;
    }

    private MainActivity openEvent() throws Exception {
        return openEvent("maria.kowalczyk@events.example", "Attendee#2027");
    }

    /** The innermost row of the screen's lists that shows the text. */
    private static View row(View view, String text) {
        if (view instanceof RecyclerView || view instanceof ListView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                List<String> out = new ArrayList<>();
                gather(list.getChildAt(i), out);
                if (out.contains(text)) {
                    View inner = row(list.getChildAt(i), text);
                    return inner != null ? inner : list.getChildAt(i);
                }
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
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) gather(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The child of the group that shows the text. */
    private static View child(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            List<String> out = new ArrayList<>();
            gather(group.getChildAt(i), out);
            if (out.contains(text)) return group.getChildAt(i);
        }
        return null;
    }

    /** Taps the keynote in the agenda and opens the detail screen the agenda started. */
    private AgendaDetailActivity keynote(MainActivity main) throws InterruptedException {
        row(main.getWindow().getDecorView(), KEYNOTE).performClick();
        settle();
        return start(AgendaDetailActivity.class, nextStarted());
    }

    /** From the keynote's detail, the questions list. */
    private AgendaQuestionsActivity questions(AgendaDetailActivity detail) throws InterruptedException {
        // The detail screen wires the questions list to this button.
        detail.binding.buttonShowOnMap.performClick();
        Intent next = nextStarted();
        assertEquals(AgendaQuestionsActivity.class.getName(), next.getComponent().getClassName());
        return start(AgendaQuestionsActivity.class, next);
    }

    private static MainActivity openModule(MainActivity main, int type) throws InterruptedException {
        for (ModuleItem item : (List<ModuleItem>) main.eventConfig().menuItems) {
            if (item.getType() == type) {
                main.openDrawerItem(item, false, false);
                settle();
                return main;
            }
        }
        throw new AssertionError("no drawer entry of type " + type);
    }

    @Test
    public void attendeeSeesTheApprovedQuestionsAndVotes() throws Exception {
        AgendaQuestionsActivity screen = questions(keynote(openEvent()));
        List<String> shown = texts(screen);
        assertTrue(shown.toString(), shown.contains("Which sync library do you recommend for small teams?"));
        // Questions wait for the speaker's approval: another attendee's pending one stays hidden.
        assertFalse(shown.toString(), shown.contains("Will the keynote demo code be published?"));
        View question = row(screen.getWindow().getDecorView(), "Which sync library do you recommend for small teams?");
        assertEquals("2", ((TextView) question.findViewById(R.id.button_1)).getText().toString());
        question.findViewById(R.id.button_1).performClick();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/agenda-item-question-vote.json"));
        screen.loadQuestions();
        settle();
        question = row(screen.getWindow().getDecorView(), "Which sync library do you recommend for small teams?");
        assertEquals("3", ((TextView) question.findViewById(R.id.button_1)).getText().toString());
    }

    @Test
    public void speakerApprovesAPendingQuestion() throws Exception {
        AgendaQuestionsActivity screen = questions(keynote(openEvent("tomasz.wisniewski@example.com", "Speaker#2027")));
        assertTrue(screen.isSpeakerView);
        View pending = row(screen.getWindow().getDecorView(), "Will the keynote demo code be published?");
        assertNotNull(texts(screen).toString(), pending);
        assertEquals(View.VISIBLE, pending.findViewById(R.id.button_2).getVisibility());
        // The third button approves (status 1).
        pending.findViewById(R.id.button_3).performClick();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/agenda-item-question-status.json"));
        screen.loadQuestions();
        settle();
        pending = row(screen.getWindow().getDecorView(), "Will the keynote demo code be published?");
        assertEquals(View.GONE, pending.findViewById(R.id.button_3).getVisibility());
    }

    @Test
    public void speakerProfileShowsTheBioAndTheSpeakersSessionsInTheEventsZone() throws Exception {
        AgendaDetailActivity detail = keynote(openEvent());
        // 1813042800 is 07:00 UTC, 09:00 in the event's zone (Europe/Warsaw), as the agenda list shows it.
        assertEquals("09:00 - 10:15, 75 min", detail.binding.textTime.getText().toString());
        child(detail.binding.layoutSpeakers, "Tomasz Wiśniewski").performClick();
        Intent next = nextStarted();
        assertEquals(SpeakerActivity.class.getName(), next.getComponent().getClassName());
        SpeakerActivity speaker = start(SpeakerActivity.class, next);
        List<String> shown = texts(speaker);
        assertTrue(shown.toString(), shown.contains("Tomasz Wiśniewski"));
        assertTrue(shown.toString(), shown.contains("Principal engineer, Amberlake Systems"));
        assertTrue(shown.toString(), shown.contains("Principal engineer at Amberlake Systems. Builds offline-first mobile apps."));
        assertTrue(shown.toString(), shown.contains(KEYNOTE));
        assertTrue(shown.toString(), shown.contains("09:00"));
        assertFalse(shown.toString(), shown.contains("Consistency models for mobile backends"));
    }

    @Test
    public void streamsModuleListsTheStreamsAndPlaysAStartedOne() throws Exception {
        MainActivity main = openModule(openEvent(), 9);
        View recording = row(main.getWindow().getDecorView(), "Warm-up meetup recording");
        assertNotNull(texts(main).toString(), recording);
        RecyclerView list = (RecyclerView) recording.getParent();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The main stage stream starts in June 2027: tapping it opens nothing yet.
        row(main.getWindow().getDecorView(), "Main stage live").findViewById(R.id.join_button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());

        list.scrollToPosition(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        row(main.getWindow().getDecorView(), "Warm-up meetup recording").findViewById(R.id.join_button).performClick();
        Intent next = nextStarted();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        VideoActivity player = start(VideoActivity.class, next);
        assertEquals(server.baseUrl() + "/files/warm-up.mp4",
                player.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }

    @Test
    public void materialIsDownloadedFromTheServerThenOpenedAndShared() throws Exception {
        AgendaDetailActivity detail = keynote(openEvent());
        View material = child(detail.binding.materialsContainer, "Keynote slides (1024)");
        material.findViewById(R.id.button_file_download).performClick();
        settle();
        File stored = new File(detail.getFilesDir(), "materials/bdd-2027/keynote-slides.pdf");
        assertTrue(stored.getPath(), stored.exists());
        assertEquals(Files.size(Paths.get("stubs/data/files/keynote-slides.pdf")), stored.length());
        while (nextStarted() != null) { }

        material.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent open = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("application/pdf", open.getType());

        material.findViewById(R.id.share).performClick();
        Intent share = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(server.baseUrl() + "/files/keynote-slides.pdf",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void favouriteSessionGetsAReminderThatShowsANotification() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        MainActivity main = openEvent();
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        View star = row(main.getWindow().getDecorView(), KEYNOTE).findViewById(R.id.talk_favorite_button);
        // Without a reminder setting a favourite gets no alarm.
        star.performClick();
        settle();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        star.performClick();
        settle();

        // The reminder settings as the settings screen keeps them: favourites, 10 minutes before.
        new EncryptedPrefs("config_bdd-2027", false).putString("notify_type", "notify_type_fav");
        new EncryptedPrefs("config_bdd-2027", false).putInt("notify_time", 1);
        star.performClick();
        settle();
        ShadowAlarmManager.ScheduledAlarm reminder = null;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.getTriggerAtMs() == (1813042800L - 10 * 60) * 1000) reminder = alarm;
        }
        assertNotNull(alarms.getScheduledAlarms().toString(), reminder);
        assertEquals(AlarmManager.RTC_WAKEUP, reminder.getType());

        alarms.fireAlarm(reminder);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = Shadows.shadowOf(manager).getNotification(1);
        assertNotNull(shown);
        assertEquals(KEYNOTE, shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Starts at 09:00", shown.extras.getString(Notification.EXTRA_TEXT));
    }
}
