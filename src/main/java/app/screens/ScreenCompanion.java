/*
 * Empty class with no fields or methods.
 */
package app.screens;

public final class ScreenCompanion {
}
