package app.screens;

/**
 * Type of EventDetailFragment.Companion; it declares no members.
 */
public class EventDetailFragmentCompanion {
}
