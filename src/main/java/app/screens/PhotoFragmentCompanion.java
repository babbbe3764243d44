package app.screens;

/**
 * Type of PhotoFragment.Companion; it declares no members.
 */
public final class PhotoFragmentCompanion {
}
