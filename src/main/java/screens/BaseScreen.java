package screens;

/**
 * Id of the screen shown last; 0 until a screen sets it.
 */
public final class BaseScreen {
    public static int screenId;
}
