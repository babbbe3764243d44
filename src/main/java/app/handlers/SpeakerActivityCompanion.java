/*
 * Declares an empty class, used here only as the type of SpeakerActivity.Companion.
 */
package app.handlers;

public class SpeakerActivityCompanion {}
