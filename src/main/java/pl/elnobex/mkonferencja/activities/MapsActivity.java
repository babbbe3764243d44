/*
 * Shows a list of addresses from the intent as custom pins on a Google map, with a card that
 * describes the selected place. onCreate binds the layout's views into an SseLineParser holder,
 * reads the addresses extra, styles the toolbar and asks the SupportMapFragment for the map
 * asynchronously. When the map arrives, onMapReady adds one marker per address, tagged with its
 * Address, and frames the camera; a single address is also shown at once in the card through
 * showPlaceInfo. createMarkerBitmap builds every pin image, both for the markers and for the card,
 * and selectedPlace records the last place shown.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;
import app.ui.SseLineParser;
import app.util.CollectionsUtil;

import model.Address;

import app.serial.AppUtils;

import app.ui2.BaseActivity;

import app.handlers.MapsActivityHolder;
import app.json.JsonUtils;

import compat.IntentExtras;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import app.ui.click.ClickDispatcher;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;


public final class MapsActivity extends BaseActivity implements OnMapReadyCallback {
    public static final int DEFAULT_INDEX;
    /**
     * Addresses from the intent, each cast to Address when read. It is null when the extra is
     * missing or is not an ArrayList.
     */
    public ArrayList addresses;
    /**
     * Holds the root, image, card, toolbar and text views. eventType holds the toolbar, dataBuffer
     * the card, pending the card's image and connection its text view.
     */
    public SseLineParser binding;
    /**
     * Set by showPlaceInfo and returned by getAddress. It is null until a place is shown.
     */
    public Address selectedPlace;

    static {
        DEFAULT_INDEX = 0;
    }

    /**
     * Runs once the map is ready. addresses is already set by then, because onCreate reads the
     * extra before requesting the map.
     */
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        MapsActivityHolder mapsActivityHolder = new MapsActivityHolder(this);
        // Every RemoteException from the map or camera binder is rethrown unchecked, so one failed
        // call ends the whole map setup.
        // Listeners are registered on the map.
        googleMap.setOnMarkerClickListener(mapsActivityHolder);
        // Map clicks use a separate holder instance bound to this activity.
        MapsActivityHolder mapsActivityHolder2 = new MapsActivityHolder(this);
        googleMap.setOnMapClickListener(mapsActivityHolder2);
        ArrayList arrayList = this.addresses;
        // A null or empty list leaves the map with no markers and the default camera.
        if (arrayList != null && !arrayList.isEmpty()) {
            ArrayList arrayList2 = this.addresses;
            int size = arrayList2 != null ? arrayList2.size() : 0;
            LatLngBounds.Builder latLngBoundsBuilder = new LatLngBounds.Builder();
            LatLng latLng = null;
            for (int i = 0; i < size; i++) {
                Address address = (Address) this.addresses.get(i);
                // A new pin bitmap is built for each address, even when icons and colours repeat.
                Bitmap createMarkerBitmap = createMarkerBitmap(address.icon, address.pinColor);
                // After the loop, latLng holds the last address's position, which the
                // single-address branch below relies on.
                latLng = new LatLng(address.latitude, address.longitude);
                latLngBoundsBuilder.include(latLng);
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap));
                Marker addMarker = googleMap.addMarker(markerOptions);
                if (addMarker != null) {
                    // The tag links a marker back to its Address for the click listener.
                    addMarker.setTag(address);
                }
            }
            ArrayList arrayList3 = this.addresses;
            // Two or more addresses trigger an animated fit to their bounds. Exactly one moves the
            // camera straight to it without changing the zoom.
            if (arrayList3 == null || arrayList3.size() != 1) {
                // Fit the camera to all markers with some padding.
                LatLngBounds bounds = latLngBoundsBuilder.build();
                int widthPixels = getResources().getDisplayMetrics().widthPixels;
                int heightPixels = getResources().getDisplayMetrics().heightPixels;
                // 80 dp of padding keeps the outermost pins away from the edges.
                int padding = CollectionsUtil.dpToPx(80);
                // The values are passed in the order bounds, width, height, padding,
                // as for CameraUpdateFactory.newLatLngBounds with an explicit
                // viewport. The display size is used as that viewport, so the fit does
                // not depend on the map view having been laid out.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, widthPixels, heightPixels, padding);
                googleMap.animateCamera(cameraUpdate);
            } else {
                Intrinsics.checkNotNull(latLng);
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
            }
        }
        ArrayList arrayList4 = this.addresses;
        // Only a single address opens the card automatically. With several, the card waits for a
        // marker click.
        if (arrayList4 == null || arrayList4.size() != 1) {
            return;
        }
        ArrayList arrayList5 = this.addresses;
        if (arrayList5 != null) {
            // CollectionsKt.first throws on an empty list, but the size check above ensures one
            // element.
            Address address2 = (Address) CollectionsKt.first(arrayList5);
            if (address2 != null) {
                showPlaceInfo(address2);
                return;
            }
            return;
        }
    }

    /**
     * Builds a pin in layers: the base pin image tinted, an overlay drawn on top untinted, and
     * optionally an icon drawable painted black inside the pin. str is an optional drawable name
     * and str2 an optional colour string.
     */
    public final Bitmap createMarkerBitmap(String str, String str2) {
        int identifier;
        if (AppUtils.isNotNullOrEmpty(str)) {
            Resources resources = getResources();
            if (str != null) {
                // Hyphens become underscores, so "map-pin" is looked up as the drawable "map_pin".
                // getIdentifier returns 0 when no such drawable exists, which skips the icon step.
                str = StringsKt.replace(str, "-", "_", false);
            }
            identifier = resources.getIdentifier(str, "drawable", getPackageName());
        } else {
            identifier = 0;
        }
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), 2131231214);
        Bitmap decodeResource2 = BitmapFactory.decodeResource(getResources(), 2131231215);
        // The base image must decode. A null result fails checkNotNull and aborts.
        Intrinsics.checkNotNull(decodeResource);
        // A blank bitmap with the base image's size and config is the canvas for all layers.
        Bitmap createBitmap = Bitmap.createBitmap(decodeResource.getWidth(), decodeResource.getHeight(), decodeResource.getConfig());
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        AppConfig settings = app.getSettings();
        int markerColor;
        if (settings != null) {
            markerColor = settings.colorAccent;
        } else {
            MKApp app1 = MKApp.instance;
            Intrinsics.checkNotNull(app1);
            markerColor = ContextCompat.getColor(app1, 2131099684);
        }
        // The tint defaults to the app accent colour. SRC_IN keeps the pin's alpha shape and
        // replaces its colours.
        paint.setColorFilter(new PorterDuffColorFilter(markerColor, PorterDuff.Mode.SRC_IN));
        // An address pinColor overrides the accent. It must be readable by Color.parseColor, such
        // as "#FF5722", or an IllegalArgumentException is thrown.
        if (AppUtils.isNotNullOrEmpty(str2)) {
            paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(str2), PorterDuff.Mode.SRC_IN));
        }
        canvas.drawBitmap(decodeResource, new Matrix(), paint);
        // The overlay is optional and is drawn with no paint, so it keeps its own colours.
        if (decodeResource2 != null) {
            canvas.drawBitmap(decodeResource2, 0.0f, 0.0f, (Paint) null);
        }
        if (identifier > 0) {
            Bitmap bitmap = JsonUtils.drawableToBitmap(ContextCompat.getDrawable(this, identifier));
            Intrinsics.checkNotNull(bitmap);
            // The icon goes onto a fresh copy of the tinted pin, not onto the pin bitmap itself.
            Bitmap createBitmap2 = Bitmap.createBitmap(createBitmap.getWidth(), createBitmap.getHeight(), createBitmap.getConfig());
            Intrinsics.checkNotNullExpressionValue(createBitmap2, "createBitmap(...)");
            Canvas canvas2 = new Canvas(createBitmap2);
            // The pin artwork is laid out on a 108-unit grid; the icon goes into its 30..80 x 33..83 box.
            float width = createBitmap.getWidth() / 108.0f;
            Paint paint2 = new Paint();
            // The black SRC_IN tint draws the icon as a black silhouette of its opaque pixels.
            paint2.setColorFilter(new PorterDuffColorFilter(-16777216, PorterDuff.Mode.SRC_IN));
            canvas2.drawBitmap(createBitmap, new Matrix(), (Paint) null);
            int width2 = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Example: a 216-pixel-wide pin gives a scale of 2.0 and a target rectangle from (60,
            // 66) to (160, 166). The whole icon is stretched into it, and the width-based scale is
            // used for both axes.
            canvas2.drawBitmap(bitmap, new Rect(0, 0, width2, height), new Rect((int) (30 * width), (int) (33 * width), (int) (80 * width), (int) (83 * width)), paint2);
            return createBitmap2;
        }
        return createBitmap;
    }

    /**
     * Every exit plays a hold-and-slide-down transition.
     */
    @Override
    public final void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_hold, R.anim.slide_down_exit);
    }

    /**
     * Looks up the four required child views in order. i always holds the id being checked, so the
     * NullPointerException at the end names the first one that is missing.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(2131558445, null, false);
        int i = 2131362403;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362403);
        if (imageView != null) {
            i = 2131362540;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(inflate, 2131362540);
            if (materialCardView != null) {
                i = 2131362546;
                MaterialToolbar materialToolbar = (MaterialToolbar) ViewBindings.findChildViewById(inflate, 2131362546);
                if (materialToolbar != null) {
                    i = 2131362922;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131362922);
                    if (textView != null) {
                        this.binding = new SseLineParser((ConstraintLayout) inflate, imageView, materialCardView, materialToolbar, textView);
                        setContentView((ConstraintLayout) inflate);
                        Intent intent = getIntent();
                        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
                        Serializable serializable = null;
                        // API 33 and up uses the typed getter. Older versions keep the extra only
                        // if it is an ArrayList, so a wrong type leaves addresses null.
                        if (Build.VERSION.SDK_INT >= 33) {
                            serializable = IntentExtras.getAddressesExtra(intent);
                        } else {
                            Serializable serializableExtra = intent.getSerializableExtra("addresses");
                            if (serializableExtra instanceof ArrayList) {
                                serializable = serializableExtra;
                            }
                        }
                        this.addresses = (ArrayList) serializable;
                        SseLineParser sseLineParser = this.binding;
                        if (sseLineParser == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        MaterialToolbar materialToolbar2 = (MaterialToolbar) sseLineParser.eventType;
                        MKApp.Companion.getClass();
                        MKApp app = MKApp.instance;
                        Intrinsics.checkNotNull(app);
                        AppConfig settings = app.getSettings();
                        int toolbarColor;
                        if (settings != null) {
                            toolbarColor = settings.colorPrimary;
                        } else {
                            MKApp app1 = MKApp.instance;
                            Intrinsics.checkNotNull(app1);
                            toolbarColor = ContextCompat.getColor(app1, 2131100481);
                        }
                        // Toolbar colour is AppConfig.colorPrimary when settings exist, otherwise
                        // a colour resource.
                        materialToolbar2.setBackgroundColor(toolbarColor);
                        SseLineParser sseLineParser2 = this.binding;
                        if (sseLineParser2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // The toolbar becomes the support action bar first, so the up settings
                        // below apply to it.
                        setSupportActionBar((MaterialToolbar) sseLineParser2.eventType);
                        ActionBar supportActionBar = getSupportActionBar();
                        if (supportActionBar != null) {
                            supportActionBar.setDisplayHomeAsUpEnabled(true);
                        }
                        ActionBar supportActionBar2 = getSupportActionBar();
                        if (supportActionBar2 != null) {
                            // Passing 0 resets the up indicator to the theme's default.
                            supportActionBar2.setHomeAsUpIndicator(0);
                        }
                        Fragment mapFragment = getSupportFragmentManager().findFragmentById(2131362539);
                        // A missing or differently typed fragment leaves the map unrequested, so
                        // onMapReady never runs.
                        SupportMapFragment supportMapFragment = mapFragment instanceof SupportMapFragment ? (SupportMapFragment) mapFragment : null;
                        if (supportMapFragment != null) {
                            supportMapFragment.getMapAsync(this);
                        }
                        SseLineParser sseLineParser3 = this.binding;
                        // Card clicks go to a ClickDispatcher bound to this activity.
                        if (sseLineParser3 != null) {
                            ((MaterialCardView) sseLineParser3.dataBuffer).setOnClickListener(new ClickDispatcher(11, this));
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Fills the card for one address and animates it in. It rebuilds the pin bitmap for the card's
     * image and records the place in selectedPlace. For the text, notes win; otherwise a name
     * gives formatted HTML; otherwise getFormattedAddress is used.
     */
    public final void showPlaceInfo(Address address) {
        this.selectedPlace = address;
        Bitmap createMarkerBitmap = createMarkerBitmap(address.icon, address.pinColor);
        SseLineParser sseLineParser = this.binding;
        if (sseLineParser == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) sseLineParser.pending).setImageBitmap(createMarkerBitmap);
        if (AppUtils.isNotNullOrEmpty(address.name)) {
            // Example: name "Hall A", street "Main 5", postal code "00-950" and city "Warsaw" give
            // "<b>Hall A</b><br/>Main 5, 00-950 Warsaw". With an empty postal code and city, the
            // trimmed string ends in "Main 5,".
            String obj = StringsKt.trim(String.format("<b>%s</b><br/>%s, %s %s", Arrays.copyOf(new Object[]{address.name, address.street, address.postalCode, address.city}, 4))).toString();
            // Drop the trailing comma left when the last address parts are empty.
            if (obj.charAt(obj.length() - 1) == ',') {
                obj = obj.substring(0, obj.length() - 1);
                Intrinsics.checkNotNullExpressionValue(obj, "substring(...)");
            }
            SseLineParser sseLineParser2 = this.binding;
            if (sseLineParser2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) sseLineParser2.connection).setText(HtmlCompat.fromHtml(obj, HtmlCompat.FROM_HTML_MODE_LEGACY));
            // The local number is added as plain text after the HTML has been rendered, for
            // example "/12".
            if (AppUtils.isNotNullOrEmpty(address.localNumber)) {
                SseLineParser sseLineParser3 = this.binding;
                if (sseLineParser3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) sseLineParser3.connection).append("/" + address.localNumber);
            }
        } else {
            SseLineParser sseLineParser4 = this.binding;
            if (sseLineParser4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) sseLineParser4.connection).setText(address.getFormattedAddress());
        }
        // Notes replace whatever text was set above, keeping only the bold name as a heading.
        if (AppUtils.isNotNullOrEmpty(address.notes)) {
            StringBuilder sb = new StringBuilder();
            if (AppUtils.isNotNullOrEmpty(address.name)) {
                sb.append("<b>");
                sb.append(address.name);
                sb.append("</b><br/>");
            }
            sb.append(address.notes);
            SseLineParser sseLineParser5 = this.binding;
            if (sseLineParser5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((TextView) sseLineParser5.connection).setText(HtmlCompat.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
        SseLineParser sseLineParser6 = this.binding;
        if (sseLineParser6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Start the card above the screen, then slide it in.
        MaterialCardView materialCardView = (MaterialCardView) sseLineParser6.dataBuffer;
        // getHeight is 0 before the card has been laid out, and in that case the card starts at y
        // = 0.
        materialCardView.setY(-materialCardView.getHeight() * 2.0f);
        SseLineParser sseLineParser7 = this.binding;
        if (sseLineParser7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((MaterialCardView) sseLineParser7.dataBuffer).setAlpha(1.0f);
        SseLineParser sseLineParser8 = this.binding;
        if (sseLineParser8 != null) {
            CollectionsUtil.translateY((MaterialCardView) sseLineParser8.dataBuffer, CollectionsUtil.dpToPx(64), 500, null, 12);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * The shown place, as selectedPlace.
     */
    public final Address getAddress() {
        return this.selectedPlace;
    }
}
