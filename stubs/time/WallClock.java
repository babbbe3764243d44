package time;

/**
 * Stands in for the crash reporter's time provider (not served): the wall clock.
 */
public final class WallClock {
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }
}
