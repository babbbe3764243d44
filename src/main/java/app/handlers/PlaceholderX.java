package app.handlers;

/**
 * Type of LoginActivity.Companion; it declares no members.
 */
public final class PlaceholderX {
}
