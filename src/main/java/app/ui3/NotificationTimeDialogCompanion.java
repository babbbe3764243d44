package app.ui3;

/**
 * Type under which DurationClickListener reads TimerFragment.Companion; it declares no members.
 */
public class NotificationTimeDialogCompanion {
}
