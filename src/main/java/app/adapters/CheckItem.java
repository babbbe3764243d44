/*
 * Pairs a frame container with its check box; both start null.
 */
package app.adapters;

import android.widget.CheckBox;
import android.widget.FrameLayout;

public final class CheckItem {
    public FrameLayout container;
    public CheckBox checkBox;
}
