package app.adapters;

import android.view.View;

/**
 * Callback of the wall message list: a tap on a message card.
 */
public interface OpenLinkListener extends ItemMarker {
    void onItemClick(View view, int position);
}
