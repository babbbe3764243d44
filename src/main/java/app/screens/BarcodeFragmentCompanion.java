/*
 * Empty holder type for BarcodeFragment's static Companion field.
 */
package app.screens;

public final class BarcodeFragmentCompanion {
}
