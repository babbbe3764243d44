/*
 * Shows a photo-booth screen built around the configured photo-booth image, which Glide decodes to
 * a Bitmap and hands to a WallImageTarget. Next to it are a photo card that starts hidden, two
 * buttons that start invisible and a floating action button. onCreateView inflates the layout and
 * stores a PhotoBoothBinding in contentView, and onViewCreated reads that binding back to tint
 * views, attach PhotoBoothClickListener instances and size the card from the configured ratio. It
 * then launches LoadPhotoBoothContinuation in the fragment's coroutine scope. exportPhoto acts
 * only when photoBitmap is set: true asks the system for a save location through saveLauncher, and
 * false opens a share chooser for a fixed temp file.
 */
package app.screens;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.FileProvider;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;

import app.actions.RefreshAction;
import androidx.activity.result.contract.ActivityResultContracts;
import app.databinding.PhotoBoothBinding;
import app.handlers.ActivityActionContinuation;
import app.handlers.WallImageTarget;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.Lazy;
import app.imagepicker.MediaCaptureHelper;
import styling.ViewStyler;
import ui.UiHelper;
import app.ui2.BaseFragment;
import androidx.viewbinding.ViewBindings;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import androidx.core.content.ContextCompat;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.LazyKt;

public final class PhotoBoothFragment extends BaseFragment<PhotoBoothBinding> {

    public static final FragmentCompanion2 Companion = new FragmentCompanion2();
    /**
     * Gate for exportPhoto: both export paths do nothing while it is null, and this class only
     * reads it.
     */
    public Bitmap photoBitmap;
    /**
     * Created on the first getValue call; onViewCreated makes that call, so the helper exists
     * before any click listener can run.
     */
    public final Lazy<MediaCaptureHelper> viewModel = LazyKt.lazy(new ActivityActionContinuation(4, this));
    /**
     * Assigned in onViewCreated and null before that, in which case exportPhoto(true) skips the
     * launch.
     */
    public ActivityResultLauncher saveLauncher;
    public Bitmap capturedBitmap;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        View view = inflater.inflate(R.layout.photo_booth, container, false);
        // id always holds the view currently being looked up, so the exception below names the
        // first required child that is absent.
        int id = R.id.first_button;
        MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.first_button);
        if (firstButton != null) {
            id = R.id.second_button;
            MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(view, R.id.second_button);
            if (secondButton != null) {
                id = R.id.card;
                MaterialCardView card = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.card);
                if (card != null) {
                    id = R.id.fab;
                    FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fab);
                    if (fab != null) {
                        id = R.id.image;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image);
                        if (imageView != null) {
                            // The cast holds only while the layout's root element is a
                            // ConstraintLayout.
                            PhotoBoothBinding binding = new PhotoBoothBinding((ConstraintLayout) view, firstButton, secondButton, card, fab, imageView);
                            // Stored in contentView, which onViewCreated reads back for every view
                            // it styles or wires.
                            contentView = binding;
                            return binding.root;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; with the fab missing, for example, the message
        // ends in the fab's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reading the lazy value here creates the helper at view creation rather than on first
        // use.
        MediaCaptureHelper helper = (MediaCaptureHelper) viewModel.getValue();
        // Registered before the fragment is started, as AndroidX requires; RefreshAction receives
        // the result of the CREATE_DOCUMENT request that exportPhoto(true) launches.
        saveLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RefreshAction(25, this));
        // Resolve the Glide request manager for this fragment; off the main thread the application one is used
        // Off the main thread, the loads do not follow this fragment's lifecycle.
        RequestManager requestManager = Glide.with(this);
        RequestBuilder request = requestManager.asBitmap();
        AppConfig settings = getAppConfig();
        String imageUrl;
        // A missing config or a missing image setting both become "", so load always receives a
        // non-null string.
        if (settings == null || (imageUrl = settings.photoBoothImage) == null) {
            imageUrl = "";
        }
        RequestBuilder imageRequest = request.load(imageUrl);
        // Because of asBitmap above, the target receives a decoded Bitmap rather than a Drawable.
        imageRequest.into(new WallImageTarget(1, this));

        PhotoBoothBinding binding = (PhotoBoothBinding) contentView;
        View card = binding != null ? binding.card : null;
        // The photo card stays hidden until other code shows it.
        if (card != null) card.setVisibility(View.GONE);

        PhotoBoothBinding binding1 = (PhotoBoothBinding) contentView;
        if (binding1 != null && binding1.firstButton != null) {
            AppConfig config = MKApp.instance.getSettings();
            // Uses the configured primary color, or the colorPrimary resource when no settings are
            // loaded; the second button repeats this, and the fab uses the accent color with the
            // same fallback.
            ViewStyler.tint(binding1.firstButton, config != null ? config.colorPrimary : ContextCompat.getColor(MKApp.instance, R.color.colorPrimary));
        }

        PhotoBoothBinding binding2 = (PhotoBoothBinding) contentView;
        if (binding2 != null && binding2.secondButton != null) {
            AppConfig config2 = MKApp.instance.getSettings();
            ViewStyler.tint(binding2.secondButton, config2 != null ? config2.colorPrimary : ContextCompat.getColor(MKApp.instance, R.color.colorPrimary));
        }

        PhotoBoothBinding binding3 = (PhotoBoothBinding) contentView;
        if (binding3 != null && binding3.fab != null) {
            AppConfig config3 = MKApp.instance.getSettings();
            ViewStyler.tintFab(binding3.fab, config3 != null ? config3.colorAccent : ContextCompat.getColor(MKApp.instance, R.color.colorAccent));
        }

        PhotoBoothBinding binding4 = (PhotoBoothBinding) contentView;
        // One listener class serves all four views, and the second argument picks the action: 0
        // for the card, 1 for the fab, 2 and 3 for the two buttons.
        if (binding4 != null && binding4.card != null) binding4.card.setOnClickListener(new PhotoBoothClickListener(this, 0));
        PhotoBoothBinding binding5 = (PhotoBoothBinding) contentView;
        if (binding5 != null && binding5.fab != null) binding5.fab.setOnClickListener(new PhotoBoothClickListener(this, 1));
        PhotoBoothBinding binding6 = (PhotoBoothBinding) contentView;
        // INVISIBLE rather than GONE keeps the buttons' space in the layout, so showing them later
        // does not move the views constrained to them.
        if (binding6 != null && binding6.firstButton != null) binding6.firstButton.setVisibility(View.INVISIBLE);
        PhotoBoothBinding binding7 = (PhotoBoothBinding) contentView;
        if (binding7 != null && binding7.secondButton != null) binding7.secondButton.setVisibility(View.INVISIBLE);
        PhotoBoothBinding binding8 = (PhotoBoothBinding) contentView;
        if (binding8 != null && binding8.firstButton != null) binding8.firstButton.setOnClickListener(new PhotoBoothClickListener(this, 2));
        PhotoBoothBinding binding9 = (PhotoBoothBinding) contentView;
        if (binding9 != null && binding9.secondButton != null) binding9.secondButton.setOnClickListener(new PhotoBoothClickListener(this, 3));

        AppConfig settings2 = getAppConfig();
        int baseRatioWidth = settings2 != null ? settings2.photoBoothRatioX : 0;
        AppConfig settings3 = getAppConfig();
        int baseRatioHeight = settings3 != null ? settings3.photoBoothRatioY : 0;
        // A zero in either value, including the zeros used when no config is present, leaves the
        // card with the ratio from its layout.
        if (baseRatioWidth != 0 && baseRatioHeight != 0) {
            PhotoBoothBinding binding10 = (PhotoBoothBinding) contentView;
            Object layoutParams = binding10 != null && binding10.card != null ? binding10.card.getLayoutParams() : null;
            ConstraintLayout.LayoutParams layoutConstraintParams = null;
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                layoutConstraintParams = (ConstraintLayout.LayoutParams) layoutParams;
            }
            // Settings of 3 and 4 give "3:4", so the constraint layout sizes the card three units
            // wide for every four high; params of any other type are left alone.
            if (layoutConstraintParams != null) {
                // Card aspect ratio as "width:height"
                layoutConstraintParams.dimensionRatio = baseRatioWidth + ":" + baseRatioHeight;
            }
        }
        // Launched last, once the tints, listeners and ratio are in place; CoroutineStart.DEFAULT
        // schedules it immediately on the scope's dispatcher.
        BuildersKt.launch(ViewStyler.scopeOf(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadPhotoBoothContinuation(this, null));
    }
    
    /**
     * Both branches return without effect while photoBitmap is null.
     */
    public final void exportPhoto(boolean saveToGallery) {
        if (saveToGallery) {
            Bitmap bitmap = photoBitmap;
            if (bitmap != null) {
                // CREATE_DOCUMENT with the openable category lets the user choose where a new JPEG
                // document is created; "photo.jpeg" is only the suggested name.
                Intent intent = new Intent("android.intent.action.CREATE_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/jpeg");
                intent.putExtra("android.intent.extra.TITLE", "photo.jpeg");
                try {
                    ActivityResultLauncher launcher = saveLauncher;
                    if (launcher != null) launcher.launch(intent, null);
                } catch (Exception e) {
                    String msg = getString(R.string.error);
                    UiHelper.showToast$default(this, msg, null, 6);
                }
            }
        } else {
            Bitmap bitmap2 = photoBitmap;
            if (bitmap2 != null) {
                File file = new File(requireContext().getFilesDir(), "temp");
                // Always the same path, files/temp/photo_booth_temp.jpeg under the app's internal
                // storage, so every share points at the same file.
                File file2 = new File(file.getPath() + "/photo_booth_temp.jpeg");
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                // The returned Uri is set as both EXTRA_STREAM and the intent data, so a receiver
                // reading either one finds the file.
                Uri uriForFile = FileProvider.c(requireContext(), file2);
                intent.putExtra("android.intent.extra.STREAM", uriForFile);
                MimeTypeMap singleton = MimeTypeMap.getSingleton();
                // For the extension "jpeg", MimeTypeMap gives image/jpeg.
                intent.setDataAndType(uriForFile, singleton.getMimeTypeFromExtension("jpeg"));
                Context context = getContext();
                // getContext returns null once the fragment is detached, and then no chooser
                // opens.
                if (context != null) context.startActivity(Intent.createChooser(intent, getString(R.string.agenda_share)));
            }
        }
    }
}
