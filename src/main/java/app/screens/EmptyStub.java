/*
 * Declares a final class with no members; SpeakersFragment.Companion is read as this type.
 */
package app.screens;

public final class EmptyStub {
}
