/*
 * Holds one WallMessageActivity reference, fixed at construction, with no behavior.
 */
package app.handlers;

import pl.elnobex.mkonferencja.activities.WallMessageActivity;

public final class WallMessageHolder {
    public final WallMessageActivity activity;
    public WallMessageHolder(WallMessageActivity activity) { this.activity = activity; }
}
