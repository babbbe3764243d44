/*
 * An empty final class with no members, state or behaviour.
 */
package app.screens;

public final class BlankHolderOne {
}
