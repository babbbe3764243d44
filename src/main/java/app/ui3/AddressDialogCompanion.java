package app.ui3;

/**
 * Type of EditFieldsDialogFragment.Companion; it declares no members.
 */
public final class AddressDialogCompanion {
}
