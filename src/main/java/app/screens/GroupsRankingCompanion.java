package app.screens;

/**
 * Type of GroupsRankingFragment.Companion; it declares no members.
 */
public final class GroupsRankingCompanion {
}
