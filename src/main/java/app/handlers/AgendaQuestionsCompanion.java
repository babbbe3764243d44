package app.handlers;

/**
 * Type of AgendaQuestionsActivity.Companion; it declares no members.
 */
public final class AgendaQuestionsCompanion {
}
