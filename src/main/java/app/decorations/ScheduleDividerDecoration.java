package app.decorations;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A thin line under each row of a vertical list.
 */
public final class ScheduleDividerDecoration extends DividerItemDecoration {

    public ScheduleDividerDecoration(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
    }
}
