package app.screens;

/**
 * Type of WallFragment.Companion; it declares no members.
 */
public final class WallCompanion {
}
