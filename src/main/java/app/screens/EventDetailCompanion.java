package app.screens;

/**
 * Type of EventDetailFragment.Companion; it declares no members of its own.
 */
public final class EventDetailCompanion extends EventDetailFragmentCompanion {
}
