package includes;

import android.widget.FrameLayout;

/**
 * Holds the root of a layout included in another one; kind tells which included layout it is.
 */
public final class IncludeBinding {
    public final int kind;
    public final FrameLayout root;

    public IncludeBinding(int kind, FrameLayout root) {
        this.kind = kind;
        this.root = root;
    }
}
