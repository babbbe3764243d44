/*
 * A marker for modifier elements that FocusRequester keeps in its nodes vector.
 */
package app.ui;

public interface FocusNodeHolder extends modifier.ModifierElement{}
