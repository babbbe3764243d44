package app.recycler;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller of a list whose subclass says where the target row ends up:
 * getItemViewType() gives the vertical snap preference (-1 top, 1 bottom, 0 nearest edge).
 */
public abstract class ScrollState extends LinearSmoothScroller {

    public ScrollState(Context context) {
        super(context);
    }

    public abstract int getItemViewType();

    @Override
    protected int getVerticalSnapPreference() {
        return getItemViewType();
    }
}
