package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import app.model.ConferenceGroup;
import ipc.MessengerIpcClient;
import model.ModuleItem;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.LoginActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import pl.elnobex.mkonferencja.manager.GroupLoadListener;
import standin.server.StandInServer;

/**
 * Runs a job the way the program runs it: the server stand-in with stubs/data/demo-event.json behind the app.server
 * setting, the application MKApp from the manifest, screens started as Android starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected StandInServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /** The first crash of another thread during the test. */
    private static volatile AssertionError crash;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start("stubs/data/demo-event.json", 0);
        System.setProperty("app.server", server.baseUrl());
        // The crash reporter the application installs would end the process on a crash of another thread, and the
        // run would name neither the thread nor the error: the crash is printed and fails the test at its end.
        crash = null;
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.err.println("Crash on thread " + thread.getName());
            error.printStackTrace();
            if (crash == null) crash = new AssertionError("crash on thread " + thread.getName() + ": " + error, error);
        });
        // Each test has a data folder of its own, while the file provider keeps the folders it has read in a static
        // cache, as on a device where they never change: the cache starts empty, as in a new process.
        Field fileRoots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        fileRoots.setAccessible(true);
        ((java.util.Map<?, ?>) fileRoots.get(null)).clear();
    }

    @After
    public void stopServer() throws Exception {
        // Every screen the test opened is closed, so its receivers and jobs stop taking the next test's broadcasts.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).get().isDestroyed()) screens.get(i).pause().stop().destroy();
        }
        // The test's last server calls, and the usage log's jobs that read the log database before they send it,
        // finish while its application still stands: one that ran on after the test's database is closed would fail
        // on its pool thread.
        settle();
        MKApp app = ApplicationProvider.getApplicationContext();
        okhttp3.Dispatcher calls = app.httpClient.dispatcher();
        for (int i = 0; i < 300 && (calls.runningCallsCount() + calls.queuedCallsCount() > 0 || logJobsRun(app)); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The application is gone for Android once the test ends: a thread it left running may crash, but not
        // the next test's process.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> {
            System.err.println("Crash after the test on thread " + thread.getName());
            error.printStackTrace();
        });
        System.clearProperty("app.server");
        server.stop();
        // The next test is a new process with in-app broadcasts of its own: this test's screens, which are never
        // destroyed, would otherwise still get its broadcasts and read their closed database.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        if (crash != null) throw crash;
    }

    private static boolean logJobsRun(MKApp app) {
        if (app.logger == null) return false;
        for (java.util.Iterator<kotlinx.coroutines.Job> jobs = app.logger.scope.getChildren().iterator(); jobs.hasNext(); ) {
            if (jobs.next().isActive()) return true;
        }
        return false;
    }

    /** Taps the item of the screen's menu in its action bar, where it has to be shown, and lets the tap's work run. */
    protected static void tapMenu(Activity activity, int id) {
        Toolbar bar = bar(activity.getWindow().getDecorView());
        assertNotNull("no action bar", bar);
        MenuItem item = bar.getMenu().findItem(id);
        assertTrue(item != null && item.isVisible());
        bar.getMenu().performIdentifierAction(id, 0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The action bar shown on the screen: the window's own or the screen's toolbar. */
    protected static Toolbar bar(View view) {
        if (view instanceof Toolbar && view.isShown()) return (Toolbar) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Toolbar found = bar(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Starts the screen with the intent (null: a plain one) and lets its work settle. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = (intent == null ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, intent)).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper while the program's server calls on other threads come back. */
    protected static void settle() throws InterruptedException {
        okhttp3.Dispatcher calls = ApplicationProvider.<MKApp>getApplicationContext().httpClient.dispatcher();
        // Three seconds at least; on a busy machine, up to seven more while calls are still running.
        for (int i = 0; i < 30 || (i < 100 && calls.runningCallsCount() + calls.queuedCallsCount() > 0); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The next screen of the program's own that it started and the test has not looked at yet, or null; system
     * requests without a screen class (the permission request) are passed over.
     */
    protected static Intent nextStarted() {
        Intent intent;
        do {
            intent = Shadows.shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Starts the screen as Android starts it, keeps it for closing after the test, and lets its server work settle. */
    protected <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        ActivityController<T> controller = (intent == null ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, intent)).setup();
        screens.add(controller);
        settle();
        return controller.get();
    }

    /** Stores group 5929 as the splash's code entry does and makes it the active group. */
    protected static void storeGroup() throws InterruptedException {
        storeGroup("5929");
    }

    /** Stores the group of the code as the splash's code entry does and makes it the active group. */
    protected static void storeGroup(String code) throws InterruptedException {
        ConferenceGroupManager groups = new ConferenceGroupManager();
        groups.fetchGroup(code, new GroupLoadListener() {
            @Override
            public void onGroupLoaded(ConferenceGroup group) {
            }

            @Override
            public void onResult(MessengerIpcClient error) {
            }

            @Override
            public void onData(Object data) {
            }
        });
        settle();
        groups.setActiveGroup(code);
    }

    /** Logs the user in, types the group code 5929 on the splash, takes its event and follows the program to the main screen. */
    protected MainActivity openEvent(String login, String password) throws Exception {
        return openEvent(login, password, null, null);
    }

    /**
     * As openEvent(login, password); a push's action and id, when given, go with the main screen's intent as a tapped
     * notification's do, and the screens the main screen starts for them are left to the test.
     */
    protected MainActivity openEvent(String login, String password, String action, String id) throws Exception {
        signIn(login, password);
        typeCode("5929");
        settle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
        Intent next = started(MainActivity.class);
        if (action != null) {
            next.putExtra("slug", (String) MKApp.instance.getCredentials().first).putExtra("action", action).putExtra("id", id);
        }
        MainActivity main = open(MainActivity.class, next);
        if (action == null) {
            while (nextStarted() != null) { }
        }
        return main;
    }

    /** Types the group's code on the splash screen's code card and lets the splash act on it. */
    protected void typeCode(String code) throws InterruptedException {
        SplashActivity splash = open(SplashActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), SplashActivity.class).putExtra("showInput", true));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.binding.editText.setText(code);
        splash.binding.secondaryButton.performClick();
        settle();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        settle();
    }

    /** Logs the user in on the login form of group 5929. */
    protected void signIn(String login, String password) throws InterruptedException {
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
    }

    /** The event opened by the attendee maria.kowalczyk. */
    protected MainActivity openEvent() throws Exception {
        return openEvent("maria.kowalczyk@events.example", "Attendee#2027");
    }

    /** The next started screen of the class, passing over others. */
    protected static Intent started(Class<?> screen) {
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent().getClassName().equals(screen.getName())) return next;
        }
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    /** The drawer entry of the module type. */
    protected static ModuleItem entry(MainActivity main, int type) {
        for (ModuleItem item : (List<ModuleItem>) main.eventConfig().menuItems) {
            if (item.getType() == type) return item;
        }
        throw new AssertionError("no drawer entry of type " + type);
    }

    /** Opens the drawer entry of the type and returns the texts its screen shows once its server work has come back. */
    protected static String module(MainActivity main, int type) throws InterruptedException {
        tapDrawerRow(main, entry(main, type));
        assertEquals(type, main.currentModuleId);
        return texts(main).toString();
    }

    /**
     * Opens the drawer with the action bar's menu button when it is closed, taps the entry's row in it and lets the
     * module's work settle.
     */
    protected static void tapDrawerRow(MainActivity main, ModuleItem item) throws InterruptedException {
        openDrawer(main);
        RecyclerView rows = main.navigationDrawerFragment.requireView().findViewById(R.id.recyclerView);
        // The finger swipes the list until the row is in sight.
        rows.scrollToPosition(main.eventConfig().menuItems.indexOf(item));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        tap(rows, item.title);
        frames(main);
        settle();
    }

    /** Opens the drawer when it is closed and taps the view of the id in it. */
    protected static void tapInDrawer(MainActivity main, int id) {
        openDrawer(main);
        View view = main.navigationDrawerFragment.requireView().findViewById(id);
        assertTrue(view.isShown());
        view.performClick();
        frames(main);
    }

    /** Taps the action bar's menu button, which opens the drawer, unless it is open. */
    private static void openDrawer(MainActivity main) {
        if (main.navigationDrawerFragment.drawerLayout.isDrawerOpen(main.navigationDrawerFragment.containerView)) return;
        Toolbar bar = bar(main.getWindow().getDecorView());
        assertNotNull("no action bar", bar);
        View menuButton = null;
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton && bar.getChildAt(i).isShown()) menuButton = bar.getChildAt(i);
        }
        assertNotNull("no drawer button", menuButton);
        menuButton.performClick();
        frames(main);
    }

    /** A second of the screen's frames: the host draws no frames of its own, and the drawer slides only as it is drawn. */
    protected static void frames(Activity activity) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            activity.getWindow().getDecorView().draw(canvas);
        }
    }

    /**
     * The innermost row of the lists (RecyclerViews or AdapterViews under the view) that shows the text, or null: a
     * pager's page holds the page's own list, whose row is the item.
     */
    protected static View row(View view, String text) {
        if (view instanceof RecyclerView || view instanceof AdapterView) {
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

    /**
     * The row that shows the text once the screen's loading has brought it in; when ten settles bring none, the test
     * fails with what the screen shows instead.
     */
    protected static View rowOnceShown(View root, String text) throws InterruptedException {
        View found = row(root, text);
        for (int i = 0; found == null && i < 10; i++) {
            settle();
            found = row(root, text);
        }
        if (found == null) {
            List<String> shown = new ArrayList<>();
            gather(root, shown);
            throw new AssertionError(text + " not shown; the screen shows " + shown);
        }
        return found;
    }

    /** Clicks the row of the list that shows the text, as a finger does (an item click on an AdapterView). */
    protected static void tap(View root, String text) {
        View row = row(root, text);
        assertNotNull(text, row);
        assertTrue(text + " is not shown", row.isShown());
        if (row.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        } else {
            View part = clickable(row);
            (part != null ? part : row).performClick();
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view under the view (itself included) that is shown and has a click listener, or null. */
    protected static View clickable(View view) {
        if (!view.isShown()) return null;
        if (view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The wake-up alarm the program has set for the time (epoch seconds); fails when there is none. */
    protected static ShadowAlarmManager.ScheduledAlarm alarmAt(long at) {
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) ApplicationProvider.getApplicationContext().getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (alarm.getTriggerAtMs() == at * 1000) {
                assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
                return alarm;
            }
        }
        throw new AssertionError("no alarm at " + at + " in " + alarms.getScheduledAlarms());
    }

    /** Takes the latest dialog's positive button. */
    protected static void confirm() {
        press(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the dialog's button, which has to be shown with its text. */
    protected static void press(Button button) {
        assertTrue("the dialog does not show the button", button.isShown() && button.getText().length() > 0);
        button.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the screen shows, in view order. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        gather(activity.getWindow().getDecorView(), out);
        return out;
    }

    protected static void gather(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) gather(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
