/*
 * Declares an empty final class that has no fields and no methods.
 */
package app.screens;

public final class NoOpHolder {
}
