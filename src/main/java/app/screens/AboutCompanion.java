package app.screens;

/**
 * Type of AboutFragment.Companion; its callers also hold it as AboutFragmentCompanion.
 */
public final class AboutCompanion extends AboutFragmentCompanion {
}
