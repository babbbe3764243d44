/*
 * Binds the photo viewer layout to typed fields. inflate builds the view tree, adds it to the
 * parent only when asked, and then calls bind. bind finds the save button, the empty-state block,
 * the zoomable image and the progress indicator by id and wraps them in one object. Each of these
 * four children is stored under two field names that point at the same view. bind stops at the
 * first child it cannot find and throws a NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import common.EmptyViewBinding;
import pl.elnobex.mkonferencja.R;
import com.jsibbold.zoomage.ZoomageView;

/**
 * Holds the views of the image viewer: the zoomable image, its loading indicator, the empty-state
 * text and the save button.
 */
public final class ZoomImageBinding {
    public final ConstraintLayout root;
    public final MaterialButton button;
    public final EmptyViewBinding emptyView, emptyBinding;
    public final ZoomageView image, zoomImage;
    public final CircularProgressIndicator progress, loadingView;

    /**
     * The image is also reachable as zoomImage, the empty-state block as emptyBinding and the
     * loading indicator as loadingView.
     */
    public ZoomImageBinding(ConstraintLayout root, MaterialButton button,
            EmptyViewBinding emptyView, ZoomageView image, CircularProgressIndicator progress) {
        this.root = root;
        this.button = button;
        this.emptyView = emptyView;
        this.emptyBinding = emptyView;
        this.image = image;
        this.zoomImage = image;
        this.progress = progress;
        this.loadingView = progress;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    public static ZoomImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The view is inflated unattached and added by hand, so bind always receives the layout's
        // own root rather than the parent.
        View view = inflater.inflate(R.layout.fragment_photo, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each child; the first missing one throws, naming its id. */
    public static ZoomImageBinding bind(View rootView) {
        int id;
        // Every lookup that fails breaks out of this block to the throw below, with id still
        // holding the id that was not found.
        missingId: {
            id = R.id.buttonSave;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.emptyState;
            View emptyViewView = ViewBindings.findChildViewById(rootView, id);
            if (emptyViewView == null) {
                break missingId;
            }
            // The nested binding is only created once its container has been found, so its own
            // lookups run against an existing view.
            EmptyViewBinding emptyView = EmptyViewBinding.bind(emptyViewView);
            id = R.id.imageZoom;
            ZoomageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.progressIndicator;
            CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            // Casting the root to ConstraintLayout throws ClassCastException if the layout's root
            // is another view type.
            return new ZoomImageBinding((ConstraintLayout) rootView, button, emptyView, image,
                    progress);
        }
        // Because id is reassigned before each lookup, the error names the first missing view, for
        // example the progress indicator when the other three were found.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
