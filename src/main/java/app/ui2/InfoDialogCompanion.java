package app.ui2;

/**
 * Type of InfoDialog.Companion; it declares no members.
 */
public final class InfoDialogCompanion {
}
