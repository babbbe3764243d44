/*
 * Declares an empty final class with no members or behavior.
 */
package app.screens;

public final class PlaceholderMarker {
}
