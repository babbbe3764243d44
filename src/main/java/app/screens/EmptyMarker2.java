package app.screens;

/**
 * Type of RssFeedFragment.Companion; it declares no members.
 */
public final class EmptyMarker2 {
}
