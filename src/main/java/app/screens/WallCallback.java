package app.screens;

import android.graphics.Bitmap;

import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.io.File;

import app.databinding.RelativeRichEditBinding;
import app.media.PickedMedia;
import app.picker.ImagePickerCallback;
import kotlin.jvm.internal.Ref;

/**
 * The wall's callbacks: a pull-to-refresh and the return from a post's screen fetch the wall
 * again; an image the keyboard inserts is saved as the post's attachment and shown in the
 * composer.
 */
public final class WallCallback implements SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback, ImagePickerCallback {
    public final WallFragment fragment;

    public WallCallback(WallFragment wallFragment) {
        this.fragment = wallFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.refreshWall();
    }

    @Override
    public final void onActivityResult(Object result) {
        this.fragment.refreshWall();
    }

    @Override
    public final void onImagePicked(PickedMedia media) {
        WallFragment fragment = this.fragment;
        Ref.ObjectRef bitmap = new Ref.ObjectRef();
        ScreenJobsKt.ThumbnailSaveCoroutine(bitmap, fragment, media).invoke(LifecycleOwnerKt.getLifecycleScope(fragment));
        if (fragment.photoPath != null) {
            fragment.attachmentFile = new File(fragment.photoPath);
        }
        RelativeRichEditBinding binding = (RelativeRichEditBinding) fragment.binding;
        if (binding != null && binding.imagePreview != null) {
            binding.imagePreview.setImageBitmap((Bitmap) bitmap.element);
        }
    }
}
