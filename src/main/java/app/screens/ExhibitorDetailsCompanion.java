package app.screens;

/**
 * Type of ExhibitorDetailsFragment.Companion; it declares no members.
 */
public final class ExhibitorDetailsCompanion {
}
