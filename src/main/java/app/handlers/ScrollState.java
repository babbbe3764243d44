package app.handlers;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller of the chat: the target message comes to rest at the bottom of the list.
 */
public final class ScrollState extends LinearSmoothScroller {

    public ScrollState(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_END;
    }
}
