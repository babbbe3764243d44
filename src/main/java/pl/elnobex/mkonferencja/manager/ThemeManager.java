package pl.elnobex.mkonferencja.manager;

/**
 * Colours of the current conference's theme, taken from its settings.
 */
public final class ThemeManager {
    public final int mainColor;
    public final int accentColor;

    public ThemeManager(AppConfig settings) {
        this.mainColor = settings.colorPrimary;
        this.accentColor = settings.colorAccent;
    }
}
