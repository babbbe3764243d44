package app.ui3;

/**
 * Type of ActionButtonFragment.Companion; it declares no members.
 */
public final class ActionButtonFragmentCompanion {
}
