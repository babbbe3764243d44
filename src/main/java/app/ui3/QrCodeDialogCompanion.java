package app.ui3;

/**
 * Type of QrCodeDialogFragment.Companion; it declares no members.
 */
public final class QrCodeDialogCompanion {
}
