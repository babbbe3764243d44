package app.handlers;

import pl.elnobex.mkonferencja.activities.MapsActivity;

/**
 * Only keeps a reference to the MapsActivity; it has no behaviour of its own.
 */
public final class MapsActivityHolder implements com.google.android.gms.maps.GoogleMap.OnMarkerClickListener, com.google.android.gms.maps.GoogleMap.OnMapClickListener {
    public final MapsActivity activity;

    public MapsActivityHolder(MapsActivity activity) {
        this.activity = activity;
    }

    /**
     * Marker click of the map: every marker carries its Address as its tag, so the tapped
     * marker's place is shown in the place card. false keeps the map's own handling (the camera
     * centres on the marker).
     */
    public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {
        Object tag = marker.getTag();
        if (tag instanceof model.Address) {
            this.activity.showPlaceInfo((model.Address) tag);
        }
        return false;
    }

    /**
     * Map click outside a marker: the place card keeps the place shown last, so there is nothing
     * to change.
     */
    public void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
    }
}
