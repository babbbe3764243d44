package app.ui3;

/**
 * Type of ValueEntryDialog.Companion; it declares no members.
 */
public final class ValueEntryDialogCompanion {
}
