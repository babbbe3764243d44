package app.screens;

/**
 * Type of ParticipantsFragment.Companion; it declares no members.
 */
public final class ParticipantsFragmentCompanion {
}
