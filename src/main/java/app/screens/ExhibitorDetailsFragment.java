/*
 * Shows the detail screen for the record held in exhibitor, of type Hotel. onCreateView inflates
 * the layout, checks its required children and stores the binding in contentView. onViewCreated
 * fills that binding: the name, a live map or a static map image with a navigate button, the
 * description and info text, theme colours for the contact buttons and icons, and the address with
 * WWW, email and phone buttons. Each of these buttons is hidden when its field has no text.
 * exhibitor must be assigned from outside before the view is created; if it is null, the content
 * layout is hidden, and every later read is null-guarded.
 */
package app.screens;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import app.databinding.ExhibitorDetailsBinding;
import app.serial.AppUtils;
import app.ui.click.ClickDispatcher;
import app.ui2.BaseFragment;
import kotlin.jvm.internal.Intrinsics;
import model.Address;
import app.models.Hotel;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ImageLoader;
import pl.elnobex.mkonferencja.manager.product.CategoryDao;
import styling.ViewStyler;
import tasks.BannerRunnable;
import theme.ThemeColors;
import kotlin.collections.ArraysKt;

public final class ExhibitorDetailsFragment extends BaseFragment<ExhibitorDetailsBinding> {

    public static final ExhibitorDetailsCompanion Companion = new ExhibitorDetailsCompanion();
    /**
     * Read only in onViewCreated. A null value hides the content layout, and every field access is
     * guarded by a null check.
     */
    public Hotel exhibitor;
    /**
     * Looked up from the child fragment manager in onViewCreated. It may be null, and every use
     * checks for that.
     */
    public SupportMapFragment mapFragment;
    public CategoryDao productManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        String resourceName;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Each required child is looked up in order, with id updated before each lookup so that
        // the exception after the chain names the view that was missing. The ConstraintLayout and
        // the second LinearLayout are only checked for presence and are not kept in the binding.
        View inflate = inflater.inflate(2131558546, viewGroup, false);
        int id = 2131361945;
        FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(inflate, 2131361945);
        if (floatingActionButton != null) {
            id = 2131361953;
            FloatingActionButton floatingActionButton2 = (FloatingActionButton) ViewBindings.findChildViewById(inflate, 2131361953);
            if (floatingActionButton2 != null) {
                id = 2131361971;
                FloatingActionButton floatingActionButton3 = (FloatingActionButton) ViewBindings.findChildViewById(inflate, 2131361971);
                if (floatingActionButton3 != null) {
                    id = 2131362014;
                    FloatingActionButton floatingActionButton4 = (FloatingActionButton) ViewBindings.findChildViewById(inflate, 2131362014);
                    if (floatingActionButton4 != null) {
                        id = 2131362299;
                        if (((ConstraintLayout) ViewBindings.findChildViewById(inflate, 2131362299)) != null) {
                            id = 2131362397;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, 2131362397);
                            if (imageView != null) {
                                id = 2131362485;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, 2131362485);
                                if (linearLayout != null) {
                                    id = 2131362501;
                                    if (((LinearLayout) ViewBindings.findChildViewById(inflate, 2131362501)) != null) {
                                        // The inflated root is itself the ScrollView. It is passed
                                        // to the binding twice, once as the root and once as its
                                        // scroll view field.
                                        ScrollView scrollView = (ScrollView) inflate;
                                        id = 2131363118;
                                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, 2131363118);
                                        if (imageView2 != null) {
                                            id = 2131363125;
                                            MaterialTextView materialTextView = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131363125);
                                            if (materialTextView != null) {
                                                id = 2131363126;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, 2131363126);
                                                if (textView != null) {
                                                    id = 2131363127;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, 2131363127);
                                                    if (textView2 != null) {
                                                        id = 2131363128;
                                                        MaterialTextView materialTextView2 = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131363128);
                                                        if (materialTextView2 != null) {
                                                            this.contentView = new ExhibitorDetailsBinding(scrollView, floatingActionButton, floatingActionButton2, floatingActionButton3, floatingActionButton4, imageView, linearLayout, scrollView, imageView2, materialTextView, textView, textView2, materialTextView2);
                                                            Intrinsics.checkNotNullExpressionValue(scrollView, "getRoot(...)");
                                                            return scrollView;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. id then holds the id of the first missing
        // view.
        resourceName = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        TextView textView;
        LinearLayout linearLayout;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View view2 = null;
        // The content layout is hidden but the method does not return. The rest still runs, and
        // each read of exhibitor yields null.
        if (this.exhibitor == null) {
            ExhibitorDetailsBinding exhibitorDetailsBinding = (ExhibitorDetailsBinding) this.contentView;
            if (!(exhibitorDetailsBinding == null || (linearLayout = exhibitorDetailsBinding.contentLayout) == null)) {
                linearLayout.setVisibility(8);
            }
        }
        // The map is a child fragment declared in the layout, so it is found through
        // getChildFragmentManager rather than through the binding.
        this.mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(2131362539);
        ExhibitorDetailsBinding exhibitorDetailsBinding2 = (ExhibitorDetailsBinding) this.contentView;
        TextView textView2 = exhibitorDetailsBinding2 != null ? exhibitorDetailsBinding2.textName : null;
        if (textView2 != null) {
            Hotel hotel = this.exhibitor;
            textView2.setText(hotel != null ? hotel.name : null);
        }
        Hotel hotel2 = this.exhibitor;
        // A null or empty mapImageUrl selects the live map. MapReadyListener is called once the
        // map is ready. Otherwise the else branch shows the static image and the navigate button.
        if (TextUtils.isEmpty(hotel2 != null ? hotel2.mapImageUrl : null)) {
            SupportMapFragment supportMapFragment = this.mapFragment;
            if (supportMapFragment != null) {
                supportMapFragment.getMapAsync(new MapReadyListener(this, 1));
            }
        } else {
            // A static image replaces the live map when one is provided
            SupportMapFragment supportMapFragment2 = this.mapFragment;
            // Hides the live map's view so that only the static image occupies that area.
            View view3 = supportMapFragment2 != null ? supportMapFragment2.getView() : null;
            if (view3 != null) {
                view3.setVisibility(8);
            }
            ExhibitorDetailsBinding exhibitorDetailsBinding3 = (ExhibitorDetailsBinding) this.contentView;
            ImageView imageView = exhibitorDetailsBinding3 != null ? exhibitorDetailsBinding3.mapImage : null;
            if (imageView != null) {
                imageView.setVisibility(0);
            }
            ExhibitorDetailsBinding exhibitorDetailsBinding4 = (ExhibitorDetailsBinding) this.contentView;
            ImageView imageView2 = exhibitorDetailsBinding4 != null ? exhibitorDetailsBinding4.mapImage : null;
            Hotel hotel3 = this.exhibitor;
            // Loads the map image URL into the now visible image view, passing the remaining
            // options as fixed arguments.
            ImageLoader.loadWithOptions$default(imageView2, hotel3 != null ? hotel3.mapImageUrl : null, 0, false, 0, 62);
            ExhibitorDetailsBinding exhibitorDetailsBinding5 = (ExhibitorDetailsBinding) this.contentView;
            FloatingActionButton floatingActionButton = exhibitorDetailsBinding5 != null ? exhibitorDetailsBinding5.buttonNavigate : null;
            if (floatingActionButton != null) {
                // A single-entry tint list fills the navigate button with the theme colour from
                // getUserManager. When that returns null, the fallback is MEASURED_STATE_MASK,
                // which as a colour is opaque black.
                AppConfig settings = getUserManager();
                floatingActionButton.setBackgroundTintList(new ColorStateList(new int[][]{{0}}, new int[]{settings != null ? settings.themeColor : ViewCompat.MEASURED_STATE_MASK}));
            }
            ExhibitorDetailsBinding exhibitorDetailsBinding6 = (ExhibitorDetailsBinding) this.contentView;
            if (!(exhibitorDetailsBinding6 == null || (view2 = exhibitorDetailsBinding6.buttonNavigate) == null)) {
                // The navigate button gets a click handler only in this static-image branch. With
                // a live map, no listener is set here.
                view2.setOnClickListener(new ClickDispatcher(26, this));
            }
            Hotel hotel4 = this.exhibitor;
            Address address = hotel4 != null ? hotel4.address : null;
            Double d5 = address != null ? address.latitude : null;
            // show() is called only when latitude and longitude are each either null or nonzero.
            // For example, latitude 52.2 with longitude 21.0 shows the button, while latitude 0.0
            // skips it whatever the longitude. A missing address leaves both null and also shows
            // the button.
            if (d5 == null || d5.doubleValue() != 0.0d) {
                Hotel hotel5 = this.exhibitor;
                Address address2 = hotel5 != null ? hotel5.address : null;
                Double d6 = address2 != null ? address2.longitude : null;
                if (d6 == null || d6.doubleValue() != 0.0d) {
                    ExhibitorDetailsBinding exhibitorDetailsBinding7 = (ExhibitorDetailsBinding) this.contentView;
                    if (!(exhibitorDetailsBinding7 == null || (floatingActionButton = exhibitorDetailsBinding7.buttonNavigate) == null)) {
                        floatingActionButton.show();
                    }
                }
            }
        }
        Hotel hotel6 = this.exhibitor;
        // A description without text hides its view. Otherwise the view keeps its layout
        // visibility and is set up below.
        if (!AppUtils.hasText(hotel6 != null ? hotel6.description : null)) {
            ExhibitorDetailsBinding exhibitorDetailsBinding8 = (ExhibitorDetailsBinding) this.contentView;
            TextView textView3 = exhibitorDetailsBinding8 != null ? exhibitorDetailsBinding8.textDescription : null;
            if (textView3 != null) {
                textView3.setVisibility(8);
            }
        } else {
            ExhibitorDetailsBinding exhibitorDetailsBinding9 = (ExhibitorDetailsBinding) this.contentView;
            TextView textView4 = exhibitorDetailsBinding9 != null ? exhibitorDetailsBinding9.textDescription : null;
            if (textView4 != null) {
                // The runnable is posted to the description view and runs about 100 ms later on
                // the main thread.
                textView4.postDelayed(new BannerRunnable(15, this), 100);
            }
            ExhibitorDetailsBinding exhibitorDetailsBinding10 = (ExhibitorDetailsBinding) this.contentView;
            TextView textView5 = exhibitorDetailsBinding10 != null ? exhibitorDetailsBinding10.textDescription : null;
            if (textView5 != null) {
                // LinkMovementMethod makes link spans in the description respond to taps.
                // setClickable keeps the view taking those touch events.
                textView5.setMovementMethod(LinkMovementMethod.getInstance());
            }
            ExhibitorDetailsBinding exhibitorDetailsBinding11 = (ExhibitorDetailsBinding) this.contentView;
            TextView textView6 = exhibitorDetailsBinding11 != null ? exhibitorDetailsBinding11.textDescription : null;
            if (textView6 != null) {
                textView6.setClickable(true);
            }
        }
        Hotel hotel7 = this.exhibitor;
        if (!AppUtils.hasText(hotel7 != null ? hotel7.info : null)) {
            ExhibitorDetailsBinding exhibitorDetailsBinding12 = (ExhibitorDetailsBinding) this.contentView;
            if (!(exhibitorDetailsBinding12 == null || (textView = exhibitorDetailsBinding12.textInfo) == null)) {
                textView.setVisibility(8);
            }
        } else {
            // The info view is made visible explicitly before its text is set, so it shows even if
            // the layout starts it hidden.
            ExhibitorDetailsBinding exhibitorDetailsBinding13 = (ExhibitorDetailsBinding) this.contentView;
            TextView textView7 = exhibitorDetailsBinding13 != null ? exhibitorDetailsBinding13.textInfo : null;
            if (textView7 != null) {
                textView7.setVisibility(0);
            }
            ExhibitorDetailsBinding exhibitorDetailsBinding14 = (ExhibitorDetailsBinding) this.contentView;
            TextView textView8 = exhibitorDetailsBinding14 != null ? exhibitorDetailsBinding14.textInfo : null;
            if (textView8 != null) {
                Hotel hotel8 = this.exhibitor;
                textView8.setText(hotel8 != null ? hotel8.info : null);
            }
        }
        ExhibitorDetailsBinding exhibitorDetailsBinding15 = (ExhibitorDetailsBinding) this.contentView;
        // The contact buttons and the leading icons are styled whenever a binding exists, before
        // any address check. A button that is hidden later still receives the colour.
        if (exhibitorDetailsBinding15 != null) {
            FloatingActionButton floatingActionButton2 = exhibitorDetailsBinding15.buttonEmail;
            Intrinsics.checkNotNullExpressionValue(floatingActionButton2, "buttonEmail");
            ViewStyler.applyColor(floatingActionButton2, ThemeColors.getPrimaryColor());
            FloatingActionButton floatingActionButton3 = exhibitorDetailsBinding15.buttonWWW;
            Intrinsics.checkNotNullExpressionValue(floatingActionButton3, "buttonWWW");
            ViewStyler.applyColor(floatingActionButton3, ThemeColors.getPrimaryColor());
            FloatingActionButton floatingActionButton4 = exhibitorDetailsBinding15.buttonPhone;
            Intrinsics.checkNotNullExpressionValue(floatingActionButton4, "buttonPhone");
            ViewStyler.applyColor(floatingActionButton4, ThemeColors.getPrimaryColor());
            Drawable[] compoundDrawablesRelative = exhibitorDetailsBinding15.textAddress.getCompoundDrawablesRelative();
            Intrinsics.checkNotNullExpressionValue(compoundDrawablesRelative, "getCompoundDrawablesRelative(...)");
            // Index 0 of the relative compound drawables is the start drawable: left in
            // left-to-right layouts and right in right-to-left ones. getOrNull returns null when
            // the array is shorter than that. SRC_ATOP tints only the icon's opaque pixels.
            Drawable drawable = (Drawable) ArraysKt.getOrNull(compoundDrawablesRelative, 0);
            if (drawable != null) {
                drawable.setColorFilter(new PorterDuffColorFilter(ThemeColors.getPrimaryColor(), PorterDuff.Mode.SRC_ATOP));
            }
            Drawable[] compoundDrawablesRelative2 = exhibitorDetailsBinding15.textInfo.getCompoundDrawablesRelative();
            Intrinsics.checkNotNullExpressionValue(compoundDrawablesRelative2, "getCompoundDrawablesRelative(...)");
            Drawable drawable2 = (Drawable) ArraysKt.getOrNull(compoundDrawablesRelative2, 0);
            if (drawable2 != null) {
                drawable2.setColorFilter(new PorterDuffColorFilter(ThemeColors.getPrimaryColor(), PorterDuff.Mode.SRC_ATOP));
            }
        }
        Hotel hotel9 = this.exhibitor;
        Address address3 = hotel9 != null ? hotel9.address : null;
        // With no address, none of the address text or WWW, email and phone handling below runs.
        // Those buttons then keep their layout visibility and get no click listener.
        if (address3 != null) {
            ExhibitorDetailsBinding exhibitorDetailsBinding16 = (ExhibitorDetailsBinding) this.contentView;
            TextView textView9 = exhibitorDetailsBinding16 != null ? exhibitorDetailsBinding16.textAddress : null;
            if (textView9 != null) {
                textView9.setText(address3.getFullAddress());
            }
            // The WWW button is hidden when the address has no web text. Otherwise it gets a
            // listener built from the address and this fragment.
            if (!AppUtils.hasText(address3.www)) {
                ExhibitorDetailsBinding exhibitorDetailsBinding17 = (ExhibitorDetailsBinding) this.contentView;
                FloatingActionButton floatingActionButton5 = exhibitorDetailsBinding17 != null ? exhibitorDetailsBinding17.buttonWWW : null;
                if (floatingActionButton5 != null) {
                    floatingActionButton5.setVisibility(8);
                }
            } else {
                ExhibitorDetailsBinding exhibitorDetailsBinding18 = (ExhibitorDetailsBinding) this.contentView;
                if (!(exhibitorDetailsBinding18 == null || (view2 = exhibitorDetailsBinding18.buttonWWW) == null)) {
                    view2.setOnClickListener(new ContactClickListener(address3, this));
                }
            }
            // The email button follows the same rule, using a listener variant built with the
            // integer 1.
            if (!AppUtils.hasText(address3.email)) {
                ExhibitorDetailsBinding exhibitorDetailsBinding19 = (ExhibitorDetailsBinding) this.contentView;
                FloatingActionButton floatingActionButton6 = exhibitorDetailsBinding19 != null ? exhibitorDetailsBinding19.buttonEmail : null;
                if (floatingActionButton6 != null) {
                    floatingActionButton6.setVisibility(8);
                }
            } else {
                ExhibitorDetailsBinding exhibitorDetailsBinding20 = (ExhibitorDetailsBinding) this.contentView;
                if (!(exhibitorDetailsBinding20 == null || (view2 = exhibitorDetailsBinding20.buttonEmail) == null)) {
                    view2.setOnClickListener(new ContactClickListener(this, address3, 1));
                }
            }
            // The phone button is hidden when there is no phone text. Both returns end the method,
            // since the phone check is the last step.
            if (!AppUtils.hasText(address3.phone)) {
                ExhibitorDetailsBinding exhibitorDetailsBinding21 = (ExhibitorDetailsBinding) this.contentView;
                if (!(exhibitorDetailsBinding21 == null || (view2 = exhibitorDetailsBinding21.buttonPhone) == null)) {
                    view2.setVisibility(8);
                    return;
                }
                return;
            }
            ExhibitorDetailsBinding exhibitorDetailsBinding22 = (ExhibitorDetailsBinding) this.contentView;
            if (exhibitorDetailsBinding22 != null) {
                FloatingActionButton floatingActionButton7 = exhibitorDetailsBinding22.buttonPhone;
                if (floatingActionButton7 != null) {
                    // The phone listener uses the same class as the email listener, built with the
                    // integer 2.
                    floatingActionButton7.setOnClickListener(new ContactClickListener(this, address3, 2));
                }
            }
        }
    }

    /**
     * The hotel this screen shows, kept as exhibitor.
     */
    public final Hotel getHotel() {
        return exhibitor;
    }
}
