package app.screens;

/**
 * Type of ItemListFragment.Companion; it declares no members.
 */
public final class NotificationListCompanion {
}
