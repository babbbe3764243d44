/*
 * Makes a ScrollState, built from a Context, that reports item view type -1.
 */
package app.handlers;

import android.content.Context;

import app.recycler.ScrollState;

public final class NullItemHolder extends ScrollState {
    @Override public final int getItemViewType() { return -1; }

    public NullItemHolder(Context context) { super(context); }
}
