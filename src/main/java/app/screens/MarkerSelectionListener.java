/*
 * Reacts when a CategoryDao becomes available by storing it on the owning fragment and placing
 * markers through it. The which code picks the owner's type: 0 hands off to the event-detail
 * fragment's addMarkers, and any other value draws a single marker for the exhibitor's address in
 * place. That marker's icon is built on a Canvas from a background bitmap tinted with the accent
 * colour, a border bitmap and an optional icon. The camera is then moved to the point and a touch
 * listener is attached to the touch view.
 */
package app.screens;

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
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import app.databinding.ExhibitorDetailsBinding;
import app.json.JsonUtils;
import com.google.android.gms.maps.model.MarkerOptions;
import model.Address;
import app.models.Hotel;
import app.selection.ProductSelectionCallback;
import app.touch.TouchListener;
import app.ui2.BaseFragment;
import app.serial.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.product.CategoryDao;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.CameraUpdateFactory;

public final class MarkerSelectionListener implements ProductSelectionCallback {
    /**
     * 0 selects the event-detail path; any other value selects the exhibitor-detail path.
     */
    public final int which;
    /**
     * Cast to the fragment type that matches which; a mismatched pairing throws
     * ClassCastException.
     */
    public final BaseFragment owner;

    public MarkerSelectionListener(BaseFragment baseFragment, int i) {
        this.which = i;
        this.owner = baseFragment;
    }

    @Override
    public final void onProductSelected(CategoryDao categoryDao) {
        double doubleValue;
        double doubleValue2;
        switch (this.which) {
            case 0:
                EventDetailFragment eventDetailFragment = (EventDetailFragment) this.owner;
                EventDetailCompanion eventDetailCompanion = EventDetailFragment.Companion;
                Intrinsics.checkNotNullParameter(eventDetailFragment, "this$0");
                eventDetailFragment.productManager = categoryDao;
                // Clearing comes before addMarkers, so markers are placed on a freshly cleared
                // instance.
                categoryDao.clearCache();
                eventDetailFragment.addMarkers();
                return;
            default:
                final ExhibitorDetailsFragment exhibitorDetailsFragment = (ExhibitorDetailsFragment) this.owner;
                ExhibitorDetailsCompanion exhibitorDetailsCompanion = ExhibitorDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(exhibitorDetailsFragment, "this$0");
                exhibitorDetailsFragment.productManager = categoryDao;
                // When the fragment is detached, the instance is still stored but nothing is
                // drawn.
                if (exhibitorDetailsFragment.getActivity() == null) {
                    return;
                }
                CategoryDao categoryDao2 = exhibitorDetailsFragment.productManager;
                if (categoryDao2 == null) {
                    return;
                }
                categoryDao2.clearCache();
                Hotel hotel = exhibitorDetailsFragment.exhibitor;
                // Latitude and longitude each fall back to 0.0 on their own; an exhibitor without
                // an address yields LatLng(0.0, 0.0).
                doubleValue2 = 0.0d;
                Address address;
                if (hotel == null || (address = hotel.address) == null) {
                    doubleValue = 0.0d;
                } else {
                    doubleValue = address.latitude;
                }
                if (hotel != null) {
                    Address address2 = hotel.address;
                    if (address2 != null) {
                        doubleValue2 = address2.longitude;
                    }
                }
                LatLng latLng = new LatLng(doubleValue, doubleValue2);
                CategoryDao categoryDao3 = exhibitorDetailsFragment.productManager;
                if (categoryDao3 != null) {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    // identifier stays 0 unless the resource name is non-empty, and 0 skips the
                    // icon overlay below.
                    int identifier = AppUtils.isNotNullOrEmpty(null) ? exhibitorDetailsFragment.getResources().getIdentifier(null, "drawable", exhibitorDetailsFragment.getActivity() != null ? exhibitorDetailsFragment.getActivity().getPackageName() : null) : 0;
                    // The background bitmap sets the size and config of the output; the border is
                    // optional and is drawn only if it decodes.
                    Bitmap decodeResource = BitmapFactory.decodeResource(exhibitorDetailsFragment.getResources(), R.drawable.marker_bg);
                    Bitmap decodeResource2 = BitmapFactory.decodeResource(exhibitorDetailsFragment.getResources(), R.drawable.marker_bg_border);
                    Intrinsics.checkNotNull(decodeResource);
                    Bitmap createBitmap = Bitmap.createBitmap(decodeResource.getWidth(), decodeResource.getHeight(), decodeResource.getConfig());
                    Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
                    Canvas canvas = new Canvas(createBitmap);
                    Paint paint = new Paint();
                    MKApp app = MKApp.instance;
                    Intrinsics.checkNotNull(app);
                    AppConfig settings = app.getSettings();
                    int color;
                    if (settings != null) {
                        color = settings.colorAccent;
                    } else {
                        MKApp app2 = MKApp.instance;
                        Intrinsics.checkNotNull(app2);
                        color = ContextCompat.getColor(app2, R.color.colorAccent);
                    }
                    // SRC_IN keeps the background's alpha and replaces its colour with the accent,
                    // so the marker keeps its shape but takes the theme colour.
                    paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
                    if (AppUtils.isNotNullOrEmpty(null)) {
                        int parseColor = Color.parseColor(null);
                        paint.setColorFilter(new PorterDuffColorFilter(parseColor, PorterDuff.Mode.SRC_IN));
                    }
                    canvas.drawBitmap(decodeResource, new Matrix(), paint);
                    if (decodeResource2 != null) {
                        // The border is drawn with no paint, so it keeps its own colours on top of
                        // the tinted shape.
                        canvas.drawBitmap(decodeResource2, 0.0f, 0.0f, null);
                    }
                    if (identifier > 0) {
                        FragmentActivity activity = exhibitorDetailsFragment.getActivity();
                        Drawable drawable;
                        if (activity != null) {
                            drawable = ContextCompat.getDrawable(activity, identifier);
                        } else {
                            drawable = null;
                        }
                        Bitmap drawableToBitmap = JsonUtils.drawableToBitmap(drawable);
                        Intrinsics.checkNotNull(drawableToBitmap);
                        Bitmap createBitmap2 = Bitmap.createBitmap(createBitmap.getWidth(), createBitmap.getHeight(), createBitmap.getConfig());
                        Intrinsics.checkNotNullExpressionValue(createBitmap2, "createBitmap(...)");
                        Canvas canvas2 = new Canvas(createBitmap2);
                        // Positions are given on a 108-unit grid scaled to the bitmap: with a
                        // 216-pixel-wide background the factor is 2, and the icon fills the square
                        // from (60, 66) to (160, 166).
                        float width = createBitmap.getWidth() / 108.0f;
                        Paint paint2 = new Paint();
                        // The overlay icon is tinted with a fixed colour constant through SRC_IN.
                        paint2.setColorFilter(new PorterDuffColorFilter(-16777216, PorterDuff.Mode.SRC_IN));
                        canvas2.drawBitmap(createBitmap, new Matrix(), null);
                        int width2 = drawableToBitmap.getWidth();
                        int height = drawableToBitmap.getHeight();
                        canvas2.drawBitmap(drawableToBitmap, new Rect(0, 0, width2, height), new Rect((int) (30 * width), (int) (33 * width), (int) (80 * width), (int) (83 * width)), paint2);
                        // The composed bitmap replaces the plain one, so the marker icon below
                        // uses it.
                        createBitmap = createBitmap2;
                    }
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(createBitmap));
                    Hotel hotel2 = exhibitorDetailsFragment.exhibitor;
                    Address address3;
                    // The title is the address name, or null when the exhibitor or its address is
                    // missing.
                    markerOptions.title((hotel2 == null || (address3 = hotel2.address) == null) ? null : address3.name);
                    categoryDao3.addMarker(markerOptions);
                }
                CategoryDao categoryDao4 = exhibitorDetailsFragment.productManager;
                if (categoryDao4 != null) {
                    // The camera update centres on the same latLng as the marker.
                    categoryDao4.sendClearMarkers(CameraUpdateFactory.newLatLng(latLng));
                }
                ExhibitorDetailsBinding exhibitorDetailsBinding = (ExhibitorDetailsBinding) exhibitorDetailsFragment.contentView;
                View view;
                // The touch listener (code 2) is attached only when the view binding and its
                // touchView exist.
                if (exhibitorDetailsBinding == null || (view = exhibitorDetailsBinding.touchView) == null) {
                    return;
                }
                view.setOnTouchListener(new TouchListener(2, exhibitorDetailsFragment));
                return;
        }
    }
}
