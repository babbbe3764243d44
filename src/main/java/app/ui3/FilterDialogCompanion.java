package app.ui3;

/**
 * Type of ChoiceListDialog.Companion; it declares no members.
 */
public final class FilterDialogCompanion {
}
