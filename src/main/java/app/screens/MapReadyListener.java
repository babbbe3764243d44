package app.screens;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.models.Hotel;
import model.Address;

/**
 * The hotel page's live map is ready: the hotel's address gets a marker (titled with the
 * address's name) and the camera moves to it. Without an address the marker sits at 0,0.
 */
public final class MapReadyListener implements OnMapReadyCallback {
    public final ExhibitorDetailsFragment fragment;
    public final int kind;

    public MapReadyListener(ExhibitorDetailsFragment exhibitorDetailsFragment, int kind) {
        this.fragment = exhibitorDetailsFragment;
        this.kind = kind;
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        if (this.fragment.getActivity() == null) {
            return;
        }
        Hotel hotel = this.fragment.exhibitor;
        Address address = hotel != null ? hotel.address : null;
        LatLng position = new LatLng(address != null ? address.latitude : 0.0d, address != null ? address.longitude : 0.0d);
        googleMap.clear();
        googleMap.addMarker(new MarkerOptions().position(position).title(address != null ? address.name : null));
        googleMap.moveCamera(CameraUpdateFactory.newLatLng(position));
    }
}
