package app.screens;

/**
 * Type of FileSink.Companion; it declares no members.
 */
public final class CurrentUser {
}
