/*
 * An empty final class that declares no fields or methods.
 */
package app.screens;

public final class ReservedPlaceholder {
}
