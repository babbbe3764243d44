package app.ui;

/**
 * A marker interface over ModifierElement, with no members of its own.
 */
public interface FocusTarget extends modifier.ModifierElement{}
