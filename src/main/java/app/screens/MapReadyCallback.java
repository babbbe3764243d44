/*
 * Runs once the GoogleMap is ready and redraws it from fragment.event. Old markers are removed,
 * and each address adds a marker while a bounds builder collects its point. The camera is then
 * moved. Nothing is drawn when the fragment has no activity or the event has no addresses.
 */
package app.screens;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import model.Address;
import model.ConferenceInfo;

/**
 * The event screen's map is ready: each address of the event gets a marker (titled with its
 * name); the camera shows the single address, or fits all of them.
 */
public final class MapReadyCallback implements OnMapReadyCallback {
    public final EventDetailFragment fragment;
    public final int kind;

    public MapReadyCallback(EventDetailFragment eventDetailFragment, int kind) {
        this.fragment = eventDetailFragment;
        this.kind = kind;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        ConferenceInfo event = this.fragment.event;
        ArrayList<Address> addresses = event != null ? event.addresses : null;
        // Returning before clear leaves any earlier markers on the map.
        if (this.fragment.getActivity() == null || addresses == null || addresses.isEmpty()) {
            return;
        }
        googleMap.clear();
        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        // After the loop this holds the last address's point, which is the only one when there is
        // a single address.
        LatLng position = null;
        for (Address address : addresses) {
            position = new LatLng(address.latitude, address.longitude);
            bounds.include(position);
            googleMap.addMarker(new MarkerOptions().position(position).title(address.name));
        }
        // With one address, newLatLng centres on it and keeps the current zoom. With two or more,
        // the camera fits every point with 80 pixels of padding, so edge markers stay off the
        // map's border.
        if (addresses.size() == 1) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLng(position));
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 80));
        }
    }
}
