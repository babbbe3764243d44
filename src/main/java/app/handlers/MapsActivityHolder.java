package app.handlers;

import pl.elnobex.mkonferencja.activities.MapsActivity;

/**
 * Only keeps a reference to the MapsActivity; it has no behaviour of its own.
 */
public final class MapsActivityHolder {
    public final MapsActivity activity;

    public MapsActivityHolder(MapsActivity activity) {
        this.activity = activity;
    }
}
