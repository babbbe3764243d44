package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Shadows;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;

/** Jobs 1 and 2: the application starts, and the splash screen routes a first start to the event switcher. */
public class StartTest extends JobTest {

    @Test
    public void firstStartGoesFromTheSplashToTheEventSwitcher() throws Exception {
        SplashActivity splash = start(SplashActivity.class, null);
        // The splash stays up for at least a second of the device's clock, which only the host moves on.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(MKApp.instance != null);
        assertTrue(texts(splash).contains("Start"));
        Intent next = nextStarted();
        assertEquals(EventSwitcherActivity.class.getName(), next.getComponent().getClassName());
    }
}
