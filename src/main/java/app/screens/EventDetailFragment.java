/*
 * Shows one conference event: its name, date range, description, contact buttons, web link, logo
 * and a map of its addresses, and starts a fresh fetch when the user pulls to refresh.
 * onCreateView builds the view binding from the inflated layout. onViewCreated then tints the
 * buttons, wires the map and the refresh gesture, binds the current event and starts a fetch, and
 * bindEvent fills every view from a ConferenceInfo. addMarkers replaces the map's markers with one
 * per address of the bound event and sends camera updates through productManager. The event field
 * is shared between them: bindEvent sets it and addMarkers reads it, so markers follow whatever
 * event was last bound.
 */
package app.screens;

import android.content.Context;
import android.content.res.ColorStateList;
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
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import app.actions.RefreshAction;
import app.ui2.BaseFragment;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.maps.CameraUpdate;
import app.serial.AppUtils;
import androidx.core.content.ContextCompat;
import app.databinding.EventDetailBinding;
import app.util.CollectionsUtil;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import app.touch.TouchListener;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Marker;
import model.Address;
import model.ConferenceInfo;
import okhttp3.Call;
import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.DateFormatter;
import pl.elnobex.mkonferencja.manager.ImageLoader;
import pl.elnobex.mkonferencja.manager.product.CategoryDao;
import kotlin.jvm.internal.Intrinsics;
import styling.ViewStyler;
import app.messaging.TaskRunnable;
import kotlin.text.StringsKt;
import app.json.JsonUtils;
import androidx.core.widget.TextViewCompat;
import androidx.core.widget.TintableCompoundDrawablesView;
import com.google.android.gms.maps.CameraUpdateFactory;

/**
 * A BaseFragment whose contentView holds the EventDetailBinding made in onCreateView. Every later
 * method reads its views from that binding and skips a view when the binding is null, so calls
 * made before the view exists do nothing.
 */
public final class EventDetailFragment extends BaseFragment<EventDetailBinding> {

    /**
     * Shared companion instance, created once when the class is loaded.
     */
    public static final EventDetailCompanion Companion = new EventDetailCompanion();
    /**
     * The event being shown. onViewCreated assigns it from AppComponents and bindEvent assigns it
     * again. addMarkers reads it and returns at once while it is null.
     */
    public ConferenceInfo event;
    /** The event as its reload callback holds it; bindEvent makes it the shown event. */
    public ConferenceInfo conference;
    /** The hotels request in flight, cleared by its callback. */
    public Call request;
    /** The conference request in flight, cleared by its callback. */
    public Call conferenceRequest;
    /**
     * The child map fragment, found by R.id.map in onViewCreated. bindEvent shows or hides its
     * view. While it is null, no map is requested and the visibility changes on it are skipped.
     */
    public SupportMapFragment mapFragment;
    /**
     * Receives the addMarker and camera calls in addMarkers. While it is null, addMarkers returns
     * before touching the markers list, so old markers stay in place.
     */
    public CategoryDao productManager;
    /**
     * Markers currently placed on the map. addMarkers removes each of them from the map and from
     * this list before adding new ones, so repeated calls do not pile markers on top of each
     * other.
     */
    public final ArrayList<Marker> markers = new ArrayList<>();
    /**
     * Paints whose SRC_IN color filter recolors what they draw. accentPaint starts with the accent
     * color and addMarkers switches it to an address's colorHex, while blackPaint keeps black.
     * Both are created in onViewCreated, so they are null before that.
     */
    public Paint blackPaint, accentPaint;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle state) {
        // Kotlin null check on the parameter: a null inflater throws at once, with the parameter
        // name inflater in the message.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated with attach set to false, since the fragment framework adds the returned view
        // to the parent itself.
        View root = layoutInflater.inflate(R.layout.event_detail, parent, false);
        // Every required view is looked up in turn; the first missing one is reported after the block
        int missingId;
        lookup:
        {
            // Each id is stored in missingId before its lookup. On a break, missingId therefore
            // still holds the id of the view that was not found, and the code after the block
            // reports it.
            missingId = 2131361935;
            MaterialButton linkText = (MaterialButton) ViewBindings.findChildViewById(root, missingId);
            if (linkText == null) break lookup;
            missingId = 2131361936;
            FloatingActionButton fabLocate = (FloatingActionButton) ViewBindings.findChildViewById(root, missingId);
            if (fabLocate == null) break lookup;
            missingId = 2131362352;
            FloatingActionButton fabPhone = (FloatingActionButton) ViewBindings.findChildViewById(root, missingId);
            if (fabPhone == null) break lookup;
            missingId = 2131362353;
            FloatingActionButton fabWeb = (FloatingActionButton) ViewBindings.findChildViewById(root, missingId);
            if (fabWeb == null) break lookup;
            missingId = 2131362354;
            FloatingActionButton fabEmail = (FloatingActionButton) ViewBindings.findChildViewById(root, missingId);
            if (fabEmail == null) break lookup;
            missingId = 2131362355;
            FloatingActionButton fabTwitter = (FloatingActionButton) ViewBindings.findChildViewById(root, missingId);
            if (fabTwitter == null) break lookup;
            missingId = 2131362356;
            FloatingActionButton fabFacebook = (FloatingActionButton) ViewBindings.findChildViewById(root, missingId);
            if (fabFacebook == null) break lookup;
            missingId = 2131362357;
            FloatingActionButton fabYoutube = (FloatingActionButton) ViewBindings.findChildViewById(root, missingId);
            if (fabYoutube == null) break lookup;
            missingId = 2131362389;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (logoImage == null) break lookup;
            missingId = 2131362501;
            LinearLayout agendaSection = (LinearLayout) ViewBindings.findChildViewById(root, missingId);
            if (agendaSection == null) break lookup;
            missingId = 2131362754;
            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(root, missingId);
            if (scrollView == null) break lookup;
            missingId = 2131362771;
            // This view is only checked for presence. Its result is not passed to the binding, but
            // a layout without it still fails here.
            if ((LinearLayout) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131362842;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, missingId);
            if (refreshLayout == null) break lookup;
            missingId = 2131362943;
            TextView titleLabel = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (titleLabel == null) break lookup;
            missingId = 2131362944;
            TextView subtitleLabel = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (subtitleLabel == null) break lookup;
            missingId = 2131362945;
            // Presence check only; the view is not kept in the binding.
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131362946;
            TextView dateText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (dateText == null) break lookup;
            missingId = 2131362947;
            // Presence check only, like the one above; the view is not kept in the binding.
            if ((TextView) ViewBindings.findChildViewById(root, missingId) == null) break lookup;
            missingId = 2131362948;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (descriptionText == null) break lookup;
            missingId = 2131362949;
            TextView nameText = (TextView) ViewBindings.findChildViewById(root, missingId);
            if (nameText == null) break lookup;
            missingId = 2131363117;
            ImageView mapOverlay = (ImageView) ViewBindings.findChildViewById(root, missingId);
            if (mapOverlay == null) break lookup;

            // The root must be a FrameLayout. A layout with a different root type fails here with
            // ClassCastException, after all lookups have already succeeded.
            FrameLayout rootLayout = (FrameLayout) root;
            // The binding is stored in contentView before returning, because onViewCreated,
            // bindEvent and refreshEvents read every view from it.
            contentView = new EventDetailBinding(rootLayout, linkText, fabLocate, fabPhone, fabWeb, fabEmail,
                    fabTwitter, fabFacebook, fabYoutube, logoImage, agendaSection, scrollView, refreshLayout,
                    titleLabel, subtitleLabel, dateText, descriptionText, nameText, mapOverlay);
            Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");
            return rootLayout;
        }
        // Reached only through a break. The resource entry name for missingId is looked up so the
        // exception message names the missing view instead of a bare number.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle state) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, state);
        // The map lives in the child fragment manager rather than the activity's, so it is
        // searched there.
        FragmentManager fragmentManager = getChildFragmentManager();
        mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.map);
        EventDetailBinding binding = contentView;
        View mapOverlay;
        if (binding != null) {
            mapOverlay = binding.mapOverlay;
        } else mapOverlay = null;
        if (mapOverlay != null) {
            // The overlay image gets a TouchListener built with 1 and this fragment, and handles
            // touches over the map area.
            mapOverlay.setOnTouchListener(new TouchListener(1, this));
        }

        SupportMapFragment mapFragment = this.mapFragment;
        if (mapFragment != null) {
            // The map loads asynchronously. MapReadyCallback, built with this fragment and 0, runs
            // once the map is ready, so nothing later in this method may assume the map exists.
            mapFragment.getMapAsync(new MapReadyCallback(this, 0));
        }

        // Styling buttons
        EventDetailBinding phoneBinding = contentView;
        FloatingActionButton fabPhone;
        if (phoneBinding != null) {
            fabPhone = phoneBinding.fabPhone;
        } else fabPhone = null;
        if (fabPhone != null) {
            // The accent color comes from the app settings when they are loaded and from the
            // colorAccent resource otherwise. The same fallback is repeated for each button below,
            // and checkNotNull throws if the application instance is not set.
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            AppConfig config = app.getSettings();
            int fabColor;
            if (config != null) {
                fabColor = config.colorAccent;
            } else {
                MKApp app1 = MKApp.instance;
                Intrinsics.checkNotNull(app1);
                fabColor = ContextCompat.getColor(app1, R.color.colorAccent);
            }
            // applyFabTint is given the button and the resolved accent color.
            ViewStyler.applyFabTint(fabPhone, fabColor);
        }

        EventDetailBinding emailBinding = contentView;
        FloatingActionButton fabEmail;
        if (emailBinding != null) {
            fabEmail = emailBinding.fabEmail;
        } else fabEmail = null;
        if (fabEmail != null) {
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            AppConfig config = app.getSettings();
            int fabColor;
            if (config != null) {
                fabColor = config.colorAccent;
            } else {
                MKApp app1 = MKApp.instance;
                Intrinsics.checkNotNull(app1);
                fabColor = ContextCompat.getColor(app1, R.color.colorAccent);
            }
            ViewStyler.applyFabTint(fabEmail, fabColor);
        }

        EventDetailBinding facebookBinding = contentView;
        FloatingActionButton fabFacebook;
        if (facebookBinding != null) {
            fabFacebook = facebookBinding.fabFacebook;
        } else fabFacebook = null;
        if (fabFacebook != null) {
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            AppConfig config = app.getSettings();
            int fabColor;
            if (config != null) {
                fabColor = config.colorAccent;
            } else {
                MKApp app1 = MKApp.instance;
                Intrinsics.checkNotNull(app1);
                fabColor = ContextCompat.getColor(app1, R.color.colorAccent);
            }
            ViewStyler.applyFabTint(fabFacebook, fabColor);
        }

        EventDetailBinding twitterBinding = contentView;
        FloatingActionButton fabTwitter;
        if (twitterBinding != null) {
            fabTwitter = twitterBinding.fabTwitter;
        } else fabTwitter = null;
        if (fabTwitter != null) {
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            AppConfig config = app.getSettings();
            int fabColor;
            if (config != null) {
                fabColor = config.colorAccent;
            } else {
                MKApp app1 = MKApp.instance;
                Intrinsics.checkNotNull(app1);
                fabColor = ContextCompat.getColor(app1, R.color.colorAccent);
            }
            ViewStyler.applyFabTint(fabTwitter, fabColor);
        }

        EventDetailBinding youtubeBinding = contentView;
        FloatingActionButton fabYoutube;
        if (youtubeBinding != null) {
            fabYoutube = youtubeBinding.fabYoutube;
        } else fabYoutube = null;
        if (fabYoutube != null) {
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            AppConfig config = app.getSettings();
            int fabColor;
            if (config != null) {
                fabColor = config.colorAccent;
            } else {
                MKApp app1 = MKApp.instance;
                Intrinsics.checkNotNull(app1);
                fabColor = ContextCompat.getColor(app1, R.color.colorAccent);
            }
            ViewStyler.applyFabTint(fabYoutube, fabColor);
        }

        EventDetailBinding webBinding = contentView;
        FloatingActionButton fabWeb;
        if (webBinding != null) {
            fabWeb = webBinding.fabWeb;
        } else fabWeb = null;
        if (fabWeb != null) {
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            AppConfig config = app.getSettings();
            int fabColor;
            if (config != null) {
                fabColor = config.colorAccent;
            } else {
                MKApp app1 = MKApp.instance;
                Intrinsics.checkNotNull(app1);
                fabColor = ContextCompat.getColor(app1, R.color.colorAccent);
            }
            ViewStyler.applyFabTint(fabWeb, fabColor);
        }

        EventDetailBinding locateBinding = contentView;
        FloatingActionButton fabLocate;
        if (locateBinding != null) {
            fabLocate = locateBinding.fabLocate;
        } else fabLocate = null;
        if (fabLocate != null) {
            // The locate button is shown explicitly here, then tinted and given a click handler.
            // bindEvent hides it again when the event has no addresses.
            fabLocate.show();
        }
        EventDetailBinding locateBinding1 = contentView;
        FloatingActionButton fabLocate1;
        if (locateBinding1 != null) {
            fabLocate1 = locateBinding1.fabLocate;
        } else fabLocate1 = null;
        if (fabLocate1 != null) {
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            AppConfig config = app.getSettings();
            int fabColor;
            if (config != null) {
                fabColor = config.colorAccent;
            } else {
                MKApp app1 = MKApp.instance;
                Intrinsics.checkNotNull(app1);
                fabColor = ContextCompat.getColor(app1, R.color.colorAccent);
            }
            ViewStyler.applyFabTint(fabLocate1, fabColor);
        }
        EventDetailBinding locateBinding2 = contentView;
        View fabLocate2;
        if (locateBinding2 != null) {
            fabLocate2 = locateBinding2.fabLocate;
        } else fabLocate2 = null;
        if (fabLocate2 != null) {
            // Tapping the locate button goes to EventDetailClickListener with 0. The phone button
            // gets the same class with 1 in bindEvent.
            fabLocate2.setOnClickListener(new EventDetailClickListener(this, 0));
        }

        // Paint objects for styling
        accentPaint = new Paint();
        // Same settings-or-resource accent color fallback as for the buttons.
        MKApp app1 = MKApp.instance;
        Intrinsics.checkNotNull(app1);
        AppConfig config = app1.getSettings();
        int color;
        if (config != null) {
            color = config.colorAccent;
        } else {
            MKApp app2 = MKApp.instance;
            Intrinsics.checkNotNull(app2);
            color = ContextCompat.getColor(app2, R.color.colorAccent);
        }
        // SRC_IN keeps the alpha of whatever is drawn and replaces its color, so a shape drawn
        // with this paint becomes a solid accent-colored silhouette.
        PorterDuffColorFilter blueFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        Paint v = accentPaint;
        if (v != null) {
            v.setColorFilter(blueFilter);
        }
        blackPaint = new Paint();
        // Same SRC_IN recoloring, fixed to black.
        PorterDuffColorFilter blackFilter = new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
        Paint v1 = blackPaint;
        if (v1 != null) {
            v1.setColorFilter(blackFilter);
        }

        // UI Refresh
        bindEvent(event = AppComponents.getCurrentEvent());
        // The event field is assigned from AppComponents before bindEvent runs. The screen is
        // bound with that event before the refresh listener is set and before the fetch starts.
        EventDetailBinding refreshBinding = contentView;
        SwipeRefreshLayout refreshLayout;
        if (refreshBinding != null) {
            refreshLayout = refreshBinding.refreshLayout;
        } else refreshLayout = null;
        if (refreshLayout != null) {
            // A pull-to-refresh gesture runs a RefreshAction built with 16 and this fragment.
            refreshLayout.setOnRefreshListener(new RefreshAction(16, this));
        }
        // An initial fetch starts right away, and it shows the refresh spinner while it runs.
        refreshEvents();
    }

    /**
     * Replaces the map markers. It first removes every marker from the previous pass, then adds
     * one marker per address of event, each tagged with its Address, and sends a camera update
     * after each marker. It returns with nothing changed when event or productManager is null.
     */
    public final void addMarkers() {
        if (event == null) {
            return;
        }
        CategoryDao manager = productManager;
        if (manager == null) {
            return;
        }
        ArrayList<Marker> vals = markers;
        Collection<Marker> markers = vals;
        // The loop first drains this iterator. Only once the iterator is empty does it build the
        // new markers, and it returns from inside that branch.
        Iterator<Marker> markerIt = markers.iterator();
        while (true) {
            if (!markerIt.hasNext()) {
                ConferenceInfo eventData = event;
                // hasAddresses stays false for a null event, a null list or an empty list. In that
                // case the old markers are gone and nothing new is added.
                boolean hasAddresses = false;
                if (eventData != null) {
                    ArrayList<Address> addresses = eventData.addresses;
                    if (addresses != null && addresses.size() > 0) {
                        hasAddresses = true;
                    }
                }
                if (hasAddresses) {
                    ConferenceInfo eventData2 = event;
                    // The size is read once before the loop, while each iteration indexes the
                    // event's list afresh.
                    int size = 0;
                    if (eventData2 != null) {
                        ArrayList<Address> addresses2 = eventData2.addresses;
                        if (addresses2 != null) {
                            size = addresses2.size();
                        }
                    }
                    // The bounds grow by one point per address. The camera update sent after the
                    // k-th marker therefore fits only the first k positions.
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    int i = 0;
                    while (i < size) {
                        ConferenceInfo eventData3 = event;
                        Intrinsics.checkNotNull(eventData3);
                        Address address = (Address) eventData3.addresses.get(i);
                        Intrinsics.checkNotNullExpressionValue(address, "get(...)");
                        Address localization = address;
                        String colorHex = localization.colorHex;
                        // A non-blank colorHex replaces accentPaint's filter. Color.parseColor
                        // throws IllegalArgumentException for a string it cannot parse, and that
                        // ends the whole pass.
                        if (!AppUtils.isBlankOrNullText(colorHex)) {
                            int markerColor = Color.parseColor(localization.colorHex);
                            PorterDuffColorFilter orangeFilter = new PorterDuffColorFilter(markerColor, PorterDuff.Mode.SRC_IN);
                            Paint v = accentPaint;
                            if (v != null) {
                                v.setColorFilter(orangeFilter);
                            }
                        }
                        double lat = localization.latitude;
                        double lng = localization.longitude;
                        LatLng latlng = new LatLng(lat, lng);
                        builder.include(latlng);
                        Marker marker = null;
                        CategoryDao manager2 = productManager;
                        if (manager2 != null) {
                            MarkerOptions markerOptions = new MarkerOptions();
                            markerOptions.position(latlng);
                            // Optional icon and color overrides for the marker; address markers set neither
                            String optionIconName = null;
                            String optionColorHex = null;
                            int identifier;
                            if (AppUtils.isNotNullOrEmpty(optionIconName)) {
                                Resources resources = getResources();
                                Context activity = getActivity();
                                identifier = resources.getIdentifier(optionIconName, "drawable", activity != null ? activity.getPackageName() : null);
                            } else {
                                identifier = 0;
                            }
                            // The marker background and the user glyph are fixed drawable
                            // resources, decoded afresh for each address.
                            int MARKER_BACKGROUND_ID = R.drawable.marker;
                            int MARKER_ICON_ID = R.drawable.glyphicons_515_user;
                            Bitmap backgroundImage = BitmapFactory.decodeResource(getResources(), MARKER_BACKGROUND_ID);
                            Bitmap optionIconImage = BitmapFactory.decodeResource(getResources(), MARKER_ICON_ID);
                            Intrinsics.checkNotNull(backgroundImage);
                            // The marker bitmap starts as a blank bitmap with the background's
                            // width, height and config. The background must decode, or
                            // checkNotNull throws first.
                            Bitmap markerImage = Bitmap.createBitmap(backgroundImage.getWidth(), backgroundImage.getHeight(), backgroundImage.getConfig());
                            Intrinsics.checkNotNullExpressionValue(markerImage, "createBitmap(...)");
                            Canvas canvas = new Canvas(markerImage);
                            Paint colorPainter = new Paint();
                            int color1;
                            // The accent color uses the same settings-or-resource fallback as
                            // elsewhere, so every marker in a pass gets the same pin color.
                            MKApp app = MKApp.instance;
                            Intrinsics.checkNotNull(app);
                            AppConfig config = app.getSettings();
                            if (config != null) {
                                color1 = config.colorAccent;
                            } else {
                                MKApp app1 = MKApp.instance;
                                Intrinsics.checkNotNull(app1);
                                color1 = ContextCompat.getColor(app1, R.color.colorAccent);
                            }
                            colorPainter.setColorFilter(new PorterDuffColorFilter(color1, PorterDuff.Mode.SRC_IN));
                            if (AppUtils.isNotNullOrEmpty(optionColorHex)) {
                                int overrideColor = Color.parseColor(optionColorHex);
                                colorPainter.setColorFilter(new PorterDuffColorFilter(overrideColor, PorterDuff.Mode.SRC_IN));
                            }
                            // The background is drawn first through the SRC_IN accent filter, so
                            // the pin takes the accent color but keeps its own shape. The glyph is
                            // then drawn without a paint at the top-left corner, so it keeps its
                            // own colors on top.
                            canvas.drawBitmap(backgroundImage, new Matrix(), colorPainter);
                            if (optionIconImage != null) {
                                canvas.drawBitmap(optionIconImage, 0.0f, 0.0f, null);
                            }
                            if (identifier > 0) {
                                FragmentActivity host = getActivity();
                                Drawable resolved = null;
                                if (host != null) {
                                    resolved = ContextCompat.getDrawable(host, identifier);
                                }
                                Bitmap optionIcon = JsonUtils.bitmapFromDrawable(resolved);
                                Intrinsics.checkNotNull(optionIcon);
                                Bitmap optionIconScaled = Bitmap.createBitmap(markerImage.getWidth(), markerImage.getHeight(), markerImage.getConfig());
                                Intrinsics.checkNotNullExpressionValue(optionIconScaled, "createBitmap(...)");
                                Canvas mergedCanvas = new Canvas(optionIconScaled);
                                float pinScale = markerImage.getWidth() / 108.0f;
                                Paint mergedPainter = new Paint();
                                mergedPainter.setColorFilter(new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN));
                                mergedCanvas.drawBitmap(markerImage, new Matrix(), null);
                                int startWidth = optionIcon.getWidth();
                                int middleHeight = optionIcon.getHeight();
                                Rect normalRect = new Rect(0, 0, startWidth, middleHeight);
                                int start = (int) (30 * pinScale);
                                int top = (int) (33 * pinScale);
                                int end = (int) (80 * pinScale);
                                int bottom = (int) (83 * pinScale);
                                Rect optionMask = new Rect(start, top, end, bottom);
                                mergedCanvas.drawBitmap(optionIcon, normalRect, optionMask, mergedPainter);
                                markerImage = optionIconScaled;
                            }
                            // The composed bitmap becomes the marker icon and the address title
                            // becomes the marker title.
                            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerImage));
                            markerOptions.title(localization.title);
                            marker = manager2.addMarker(markerOptions);
                        }
                        if (marker != null) {
                            // The Address is set as the marker tag, so the address a marker stands
                            // for can be read back from the marker.
                            marker.setTag(localization);
                        }
                        ArrayList<Marker> markers2 = this.markers;
                        Intrinsics.checkNotNull(marker);
                        markers2.add(marker);
                        // Non-main addresses fit the camera to all markers, unless the event has a single address
                        boolean fitBounds = false;
                        // Example: with two addresses of types 1 and 2, the first centers on its
                        // own point and the second fits the bounds of both points. With one
                        // address of any type, the camera centers on that point.
                        if (localization.type != 1) {
                            ConferenceInfo evt1 = event;
                            ArrayList<Address> addresses3;
                            fitBounds = evt1 == null || (addresses3 = evt1.addresses) == null || addresses3.size() != 1;
                        }
                        if (fitBounds) {
                            try {
                                // The padding is 80 dp, converted to pixels by
                                // CollectionsUtil.dpToPx.
                                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(builder.build(), CollectionsUtil.dpToPx(80));
                                CategoryDao manager4 = productManager;
                                if (manager4 != null) {
                                    manager4.sendRemoveMarker(cameraUpdate);
                                }
                            } catch (Exception e) {
                                CategoryDao manager5 = productManager;
                                if (manager5 != null) {
                                    manager5.sendClearMarkers(CameraUpdateFactory.newLatLng(latlng));
                                }
                            }
                        } else {
                            CategoryDao manager6 = productManager;
                            if (manager6 != null) {
                                manager6.sendClearMarkers(CameraUpdateFactory.newLatLng(latlng));
                            }
                        }
                        i++;
                    }
                    return;
                }
                return;
            }
            // Remove the previously added marker from the map
            Marker m = markerIt.next();
                // The marker is removed from the map, then from the list through the iterator,
                // which avoids a ConcurrentModificationException while looping.
                m.remove();
                markerIt.remove();
        }
    }

    /**
     * Fills every view from the given event. It does nothing while the fragment is detached, and a
     * null event hides the whole root view instead. It can run again with a new event, so it first
     * makes visible the views it may hide later.
     */
    public final void bindEvent(ConferenceInfo event) {
        if (getActivity() == null) {
            return;
        }
        if (event == null) {
            View rootView = getView();
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            return;
        }
        // The bound event is the one the map's markers are read from; its links and addresses are
        // read under the names this screen uses.
        this.event = event;
        event.fillListFields();

        View rootView = getView();
        // The root is made visible again because an earlier call with a null event may have hidden
        // it.
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }

        String dateFormatString = "yyyy-MM-dd";
        // Dates arrive as year-month-day text and are parsed with the device locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatString, Locale.getDefault());
        Calendar cal1 = null;
        try {
            // The calendar is created before parsing. When parsing fails it keeps the current time
            // and does not stay null.
            cal1 = Calendar.getInstance();
            Date beginDate = dateFormat.parse(event.startDate);
            Intrinsics.checkNotNull(beginDate);
            cal1.setTime(beginDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar cal2 = null;
        try {
            cal2 = Calendar.getInstance();
            Date endDate = dateFormat.parse(event.endDate);
            Intrinsics.checkNotNull(endDate);
            cal2.setTime(endDate);
        } catch (ParseException | NullPointerException e) {
            e.printStackTrace();
        }
        // Name
        EventDetailBinding binding = contentView;
        TextView nameText;
        if (binding != null) {
            nameText = binding.nameText;
        } else nameText = null;
        if (nameText != null) {
            String nameStr = event.name;
            Intrinsics.checkNotNullExpressionValue(nameStr, "name");
            // The name is trimmed before it is shown. checkNotNullExpressionValue throws if the
            // name is null.
            nameText.setText(nameStr.trim());
        }

        String beginDateStr;
        beginDateStr = event.startDate;
        String endDateStr;
        endDateStr = event.endDate;
        // A missing date is formatted as 0
        Object startTime = cal1 != null ? cal1.getTime() : null;
        Object endTime = cal2 != null ? cal2.getTime() : null;
        // A single date is shown when both date strings are equal or the end is blank. Otherwise
        // the range format depends on whether the year and the month match.
        boolean sameDay = Intrinsics.areEqual(beginDateStr, endDateStr) || AppUtils.isBlankOrNullText(endDateStr);
        if (sameDay) {
            EventDetailBinding binding1 = contentView;
            TextView dateText;
            if (binding1 != null) {
                dateText = binding1.dateText;
            } else dateText = null;
            if (dateText != null) {
                String startDate = DateFormatter.fullDateFormat.format(startTime == null ? Integer.valueOf(0) : startTime);
                dateText.setText(startDate);
            }
        } else {
            boolean sameYear = Intrinsics.areEqual(cal1 != null ? Integer.valueOf(cal1.get(Calendar.YEAR)) : null,
                    cal2 != null ? Integer.valueOf(cal2.get(Calendar.YEAR)) : null);
            boolean sameMonth = Intrinsics.areEqual(cal1 != null ? Integer.valueOf(cal1.get(Calendar.MONTH)) : null,
                    cal2 != null ? Integer.valueOf(cal2.get(Calendar.MONTH)) : null);
            // Within one month, the start shows only its day of month and the end is shown in
            // full. Within one year, the start shows day and month and the end is shown in full.
            // Across years, both dates are shown in full.
            if (sameYear && sameMonth) {
                EventDetailBinding binding1 = contentView;
                TextView dateText;
                if (binding1 != null) {
                    dateText = binding1.dateText;
                } else dateText = null;
                if (dateText != null) {
                    String startDate = DateFormatter.dayOfMonthFormat.format(startTime == null ? Integer.valueOf(0) : startTime);
                    String endDate = DateFormatter.fullDateFormat.format(endTime == null ? Integer.valueOf(0) : endTime);
                    // Arrays.copyOf only builds the two-element argument array that String.format
                    // expects; the result is start - end.
                    dateText.setText(String.format("%s - %s", Arrays.copyOf(new Object[]{startDate, endDate}, 2)));
                }
            } else {
                if (sameYear) {
                    EventDetailBinding binding1 = contentView;
                    TextView dateText;
                    if (binding1 != null) {
                        dateText = binding1.dateText;
                    } else dateText = null;
                    if (dateText != null) {
                        String startDate = DateFormatter.dayMonthFormat.format(startTime == null ? Integer.valueOf(0) : startTime);
                        String endDate = DateFormatter.fullDateFormat.format(endTime == null ? Integer.valueOf(0) : endTime);
                        dateText.setText(String.format("%s - %s", Arrays.copyOf(new Object[]{startDate, endDate}, 2)));
                    }
                } else {
                    EventDetailBinding binding1 = contentView;
                    TextView dateText;
                    if (binding1 != null) {
                        dateText = binding1.dateText;
                    } else dateText = null;
                    if (dateText != null) {
                        String startDate = DateFormatter.fullDateFormat.format(startTime == null ? Integer.valueOf(0) : startTime);
                        String endDate = DateFormatter.fullDateFormat.format(endTime == null ? Integer.valueOf(0) : endTime);
                        dateText.setText(String.format("%s - %s", Arrays.copyOf(new Object[]{startDate, endDate}, 2)));
                    }
                }
            }
        }

        // Show address title
        if (event.addresses.size() > 0) {
            // The title label's compound drawables take the accent color. On API 24 and later this
            // goes through TextViewCompat; on older versions it happens only when the TextView
            // implements TintableCompoundDrawablesView.
            EventDetailBinding tintBinding = contentView;
            if (tintBinding != null) {
                TextView titleLabel = tintBinding.titleLabel;
                if (titleLabel != null) {
                    MKApp app = MKApp.instance;
                    Intrinsics.checkNotNull(app);
                    AppConfig config = app.getSettings();
                    int tintColor;
                    if (config != null) {
                        tintColor = config.colorAccent;
                    } else {
                        MKApp app1 = MKApp.instance;
                        Intrinsics.checkNotNull(app1);
                        tintColor = ContextCompat.getColor(app1, R.color.colorAccent);
                    }
                    ColorStateList tintList = ColorStateList.valueOf(tintColor);
                    if (Build.VERSION.SDK_INT >= 24) {
                        TextViewCompat.setCompoundDrawableTintList(titleLabel, tintList);
                    } else if (titleLabel instanceof TintableCompoundDrawablesView) {
                        ((TintableCompoundDrawablesView) titleLabel).setSupportCompoundDrawablesTintList(tintList);
                    }
                }
            }
            // With at least one address, the map view, its overlay, the locate button and the
            // title label are shown.
            Fragment mapFragmentView = mapFragment;
            View v;
            if (mapFragmentView != null) {
                v = mapFragmentView.getView();
            } else v = null;
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
            EventDetailBinding overlayBinding = contentView;
            ImageView mapOverlay;
            if (overlayBinding != null) {
                mapOverlay = overlayBinding.mapOverlay;
            } else mapOverlay = null;
            if (mapOverlay != null) {
                mapOverlay.setVisibility(View.VISIBLE);
            }
            if (overlayBinding != null) {
                overlayBinding.fabLocate.setVisibility(View.VISIBLE);
                overlayBinding.titleLabel.setVisibility(View.VISIBLE);
            }

            // The first address of type 1 supplies the title and subtitle, or the only address
            // when there is exactly one, and the loop stops at that match. With several addresses
            // and none of type 1, the title and subtitle texts are left unchanged.
            int addressCount = event.addresses.size();
            for (int i = 0; i < addressCount; i++) {
                Address localization = (Address) event.addresses.get(i);
                if (localization.type == 1 || event.addresses.size() == 1) {
                    Address localization2 = (Address) event.addresses.get(i);

                    if (localization2 != null) {
                        // A blank title leaves the label's current text in place.
                        if (!AppUtils.isBlankOrNullText(localization2.title)) {
                            EventDetailBinding titleBinding = contentView;
                            TextView titleLabel;
                            if (titleBinding != null) {
                                titleLabel = titleBinding.titleLabel;
                            } else titleLabel = null;
                            if (titleLabel != null) {
                                titleLabel.setText(localization2.title);
                            }
                        }
                        // The subtitle prefers the description. Otherwise it shows getDisplayText,
                        // and it is made visible only when that text is not empty.
                        if (!AppUtils.isBlankOrNullText(localization2.description)) {
                            EventDetailBinding subtitleBinding = contentView;
                            TextView subtitleLabel;
                            if (subtitleBinding != null) {
                                subtitleLabel = subtitleBinding.subtitleLabel;
                            } else subtitleLabel = null;
                            if (subtitleLabel != null) {
                                subtitleLabel.setText(localization2.description);
                            }
                            EventDetailBinding binding1x = contentView;
                            View subtitleLabel2;
                            if (binding1x != null) {
                                subtitleLabel2 = binding1x.subtitleLabel;
                            } else subtitleLabel2 = null;
                            if (subtitleLabel2 != null) {
                                subtitleLabel2.setVisibility(View.VISIBLE);
                            }
                        } else {
                            EventDetailBinding binding1x = contentView;
                            TextView subtitleLabel;
                            if (binding1x != null) {
                                subtitleLabel = binding1x.subtitleLabel;
                            } else subtitleLabel = null;
                            if (subtitleLabel != null) {
                                subtitleLabel.setText(localization2.getDisplayText());
                            }
                            if (AppUtils.isNotNullOrEmpty(localization2.getDisplayText())) {
                                EventDetailBinding binding1xx = contentView;
                                View subtitleLabel2;
                                if (binding1xx != null) {
                                    subtitleLabel2 = binding1xx.subtitleLabel;
                                } else subtitleLabel2 = null;
                                if (subtitleLabel2 != null) {
                                    subtitleLabel2.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    break;
                }
            }
        } else {
            // Without addresses, the map, its overlay, the locate button, the title and the
            // subtitle are all hidden.
            Fragment mapFragmentView = mapFragment;
            View v;
            if (mapFragmentView != null) {
                v = mapFragmentView.getView();
            } else v = null;
            if (v != null) {
                v.setVisibility(View.GONE);
            }
            EventDetailBinding binding1 = contentView;
            ImageView mapOverlay;
            if (binding1 != null) {
                mapOverlay = binding1.mapOverlay;
            } else mapOverlay = null;
            if (mapOverlay != null) {
                mapOverlay.setVisibility(View.GONE);
            }
            EventDetailBinding binding1x = contentView;
            FloatingActionButton fabLocate;
            if (binding1x != null) {
                fabLocate = binding1x.fabLocate;
            } else fabLocate = null;
            if (fabLocate != null) {
                fabLocate.setVisibility(View.GONE);
            }
            EventDetailBinding binding1xx = contentView;
            View titleLabel;
            if (binding1xx != null) {
                titleLabel = binding1xx.titleLabel;
            } else titleLabel = null;
            if (titleLabel != null) {
                titleLabel.setVisibility(View.GONE);
            }
            EventDetailBinding binding1xxx = contentView;
            View subtitleLabel;
            if (binding1xxx != null) {
                subtitleLabel = binding1xxx.subtitleLabel;
            } else subtitleLabel = null;
            if (subtitleLabel != null) {
                subtitleLabel.setVisibility(View.GONE);
            }
        }

        EventDetailBinding binding2 = contentView;
        View descriptionText;
        if (binding2 != null) {
            descriptionText = binding2.descriptionText;
        } else descriptionText = null;
        if (descriptionText != null) {
            // The description is filled by a TaskRunnable built with this fragment, 11 and the
            // event. It is posted on the view to run 100 ms later, not right away.
            descriptionText.postDelayed(new TaskRunnable(this, 11, event), 100L);
        }

        EventDetailBinding movementBinding = contentView;
        TextView descriptionText1;
        if (movementBinding != null) {
            descriptionText1 = movementBinding.descriptionText;
        } else descriptionText1 = null;
        if (descriptionText1 != null) {
            // LinkMovementMethod makes link spans in the description respond to taps.
            descriptionText1.setMovementMethod(LinkMovementMethod.getInstance());
        }
        EventDetailBinding clickableBinding = contentView;
        View descriptionText2;
        if (clickableBinding != null) {
            descriptionText2 = clickableBinding.descriptionText;
        } else descriptionText2 = null;
        if (descriptionText2 != null) {
            descriptionText2.setClickable(true);
        }

        // Count hidden contact buttons; the whole section is hidden when none is left
        int setConstraints = 0;
        EventDetailBinding shownBinding = contentView;
        // All six buttons and their section are shown first, so a rebind starts from the full set
        // before hiding those whose field is blank.
        if (shownBinding != null) {
            shownBinding.fabWeb.setVisibility(View.VISIBLE);
            shownBinding.fabFacebook.setVisibility(View.VISIBLE);
            shownBinding.fabPhone.setVisibility(View.VISIBLE);
            shownBinding.fabTwitter.setVisibility(View.VISIBLE);
            shownBinding.fabEmail.setVisibility(View.VISIBLE);
            shownBinding.fabYoutube.setVisibility(View.VISIBLE);
            shownBinding.agendaSection.setVisibility(View.VISIBLE);
        }
        // Each of the six checked fields hides one button when blank and adds one to the count.
        if (AppUtils.isBlankOrNullText(event.phone)) {
            EventDetailBinding binding1 = contentView;
            FloatingActionButton fabWeb;
            if (binding1 != null) {
                fabWeb = binding1.fabWeb;
            } else fabWeb = null;
            if (fabWeb != null) {
                fabWeb.setVisibility(View.GONE);
            }
            ++setConstraints;
        }
        if (AppUtils.isBlankOrNullText(event.email)) {
            EventDetailBinding binding1 = contentView;
            FloatingActionButton fabFacebook;
            if (binding1 != null) {
                fabFacebook = binding1.fabFacebook;
            } else fabFacebook = null;
            if (fabFacebook != null) {
                fabFacebook.setVisibility(View.GONE);
            }
            ++setConstraints;
        }
        if (AppUtils.isBlankOrNullText(event.twitter)) {
            EventDetailBinding binding1 = contentView;
            FloatingActionButton fabPhone;
            if (binding1 != null) {
                fabPhone = binding1.fabPhone;
            } else fabPhone = null;
            if (fabPhone != null) {
                fabPhone.setVisibility(View.GONE);
            }
            ++setConstraints;
        }
        if (AppUtils.isBlankOrNullText(event.facebook)) {
            EventDetailBinding binding1 = contentView;
            FloatingActionButton fabTwitter;
            if (binding1 != null) {
                fabTwitter = binding1.fabTwitter;
            } else fabTwitter = null;
            if (fabTwitter != null) {
                fabTwitter.setVisibility(View.GONE);
            }
            ++setConstraints;
        }
        if (AppUtils.isBlankOrNullText(event.youtube)) {
            EventDetailBinding binding1 = contentView;
            FloatingActionButton fabEmail;
            if (binding1 != null) {
                fabEmail = binding1.fabEmail;
            } else fabEmail = null;
            if (fabEmail != null) {
                fabEmail.setVisibility(View.GONE);
            }
            ++setConstraints;
        }
        if (AppUtils.isBlankOrNullText(event.linkedin)) {
            EventDetailBinding binding1 = contentView;
            FloatingActionButton fabYoutube;
            if (binding1 != null) {
                fabYoutube = binding1.fabYoutube;
            } else fabYoutube = null;
            if (fabYoutube != null) {
                fabYoutube.setVisibility(View.GONE);
            }
            ++setConstraints;
        }
        // Example: an event with only a phone number hides five buttons and the count ends at 5,
        // so the section stays. With all six fields blank the count reaches 6 and the section is
        // hidden.
        if (setConstraints == 6) {
            EventDetailBinding binding1 = contentView;
            View agendaSection;
            if (binding1 != null) {
                agendaSection = binding1.agendaSection;
            } else agendaSection = null;
            if (agendaSection != null) {
                agendaSection.setVisibility(View.GONE);
            }
        }

        EventDetailBinding webBinding = contentView;
        View fabWeb;
        if (webBinding != null) {
            fabWeb = webBinding.fabWeb;
        } else fabWeb = null;
        if (fabWeb != null) {
            // Each action listener gets this fragment, the current event and a distinct integer: 1
            // here, 2 to 5 on the buttons below and 0 on the link. Rebinding replaces the handlers
            // that held the previous event.
            fabWeb.setOnClickListener(new EventActionClickListener(this, event, 1));
        }
        EventDetailBinding facebookBinding = contentView;
        View fabFacebook;
        if (facebookBinding != null) {
            fabFacebook = facebookBinding.fabFacebook;
        } else fabFacebook = null;
        if (fabFacebook != null) {
            fabFacebook.setOnClickListener(new EventActionClickListener(this, event, 2));
        }
        EventDetailBinding phoneBinding = contentView;
        View fabPhone;
        if (phoneBinding != null) {
            fabPhone = phoneBinding.fabPhone;
        } else fabPhone = null;
        if (fabPhone != null) {
            // The phone button uses EventDetailClickListener with 1 and is not handed the event.
            fabPhone.setOnClickListener(new EventDetailClickListener(this, 1));
        }
        EventDetailBinding twitterBinding = contentView;
        View fabTwitter;
        if (twitterBinding != null) {
            fabTwitter = twitterBinding.fabTwitter;
        } else fabTwitter = null;
        if (fabTwitter != null) {
            fabTwitter.setOnClickListener(new EventActionClickListener(this, event, 3));
        }
        EventDetailBinding emailBinding = contentView;
        View fabEmail;
        if (emailBinding != null) {
            fabEmail = emailBinding.fabEmail;
        } else fabEmail = null;
        if (fabEmail != null) {
            fabEmail.setOnClickListener(new EventActionClickListener(this, event, 4));
        }
        EventDetailBinding youtubeBinding = contentView;
        View fabYoutube;
        if (youtubeBinding != null) {
            fabYoutube = youtubeBinding.fabYoutube;
        } else fabYoutube = null;
        if (fabYoutube != null) {
            fabYoutube.setOnClickListener(new EventActionClickListener(this, event, 5));
        }

        if (!AppUtils.isBlankOrNullText(event.link)) {
            String linkUrl = event.link;
            Intrinsics.checkNotNullExpressionValue(linkUrl, "link");
            linkUrl = StringsKt.replace(linkUrl, "https://", "", false);
            linkUrl = StringsKt.replace(linkUrl, "http://", "", false);
            // Example: for host/page, once the scheme is removed, the first slash is at index 4
            // and the shown text is host. With no slash (index -1), or a slash at index 0, the
            // whole remaining text is kept.
            int firstIndex = StringsKt.indexOf(linkUrl, "/", 0, false);
            // Only the host part of the link is shown
            String linkHost = linkUrl.substring(0, firstIndex > 0 ? firstIndex : linkUrl.length());
            Intrinsics.checkNotNullExpressionValue(linkHost, "substring(...)");
            EventDetailBinding linkBinding = contentView;
            TextView linkText;
            if (linkBinding != null) {
                linkText = linkBinding.linkText;
            } else linkText = null;
            if (linkText != null) {
                linkText.setText(linkHost);
            }

            EventDetailBinding linkBinding1 = contentView;
            View linkText1;
            if (linkBinding1 != null) {
                linkText1 = linkBinding1.linkText;
            } else linkText1 = null;
            if (linkText1 != null) {
                // Tapping the link text goes to the action listener with 0.
                linkText1.setOnClickListener(new EventActionClickListener(this, event, 0));
            }

            EventDetailBinding linkBinding2 = contentView;
            View linkText2;
            if (linkBinding2 != null) {
                linkText2 = linkBinding2.linkText;
            } else linkText2 = null;
            if (linkText2 != null) {
                linkText2.setVisibility(View.VISIBLE);
            }
        } else {
            // A blank link hides the link text, so a rebind to an event without a link clears the
            // previous one.
            EventDetailBinding linkBinding1 = contentView;
            View linkText3;
            if (linkBinding1 != null) {
                linkText3 = linkBinding1.linkText;
            } else linkText3 = null;
            if (linkText3 != null) {
                linkText3.setVisibility(View.GONE);
            }
        }

        // A non-blank image URL hides the map view and loads the logo into logoImage. This runs
        // after the address section, so the logo takes the map's place even when the event has
        // addresses.
        if (!AppUtils.isBlankOrNullText(event.imageUrl)) {
            Fragment mapFragmentView = mapFragment;
            View v;
            if (mapFragmentView != null) {
                v = mapFragmentView.getView();
            } else v = null;
            if (v != null) {
                v.setVisibility(View.GONE);
            }
            EventDetailBinding binding1 = contentView;
            if (binding1 != null) {
                ImageView logoImage = binding1.logoImage;
                if (logoImage != null) {
                    logoImage.setVisibility(View.VISIBLE);
                    ImageLoader.loadWithOptions(logoImage, event.imageUrl, 0, false, 0, 62);
                }
            }
        }
    }

    /**
     * Starts a fetch through ConferenceSyncManager for the user's groups and shows the refresh
     * spinner, and ReloadCallback, built with this fragment and 1, receives the result. It does
     * nothing while the fragment is detached, which keeps getActivity non-null for the sync
     * manager.
     */
    public final void refreshEvents() {
        if (getActivity() == null) {
            return;
        }

        EventDetailBinding binding = contentView;
        SwipeRefreshLayout refreshLayout1;
        if (binding != null) {
            refreshLayout1 = binding.refreshLayout;
        } else refreshLayout1 = null;
        if (refreshLayout1 != null) {
            // The spinner is turned on before the request starts, so it is visible for the whole
            // fetch.
            refreshLayout1.setRefreshing(true);
        }

        // The call returned by fetchHotels is kept in firstDisposable.
        firstDisposable = new ConferenceSyncManager(getActivity()).fetchHotels(UserService.getGroupsArray(), new ReloadCallback(this, 1));
    }
}
