package app.handlers;

/**
 * Type of AgendaDetailActivity.Companion; it declares no members.
 */
public class AgendaDetailCompanion {
}
