package app.ui3;

/**
 * Type of TimerFragment.Companion; it declares no members of its own.
 */
public final class TimerFragmentCompanion extends NotificationTimeDialogCompanion {
}
