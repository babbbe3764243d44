package app.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Lets a map inside a scrolling screen be panned: while a finger is on the overlay (kind 1 the
 * event detail map, kind 2 the exhibitor map), the scroll views around it may not take the touch.
 * The touch itself passes on to the map.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object owner;

    public TouchListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ViewParent parent = view.getParent();
        if (parent == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                parent.requestDisallowInterceptTouchEvent(true);
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                parent.requestDisallowInterceptTouchEvent(false);
                return false;
            default:
                return false;
        }
    }
}
