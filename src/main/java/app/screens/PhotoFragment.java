/*
 * Shows a zoomable photo held in a local file, downloading it first when the file does not exist
 * yet. The constructor sets up two lazies: the user service and the photo file. onResume, when the
 * user is logged in, launches ShowPhotoTask if the file exists or DownloadPhotoTask otherwise,
 * both in the lifecycle scope. onViewCreated fills and shows the empty text only for logged-out
 * users, tints the progress indicator and the button with the accent color, and routes button
 * clicks to ClickDispatcher kind 24. getPdfFile and getImageFile both return the same file as
 * getPhotoFile.
 */
package app.screens;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.io.File;

import common.EmptyViewBinding;
import app.databinding.ZoomImageBinding;
import app.network.callbacks.UserService;
import app.serial.AppUtils;
import app.ui.click.ClickDispatcher;
import app.ui2.BaseFragment;
import androidx.lifecycle.LifecycleOwnerKt;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import com.jsibbold.zoomage.ZoomageView;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import styling.ViewStyler;

public final class PhotoFragment extends BaseFragment<ZoomImageBinding> {
    public static final PhotoFragmentCompanion Companion = new PhotoFragmentCompanion();
    /**
     * Holds the user service; nothing is built until getValue is first called.
     */
    public final Lazy settings;
    /**
     * Holds the photo File, resolved on first use and then reused.
     */
    public final Lazy photoFile;

    public PhotoFragment() {
        // initializer kind 1 creates the user service, kind 0 the photo file
        PhotoFragmentInitializer settingsInitializer = new PhotoFragmentInitializer(this, 1);
        settings = LazyKt.lazy(settingsInitializer);
        PhotoFragmentInitializer photoFileInitializer = new PhotoFragmentInitializer(this, 0);
        photoFile = LazyKt.lazy(photoFileInitializer);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558532, container, false);
        // missingId always holds the id being checked, so the exception names the first missing
        // child; if the image view is absent it reports 2131362374.
        int missingId = 2131361986;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, 2131361986);
        if (button != null) {
            missingId = 2131362200;
            View emptyView = ViewBindings.findChildViewById(view, 2131362200);
            if (emptyView != null) {
                EmptyViewBinding emptyBinding = EmptyViewBinding.bind(emptyView);
                missingId = 2131362374;
                ZoomageView image = (ZoomageView) ViewBindings.findChildViewById(view, 2131362374);
                if (image != null) {
                    missingId = 2131362690;
                    CircularProgressIndicator progress = (CircularProgressIndicator) ViewBindings.findChildViewById(view, 2131362690);
                    if (progress != null) {
                        ZoomImageBinding zoomBinding = new ZoomImageBinding((ConstraintLayout) view, button, emptyBinding, image, progress);
                        binding = zoomBinding;
                        return zoomBinding.root;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The value is discarded; the call only makes sure the lazy user service has been created
        // before the login check.
        settings.getValue();
        if (UserService.isLoggedIn()) {
            // The check repeats on every resume, so a file downloaded earlier is shown without
            // downloading again.
            if (getPhotoFile().exists()) {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowPhotoTask(this, null));
            } else {
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadPhotoTask(this, null));
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZoomImageBinding current = (ZoomImageBinding) this.binding;
        View emptyTextView = null;
        EmptyViewBinding emptyBinding;
        TextView text;
        if (current != null && (emptyBinding = current.emptyView) != null) {
            text = (TextView) emptyBinding.text;
        } else {
            text = null;
        }
        if (text != null) {
            // If formatText returns null, the fixed string resource is shown instead.
            // The empty text is the screen's titleText.
            String emptyMessage = titleText;
            SpannableString message = AppUtils.formatText(null, emptyMessage);
            text.setText(message == null ? AppUtils.toSpannable(getString(2131951906)) : message);
        }
        ZoomImageBinding current1 = (ZoomImageBinding) this.binding;
        if (current1 != null) {
            EmptyViewBinding emptyBinding1 = current1.emptyView;
            if (emptyBinding1 != null) {
                emptyTextView = (TextView) emptyBinding1.text;
            }
        }
        if (emptyTextView != null) {
            settings.getValue();
            // 0 and 8 are View.VISIBLE and View.GONE: the empty text is shown only while no user
            // is logged in.
            emptyTextView.setVisibility(!UserService.isLoggedIn() ? 0 : 8);
        }
        ZoomImageBinding current2 = (ZoomImageBinding) this.binding;
        if (current2 != null) {
            CircularProgressIndicator progress = current2.progress;
            if (progress != null) {
                MKApp app = MKApp.instance;
                AppConfig config = app.getConfig();
                int color;
                if (config != null) {
                    color = config.accentColor;
                } else {
                    MKApp app1 = MKApp.instance;
                    // Without a config, a fixed color resource replaces the accent color; the
                    // button below uses the same rule.
                    color = ContextCompat.getColor(app1, 2131099684);
                }
                progress.setIndicatorColor(color);
            }
        }
        ZoomImageBinding current3 = (ZoomImageBinding) this.binding;
        if (current3 != null) {
            MaterialButton button = current3.button;
            if (button != null) {
                MKApp app = MKApp.instance;
                AppConfig config = app.getConfig();
                int color;
                if (config != null) {
                    color = config.accentColor;
                } else {
                    MKApp app1 = MKApp.instance;
                    color = ContextCompat.getColor(app1, 2131099684);
                }
                ViewStyler.tintButton(button, color);
            }
        }
        ZoomImageBinding current4 = (ZoomImageBinding) this.binding;
        if (current4 != null) {
            View button = current4.button;
            if (button != null) {
                // Button clicks are handled by ClickDispatcher kind 24 with this fragment.
                button.setOnClickListener(new ClickDispatcher(24, this));
            }
        }
    }

    public final File getPhotoFile() {
        // The first call runs the kind 0 initializer; later calls return the same File object.
        return (File) photoFile.getValue();
    }

    /**
     * The downloaded document, as getPhotoFile.
     */
    public final File getPdfFile() {
        return getPhotoFile();
    }

    /**
     * The shown photo's file, as getPhotoFile.
     */
    public final File getImageFile() {
        return getPhotoFile();
    }
}
