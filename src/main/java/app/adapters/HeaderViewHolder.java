package app.adapters;

import android.view.View;
import android.widget.TextView;

import app.recycler.BaseViewHolder;

/**
 * titleView is not set here. The creating adapter assigns it right after construction.
 */
public final class HeaderViewHolder extends BaseViewHolder {
    public TextView titleView;

    public HeaderViewHolder(View itemView) {
        super(itemView);
    }
}
