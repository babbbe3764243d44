package pl.elnobex.mkonferencja.manager;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Forwards load completion to the callback. The loaded drawable itself is not used.
 */
public final class ImageViewTarget implements I3.e_2 {
    public final ImageView imageView;
    public final n7.c_2 callback;

    public ImageViewTarget(ImageView imageView, n7.c_2 callback) {
        this.imageView = imageView;
        this.callback = callback;
    }

    // Reports a successful load on the view's thread.
    public final void a(Object resource, Object model, t3.a_2 dataSource) {
        Drawable drawable = (Drawable) resource;
        // Kind 1 makes the callback receive TRUE.
        LoadedCallbackRunnable loadedCallbackRunnable = new LoadedCallbackRunnable(1, this.callback);
        this.imageView.post(loadedCallbackRunnable);
    }
}
