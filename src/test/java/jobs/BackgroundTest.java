package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.startup.InitializationProvider;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;

import java.lang.reflect.Constructor;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.manager.ConnectionJobService;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;
import pl.elnobex.mkonferencja.manager.PushMessagingService;
import standin.server.StandInServer;

/**
 * Jobs 53 to 58: push messages and the push token, the connectivity job and offline overlay, reminders, data sync and
 * session upkeep, usage statistics and error logs, and the in-app broadcast receivers. Where the host (Firebase, the
 * job scheduler, the alarm manager) has a part, the test does it: it hands the service its message or token, runs the
 * scheduled job, fires the set alarm.
 */
public class BackgroundTest extends JobTest {

    @Before
    public void startPush() {
        PushStandIn.start(ApplicationProvider.getApplicationContext());
    }

    /** Starts the splash on the stored group, agrees to the event's terms and opens the main screen it routes to. */
    private MainActivity enterEvent() throws InterruptedException {
        return enterEventScreen().get();
    }

    /** The splash of the last enterEventScreen. */
    private ActivityController<SplashActivity> splash;

    private ActivityController<MainActivity> enterEventScreen() throws InterruptedException {
        storeGroup();
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        pause(3);
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            pause(3);
        }
        Intent found = null;
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent().getClassName().equals(MainActivity.class.getName())) found = next;
        }
        assertNotNull("main screen started", found);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, found).setup();
        settle();
        return main;
    }

    private static void pause(int seconds) throws InterruptedException {
        settle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        settle();
    }

    private static Context context() {
        return ApplicationProvider.getApplicationContext();
    }

    private static List<Notification> notifications() {
        return Shadows.shadowOf((NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static Notification shown(String title) {
        for (Notification n : notifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        }
        return null;
    }

    private static void broadcast(Intent intent) {
        LocalBroadcastManager.getInstance(context()).sendBroadcast(intent);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    // ---- 53 push messages -------------------------------------------------------------------------------------

    @Test
    public void pushMessageOfTheEventIsShownAndItsTapLeadsToTheArticle() throws Exception {
        enterEvent();
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        android.os.Bundle message = new android.os.Bundle();
        message.putString("google.message_id", "m-1");
        message.putString("slug", "bdd-2027");
        message.putString("action", "article.VIEW");
        message.putString("id", "2");
        message.putString("title", "Opening keynote");
        message.putString("body", "The keynote starts at 9:30.");
        // A notification part as well: it is shown a second time under the app's name.
        message.putString("gcm.n.e", "1");
        message.putString("gcm.n.body", "Doors open at 8:00.");
        service.onMessageReceived(new RemoteMessage(message));
        settle();
        Notification plain = shown(context().getString(R.string.app_name));
        assertNotNull(plain);
        assertEquals("Doors open at 8:00.", String.valueOf(plain.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Notification shown = shown("Opening keynote");
        assertNotNull(shown);
        assertEquals("general", shown.getChannelId());
        assertEquals("The keynote starts at 9:30.", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        Intent tap = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("article.VIEW", tap.getStringExtra("action"));
        assertEquals("2", tap.getStringExtra("id"));
        assertEquals("bdd-2027", tap.getStringExtra("slug"));
    }

    @Test
    public void newTokenIsStoredAndSentForEachGroupOfTheSignedInUser() throws Exception {
        signIn("maria.kowalczyk@events.example", "Attendee#2027");
        storeGroup();
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        service.onNewToken("device-token-b1");
        settle();
        assertEquals("device-token-b1", new EncryptedPrefs("common", false).getString("GCM_TOKEN", ""));
        assertTrue(server.requests().toString(), server.requests().contains("POST /api/1/secured/user/push.json"));
    }

    @Test
    public void newTokenWhileLoggedOutIsOnlyStored() throws Exception {
        storeGroup();
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        service.onNewToken("device-token-b2");
        settle();
        assertEquals("device-token-b2", new EncryptedPrefs("common", false).getString("GCM_TOKEN", ""));
        assertTrue(server.requests().toString(), !server.requests().toString().contains("push.json"));
    }

    // ---- 54 connectivity job ----------------------------------------------------------------------------------

    @Test
    public void lostConnectionSchedulesTheProbeWhichClearsTheOverlay() throws Exception {
        MainActivity main = enterEvent();
        // The server goes away: the calls of two modules fail in a row, and the program says it is offline.
        int port = server.port();
        server.stop();
        module(main, 2);
        module(main, 10);
        assertNotNull(main.getOverlayView());
        JobScheduler scheduler = (JobScheduler) context().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(ConnectionJobService.class.getName(), scheduler.getPendingJob(0).getService().getClassName());

        // The scheduler's part, once the server is back: run the job.
        server = StandInServer.start("stubs/data/demo-event.json", port);
        ConnectionJobService job = Robolectric.setupService(ConnectionJobService.class);
        assertTrue(job.onStartJob(jobParameters(0)));
        settle();
        assertTrue(server.requests().toString(), server.requests().contains("GET /"));
        assertNull(main.getOverlayView());
    }

    /** JobParameters as the scheduler hands them to the service: the job id, everything else empty. */
    private static JobParameters jobParameters(int jobId) throws Exception {
        Constructor<?> widest = null;
        for (Constructor<?> c : JobParameters.class.getDeclaredConstructors()) {
            if (c.getParameterTypes().length > 0 && c.getParameterTypes()[0] != android.os.Parcel.class
                    && (widest == null || c.getParameterTypes().length > widest.getParameterTypes().length)) widest = c;
        }
        Class<?>[] types = widest.getParameterTypes();
        Object[] args = new Object[types.length];
        boolean idSet = false;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == int.class) {
                args[i] = idSet ? 0 : jobId;
                idSet = true;
            } else if (types[i] == boolean.class) {
                args[i] = false;
            } else if (types[i] == long.class) {
                args[i] = 0L;
            }
        }
        widest.setAccessible(true);
        return (JobParameters) widest.newInstance(args);
    }

    // ---- 55 reminders -----------------------------------------------------------------------------------------

    @Test
    public void reminderAlarmShowsTheSessionsNotification() throws Exception {
        MainActivity main = enterEvent();
        // The reminder setting of the event: every agenda item; the agenda sets the alarms when it loads its days.
        new EncryptedPrefs("config_bdd-2027", false).putString("notify_type", "notify_type_all");
        tapDrawerRow(main, main.findDrawerItem(5));
        tapDrawerRow(main, main.findDrawerItem(3));
        settle();
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) context().getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // The alarm manager's part: the alarm goes off.
        alarm.operation.send();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        Intent fired = Shadows.shadowOf(alarm.operation).getSavedIntent();
        Notification shown = shown(fired.getStringExtra("agendaTitle"));
        assertNotNull(notifications().toString(), shown);
        Intent tap = Shadows.shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("agenda.VIEW", tap.getStringExtra("action"));
        assertEquals(String.valueOf(fired.getIntExtra("agendaId", 0)), tap.getStringExtra("id"));
    }

    // ---- 56 sync and session upkeep ---------------------------------------------------------------------------

    @Test
    public void expiredTokenIsRefreshedWhenTheMainScreenSyncs() throws Exception {
        signIn("maria.kowalczyk@events.example", "Attendee#2027");
        ActivityController<MainActivity> main = enterEventScreen();
        server.expireTokens();
        int before = server.requests().size();
        // The user leaves the app and comes back to the main screen.
        main.pause().stop().restart().start().resume();
        settle();
        // Calls that met the expired token while the refresh ran are sent again five seconds later.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        settle();
        List<String> after = server.requests().subList(before, server.requests().size());
        int refresh = after.indexOf("POST /api/1/secured/token/refresh");
        assertTrue(after.toString(), refresh >= 0);
        // The agenda sync that met the expired token is sent again with the new one.
        assertTrue(after.toString(), after.subList(refresh, after.size()).contains("POST /api/1/secured/bdd-2027/agenda-update.json"));

        // A session the server has ended cannot be renewed: the next sync logs the user out and says why.
        server.endSessions();
        main.pause().stop().restart().start().resume();
        settle();
        assertFalse(UserService.isLoggedIn());
        assertEquals("Your session has ended. Please log in again.", ShadowToast.getTextOfLatestToast());
    }

    // ---- 57 statistics and error logs -------------------------------------------------------------------------

    @Test
    public void usageStatisticsAreSentToTheServer() throws Exception {
        // A new process starts with no log sync begun; the test sandbox keeps statics from the tests before it.
        pl.elnobex.mkonferencja.manager.log.LogManager.syncStartedAt = 0L;
        // Android creates the manifest's startup provider as the process starts, which starts the process lifecycle
        // that tells MKApp when the app goes to the background; Robolectric creates providers only when asked.
        Robolectric.setupContentProvider(InitializationProvider.class, "pl.mkonferencja.app.androidx-startup");
        ActivityController<MainActivity> main = enterEventScreen();
        // The splash closed itself on leaving, and Android destroys it.
        splash.pause().stop().destroy();
        // The user leaves the app and comes back: the visit's session is closed, and a later visit sends the log. The
        // log is written and read off the main thread, so a visit may still find the last one open; the next one sends.
        for (int visit = 0; visit < 3 && !statisticsSent(); visit++) {
            main.pause().stop();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            settle();
            main.restart().start().resume();
            for (int i = 0; i < 3 && !statisticsSent(); i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                settle();
            }
        }
        assertTrue(server.requests().toString(), statisticsSent());
    }

    private boolean statisticsSent() {
        for (String r : server.requests()) {
            if (r.endsWith("/statistics/send.json")) return true;
        }
        return false;
    }

    // ---- 58 broadcast receivers -------------------------------------------------------------------------------

    @Test
    public void eachBroadcastReachesTheReceiverThatActsOnIt() throws Exception {
        MainActivity main = enterEvent();
        tapDrawerRow(main, main.findDrawerItem(5));
        settle();
        assertEquals(5, main.currentModuleId);
        broadcast(new Intent("ACTION_AGENDA_GROUPS_CHANGED"));
        settle();
        assertEquals(3, main.currentModuleId);

        // The event list is asked for as the server's error 920 asks for it: on the next call of the event.
        server.unavailable("bdd-2027");
        tapDrawerRow(main, main.findDrawerItem(2));
        settle();
        Intent switcher = started(EventSwitcherActivity.class);
        assertTrue((switcher.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** Job 53: an article push and a chat message of room 1 both carry id 1; each notification's tap keeps its own. */
    @Test
    public void twoPushesWithOneIdKeepTheirOwnTaps() throws Exception {
        signIn("maria.kowalczyk@events.example", "Attendee#2027");
        enterEvent();
        PushMessagingService service = Robolectric.setupService(PushMessagingService.class);
        String[][] pushes = {{"m-1", "article.VIEW", "Opening keynote"}, {"m-2", "chat.room.VIEW", "General"}};
        for (String[] push : pushes) {
            android.os.Bundle message = new android.os.Bundle();
            message.putString("google.message_id", push[0]);
            message.putString("slug", "bdd-2027");
            message.putString("action", push[1]);
            message.putString("id", "1");
            message.putString("title", push[2]);
            message.putString("body", "See you there.");
            service.onMessageReceived(new RemoteMessage(message));
        }
        settle();
        assertEquals("article.VIEW", Shadows.shadowOf(shown("Opening keynote").contentIntent).getSavedIntent().getStringExtra("action"));
        assertEquals("chat.private.VIEW", Shadows.shadowOf(shown("General").contentIntent).getSavedIntent().getStringExtra("action"));
    }
}
