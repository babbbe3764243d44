package app.handlers;

/**
 * Type of NewsDetailActivity.Companion; it declares no members.
 */
public final class NewsDetailCompanion {
}
