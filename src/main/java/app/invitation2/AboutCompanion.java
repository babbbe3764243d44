package app.invitation2;

/**
 * Type of InvitationsFragment.Companion; it declares no members.
 */
public final class AboutCompanion {
}
