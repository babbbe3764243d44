package app.ui3;

/**
 * Type of AmountDialog.Companion; it declares no members.
 */
public final class InputDialogCompanion {
}
