package app.handlers;

/**
 * Companion of EventSwitcherActivity (EventSwitcherActivity.Companion).
 */
public final class EventSwitcherCompanion {
}
