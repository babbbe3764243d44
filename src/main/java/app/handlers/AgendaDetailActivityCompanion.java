package app.handlers;

/**
 * Type of AgendaDetailActivity.Companion as the click listeners hold it; it declares no members.
 */
public interface AgendaDetailActivityCompanion {
}
