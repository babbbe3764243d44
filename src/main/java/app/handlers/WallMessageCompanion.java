/*
 * Empty class with no members, used as the type of WallMessageActivity.Companion in the wall
 * handlers.
 */
package app.handlers;

public final class WallMessageCompanion {
}
