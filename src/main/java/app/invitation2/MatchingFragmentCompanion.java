package app.invitation2;

/**
 * Type of MatchingFragment.Companion; it declares no members.
 */
public final class MatchingFragmentCompanion {
}
