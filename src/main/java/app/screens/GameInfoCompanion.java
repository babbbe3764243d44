/*
 * Holds no members; EventDetailsFragment.Companion is declared with this type.
 */
package app.screens;

public final class GameInfoCompanion {}
