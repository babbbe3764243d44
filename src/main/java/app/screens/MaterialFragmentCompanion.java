package app.screens;

/**
 * Type of MaterialFragment.Companion; it declares no members.
 */
public final class MaterialFragmentCompanion {
}
