/*
 * Declares an interface that adds nothing beyond RegisterListener.
 */
package app.screens;

public interface ChatListener extends RegisterListener {
}
