package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

import model.ModuleItem;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.activities.AgendaQuestionsActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.SpeakerActivity;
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
                tapDrawerRow(main, item);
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
        // The screen's menu sorts the questions by their votes.
        tapMenu(screen, R.id.menu_filter_questions);
        assertTrue(texts(screen).toString(), texts(screen).contains("Sorted by votes"));
    }

    @Test
    public void speakerApprovesAPendingQuestion() throws Exception {
        AgendaQuestionsActivity screen = questions(keynote(openEvent("tomasz.wisniewski@example.com", "Speaker#2027")));
        assertTrue(screen.isSpeakerView);
        View pending = row(screen.getWindow().getDecorView(), "Will the keynote demo code be published?");
        assertNotNull(texts(screen).toString(), pending);
        assertEquals(View.VISIBLE, pending.findViewById(R.id.button_2).getVisibility());
        // The third button approves (status 1), the second rejects (status 2).
        assertEquals("Reject", ((TextView) pending.findViewById(R.id.button_2)).getText().toString());
        assertEquals("Accept", ((TextView) pending.findViewById(R.id.button_3)).getText().toString());
        pending.findViewById(R.id.button_3).performClick();
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/bdd-2027/agenda-item-question-status.json"));
        screen.loadQuestions();
        settle();
        pending = row(screen.getWindow().getDecorView(), "Will the keynote demo code be published?");
        assertEquals(View.GONE, pending.findViewById(R.id.button_3).getVisibility());
    }

    @Test
    public void speakersModuleListsTheSpeakersAndAProfileShowsTheBioAndSessionsInTheEventsZone() throws Exception {
        MainActivity main = openEvent();
        // The speakers module (type 6, view type 1) lists the event's speakers from the agenda update with their titles,
        // under their categories, each heading in its category's colours (Keynote: white on orange).
        String list = module(main, 6);
        assertTrue(list, list.contains("Tomasz Wiśniewski"));
        View keynote = row(main.getWindow().getDecorView(), "Keynote");
        assertEquals(Color.WHITE, ((TextView) keynote.findViewById(R.id.textHeader)).getCurrentTextColor());
        RecyclerView speakers = (RecyclerView) keynote.getParent();
        speakers.scrollToPosition(speakers.getAdapter().getItemCount() - 1);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list = texts(main).toString();
        assertTrue(list, list.contains("Workshop lead"));
        assertTrue(list, list.contains("Marek Szymański"));
        assertTrue(list, list.contains("QA lead, Gdynia Labs"));
        speakers.scrollToPosition(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        tap(main.getWindow().getDecorView(), "Tomasz Wiśniewski");
        SpeakerActivity speaker = open(SpeakerActivity.class, started(SpeakerActivity.class));
        List<String> shown = texts(speaker);
        assertTrue(shown.toString(), shown.contains("Tomasz Wiśniewski"));
        assertTrue(shown.toString(), shown.contains("Principal engineer, Amberlake Systems"));
        assertTrue(shown.toString(), shown.contains("Principal engineer at Amberlake Systems. Builds offline-first mobile apps."));
        assertTrue(shown.toString(), shown.contains(KEYNOTE));
        assertTrue(shown.toString(), shown.contains("09:00"));
        assertFalse(shown.toString(), shown.contains("Consistency models for mobile backends"));
        // His name is readable on the header in the event's colour, which leaves his bio below it on the page's own.
        assertEquals(speaker.getColor(R.color.text_on_primary), speaker.binding.nameText.getCurrentTextColor());
        assertNotSame(speaker.binding.backgroundLayout, speaker.binding.descriptionText.getParent());
        // His e-mail, written in the event's colour, is not painted over with that colour.
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) speaker.binding.imageButtonEmail.getBackground()).getColor());
    }

    @Test
    public void streamsModuleListsTheStreamsAndPlaysAStartedOne() throws Exception {
        MainActivity main = openModule(openEvent(), 9);
        View recording = row(main.getWindow().getDecorView(), "Warm-up meetup recording");
        assertNotNull(texts(main).toString(), recording);
        // Its play button's text and outline take the event's accent colour, on no fill.
        View play = recording.findViewById(R.id.join_button);
        assertEquals(0, Color.alpha(androidx.core.view.ViewCompat.getBackgroundTintList(play).getColorForState(play.getDrawableState(), -1)));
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
        // The player is declared, so a device starts it.
        assertNotNull(main.getPackageManager().resolveActivity(next, 0));
        VideoActivity player = start(VideoActivity.class, next);
        assertEquals(server.baseUrl() + "/files/warm-up.mp4",
                player.player.getCurrentMediaItem().localConfiguration.uri.toString());
        // The recording's chat room (General) goes with it: the signed-in viewer gets its chat.
        assertEquals(1, player.roomId);
        assertNotNull(player.chatFragment);
    }

    @Test
    public void materialIsDownloadedFromTheServerThenOpenedAndShared() throws Exception {
        AgendaDetailActivity detail = keynote(openEvent());
        View material = child(detail.binding.materialsContainer, "Keynote slides (1024)");
        // Only an mp3 gets the play button.
        assertEquals(View.GONE, material.findViewById(R.id.bookmark).getVisibility());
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

    /** Job 22, a login-only material: a visitor who entered the event's code without logging in is asked to log in. */
    @Test
    public void aLoggedOutVisitorCannotDownloadALoginOnlyHandout() throws Exception {
        typeCode("5929");
        settle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        MainActivity main = open(MainActivity.class, started(MainActivity.class));
        View agenda = rowOnceShown(main.getWindow().getDecorView(), KEYNOTE);
        while (!(agenda instanceof RecyclerView)) agenda = (View) agenda.getParent();
        View workshop = null;
        for (int i = 0; workshop == null && i < ((RecyclerView) agenda).getAdapter().getItemCount(); i++) {
            ((RecyclerView) agenda).scrollToPosition(i);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            workshop = row(agenda, "Workshop: Testing coroutines");
        }
        workshop.performClick();
        settle();
        AgendaDetailActivity detail = start(AgendaDetailActivity.class, started(AgendaDetailActivity.class));
        child(detail.binding.materialsContainer, "Workshop handout (1024)").findViewById(R.id.button_file_download).performClick();
        settle();
        assertFalse(server.requests().toString(), server.requests().contains("GET /files/workshop-handout.pdf"));
        assertTrue(texts(detail).toString(), texts(detail).contains("Log in to download this material."));
    }

    @Test
    public void favouriteSessionGetsAReminderThatShowsANotification() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        MainActivity main = openEvent();
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        View star = rowOnceShown(main.getWindow().getDecorView(), KEYNOTE).findViewById(R.id.talk_favorite_button);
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
        alarms.fireAlarm(alarmAt(1813042800L - 10 * 60));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = Shadows.shadowOf(manager).getNotification(1);
        assertNotNull(shown);
        assertEquals(KEYNOTE, shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Starts at 09:00", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    /** Tomasz's profile, opened from the keynote's detail. */
    private SpeakerActivity keynoteSpeaker(MainActivity main) throws InterruptedException {
        child(keynote(main).binding.layoutSpeakers, "Tomasz Wiśniewski").performClick();
        return start(SpeakerActivity.class, started(SpeakerActivity.class));
    }

    /** A session starred on a speaker's profile shows starred in the agenda behind it. */
    @Test
    public void sessionStarredOnASpeakersProfileIsStarredInTheAgenda() throws Exception {
        MainActivity main = openEvent();
        SpeakerActivity speaker = keynoteSpeaker(main);
        child(speaker.findViewById(R.id.details_mySpeakers), KEYNOTE).findViewById(R.id.talk_favorite_button).performClick();
        settle();
        ImageView star = row(main.getWindow().getDecorView(), KEYNOTE).findViewById(R.id.talk_favorite_button);
        assertEquals(R.drawable.ic_favorite_white_24dp, Shadows.shadowOf(star.getDrawable()).getCreatedFromResId());
    }

    /** A speaker's profile asks for the card of the speaker's own account, which then stands among the user's cards. */
    @Test
    public void aSpeakersProfileGetsTheSpeakersBusinessCard() throws Exception {
        MainActivity main = openEvent();
        keynoteSpeaker(main).binding.fabNewCard.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        confirm();
        settle();
        String cards = module(main, 26);
        assertTrue(cards, cards.contains("Tomasz Wiśniewski"));
    }

    /** "Favourites only" in the agenda's menu lists just the days of the starred sessions; "All sessions" all of them again. */
    @Test
    public void favouritesOnlyListsTheStarredSessions() throws Exception {
        MainActivity main = openEvent();
        row(main.getWindow().getDecorView(), KEYNOTE).findViewById(R.id.talk_favorite_button).performClick();
        settle();
        assertTrue(texts(main).contains("Wed, 16 Jun 2027"));
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_search);
        settle();
        assertTrue(texts(main).contains(KEYNOTE));
        assertFalse(texts(main).toString(), texts(main).contains("Wed, 16 Jun 2027"));
        Shadows.shadowOf(main).clickMenuItem(R.id.menu_filter);
        settle();
        assertTrue(texts(main).contains("Wed, 16 Jun 2027"));
    }

    /** Jobs 23 and 55: favourites picked in the main screen's settings get reminders; a starred session has its alarm. */
    @Test
    public void remindersPickedInTheSettingsComeForAStarredSession() throws Exception {
        MainActivity main = openEvent();
        // The agenda's own menu hides the main screen's entries; About shows them.
        module(main, 5);
        tapMenu(main, R.id.menu_settings);
        View favourites = main.findViewById(R.id.radioNotifyFav);
        assertTrue(texts(main).toString(), favourites.isShown());
        favourites.performClick();
        assertEquals("notify_type_fav", new EncryptedPrefs("config_bdd-2027", false).getString("notify_type", ""));
        module(main, 3);
        rowOnceShown(main.getWindow().getDecorView(), KEYNOTE).findViewById(R.id.talk_favorite_button).performClick();
        settle();
        // The lead time left as it was: five minutes before the keynote's 09:00.
        ShadowAlarmManager.ScheduledAlarm alarm = alarmAt(1813042800L - 5 * 60);
        assertEquals(KEYNOTE, Shadows.shadowOf(alarm.operation).getSavedIntent().getStringExtra("agendaTitle"));
    }
}
