package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;

/** Jobs 1 and 2: the application starts, and the splash screen routes a first start to the event switcher. */
public class StartTest extends JobTest {

    @Test
    public void firstStartGoesFromTheSplashToTheEventSwitcher() throws Exception {
        SplashActivity splash = start(SplashActivity.class, null);
        assertTrue(MKApp.instance != null);
        assertTrue(texts(splash).contains("Start"));
        Intent next = nextStarted();
        assertEquals(EventSwitcherActivity.class.getName(), next.getComponent().getClassName());
    }
}
