package app.handlers;

/**
 * Type of BannerActivity.Companion; it declares no members.
 */
public final class BannerCompanion {
}
