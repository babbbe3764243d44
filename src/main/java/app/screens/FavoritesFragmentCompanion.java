package app.screens;

/**
 * Type of FavoritesFragment.Companion; it declares no members.
 */
public final class FavoritesFragmentCompanion {
}
