package app.screens;

/**
 * Type of ScannerFragment.Companion; it declares no members.
 */
public final class ScannerCompanion {
}
