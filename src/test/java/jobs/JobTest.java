package jobs;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.server.StandInServer;

/**
 * Runs a job the way the program runs it: the server stand-in with stubs/data/demo-event.json behind the app.server
 * setting, the application MKApp from the manifest, screens started as Android starts them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = StandInServer.start("stubs/data/demo-event.json", 0);
        System.setProperty("app.server", server.baseUrl());
    }

    @After
    public void stopServer() throws Exception {
        // The test's last server calls finish while its application still stands.
        settle();
        System.clearProperty("app.server");
        server.stop();
        // The next test is a new process with in-app broadcasts of its own: this test's screens, which are never
        // destroyed, would otherwise still get its broadcasts and read their closed database.
        Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Starts the screen with the intent (null: a plain one) and lets its work settle. */
    protected <T extends Activity> T start(Class<T> screen, Intent intent) throws InterruptedException {
        T activity = (intent == null ? Robolectric.buildActivity(screen) : Robolectric.buildActivity(screen, intent)).setup().get();
        settle();
        return activity;
    }

    /** Runs the main looper while the program's server calls on other threads come back. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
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

    /** The texts the screen shows, in view order. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
