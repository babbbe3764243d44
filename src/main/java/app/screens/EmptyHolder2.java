/*
 * Declares an empty final class with no fields, methods or declared constructors.
 */
package app.screens;

public final class EmptyHolder2 {
}
