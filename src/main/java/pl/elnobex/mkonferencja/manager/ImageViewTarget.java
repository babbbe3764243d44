/*
 * Glide request listener that turns a finished load into a Boolean callback. Each outcome is
 * wrapped in a LoadedCallbackRunnable and posted to the ImageView, so the callback runs on the
 * view's thread after Glide's listener call has returned.
 */
package pl.elnobex.mkonferencja.manager;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import kotlin.jvm.functions.Function1;

public final class ImageViewTarget implements RequestListener {
    public final ImageView imageView;
    public final Function1 callback;

    public ImageViewTarget(ImageView imageView, Function1 callback) {
        this.imageView = imageView;
        this.callback = callback;
    }

    // Reports a successful load on the view's thread.
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        LoadedCallbackRunnable loadedCallbackRunnable = new LoadedCallbackRunnable(1, this.callback);
        this.imageView.post(loadedCallbackRunnable);
        // Returning false leaves the result unhandled here, so Glide still puts the drawable into
        // the ImageView.
        return false;
    }

    // Reports a failed load on the view's thread: kind 0 makes the callback receive FALSE.
    public final boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, Target target, boolean isFirstResource) {
        LoadedCallbackRunnable loadedCallbackRunnable = new LoadedCallbackRunnable(0, this.callback);
        this.imageView.post(loadedCallbackRunnable);
        // Returning false lets Glide go on with its own failure handling for the target.
        return false;
    }
}
