package app.screens;

/**
 * Type of AboutFragment.Companion; it declares no members.
 */
public class AboutFragmentCompanion {
}
