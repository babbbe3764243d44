package app.screens;

/**
 * Type of SurveyListFragment.Companion; it declares no members.
 */
public final class SurveyResultsCompanion {
}
