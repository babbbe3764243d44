/*
 * Declares an empty final class with no members or behaviour.
 */
package app.screens;

public final class DrawerCompanion {}
