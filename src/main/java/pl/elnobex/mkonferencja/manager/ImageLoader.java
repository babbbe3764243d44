/*
 * Loads images from URLs into ImageViews with Glide. Every public entry point funnels into
 * loadImage through one of two $default helpers. Each helper takes a bit mask saying which
 * arguments to replace with defaults, in the style of Kotlin default parameters. loadImage builds
 * a single Glide request: placeholder, optional 300 ms cross-fade, original or fixed size,
 * optional circle crop, a listener that reports the outcome, and ARGB_8888 decoding.
 */
package pl.elnobex.mkonferencja.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifOptions;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import kotlin.jvm.functions.Function1;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ImageLoader implements Callback {
    /**
     * Shared instance handed to loadImageDefaults$default by the static thumbnail path.
     */
    public static final ImageLoader instance = new ImageLoader();

    /**
     * A size of 0 leaves sizing to fitToView; any other value requests a square of that many
     * pixels.
     */
    public static void loadImage(ImageView imageView, String url, int placeholder, boolean crossFade, boolean fitToView, boolean thumbnailStyle, Function1 onLoaded, int size) {
        Context context = imageView.getContext();
        RequestManager requestManager = Glide.with(context);
        BaseRequestOptions placeholderRequest = requestManager.asDrawable().load(url).placeholder(placeholder);
        RequestBuilder requestBuilder = (RequestBuilder) placeholderRequest;
        if (crossFade) {
            // 300 is the fade duration in milliseconds; with cross-fade enabled the placeholder
            // fades out while the image fades in.
            DrawableCrossFadeFactory crossFadeFactory = new DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build();
            DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions();
            transitionOptions.transition(crossFadeFactory);
            requestBuilder.transition(transitionOptions);
        }
        // Integer.MIN_VALUE requests the original image size.
        if (!fitToView) {
            requestBuilder.override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
        // This runs after the fitToView override, so a non-zero size wins: fitToView false with
        // size 96 still ends at 96 by 96.
        if (size != 0) {
            requestBuilder.override(size, size);
        }
        // thumbnailStyle crops the loaded image to a circle.
        if (thumbnailStyle) {
            requestBuilder.circleCrop();
        }
        // The listener posts onLoaded to the view with TRUE when the image is ready and FALSE when
        // loading fails.
        ImageViewTarget imageViewTarget = new ImageViewTarget(imageView, onLoaded);
        BaseRequestOptions request = requestBuilder.listener(imageViewTarget);
        // The same format is set for still images and GIF frames, so both decode to full 8888
        // colour with alpha.
        DecodeFormat decodeFormat = DecodeFormat.PREFER_ARGB_8888;
        ((RequestBuilder) request.set(Downsampler.DECODE_FORMAT, decodeFormat).set(GifOptions.DECODE_FORMAT, decodeFormat)).into(imageView);
    }

    // Set bits in the mask replace the corresponding flags with their defaults.
    public static void loadImageDefaults$default(ImageLoader imageLoader, ImageView imageView, String url, int placeholder, boolean crossFade, boolean fitToView, boolean thumbnailStyle, Function1 onLoaded, int mask) {
        boolean crossFadeValue;
        boolean fitToViewValue;
        boolean thumbnailStyleValue;
        // Example: mask 8 with crossFade false yields true, while mask 0 keeps the caller's value.
        if ((mask & 8) != 0) {
            crossFadeValue = true;
        } else {
            crossFadeValue = crossFade;
        }
        if ((mask & 16) != 0) {
            fitToViewValue = false;
        } else {
            fitToViewValue = fitToView;
        }
        if ((mask & 32) != 0) {
            thumbnailStyleValue = false;
        } else {
            thumbnailStyleValue = thumbnailStyle;
        }
        // The size is always passed as 0 here, so this path never requests a fixed size and its
        // mask has no size bit.
        loadImage(imageView, url, placeholder, crossFadeValue, fitToViewValue, thumbnailStyleValue, onLoaded, 0);
    }

    public static void loadThumbnail$default(ImageView imageView, String url, int placeholder, int mask) {
        int placeholderValue;
        if ((mask & 2) != 0) {
            placeholderValue = -1;
        } else {
            placeholderValue = placeholder;
        }
        ImageLoader imageLoader = instance;
        Function1 callback = DefaultLoadCallbacks.THUMBNAIL;
        // A null view is ignored rather than loaded.
        if (imageView != null) {
            // Mask 128 sets none of bits 8, 16 or 32, so the explicit true, false, true arguments
            // stand: cross-fade, view-sized, circle-cropped.
            loadImageDefaults$default(imageLoader, imageView, url, placeholderValue, true, false, true, callback, 128);
        }
    }

    public static void loadWithOptions$default(ImageView imageView, String url, int placeholder, boolean fitToView, int size, int mask) {
        int placeholderValue;
        boolean crossFade;
        boolean fitToViewValue;
        int sizeValue;
        if ((mask & 2) != 0) {
            placeholderValue = -1;
        } else {
            placeholderValue = placeholder;
        }
        // Cross-fade has no caller argument: it is on only when bit 4 is set.
        if ((mask & 4) != 0) {
            crossFade = true;
        } else {
            crossFade = false;
        }
        if ((mask & 8) != 0) {
            fitToViewValue = false;
        } else {
            fitToViewValue = fitToView;
        }
        if ((mask & 16) != 0) {
            sizeValue = 0;
        } else {
            sizeValue = size;
        }
        Function1 callback = DefaultLoadCallbacks.OPTIONS;
        if (imageView != null) {
            loadImage(imageView, url, placeholderValue, crossFade, fitToViewValue, false, callback, sizeValue);
        }
    }

    @Override
    public void onFailure(Call call, IOException exception) {
    }

    @Override
    public void onResponse(Call call, Response response) {
    }

    /**
     * Mask 184 is 8+16+32, so cross-fade turns on and fitToView and the circle crop stay off,
     * whatever the false arguments say.
     */
    public void load(ImageView imageView, String url, int placeholder) {
        loadImageDefaults$default(this, imageView, url, placeholder, false, false, false, DefaultLoadCallbacks.LOAD, 184);
    }

    /**
     * mask marks the arguments left at their defaults, as in loadWithOptions$default: 2 the
     * placeholder, 4 cross-fade on, 8 fitToView, 16 the size.
     */
    public static void loadWithOptions(ImageView imageView, String url, int placeholder, boolean fitToView, int size, int mask) {
        loadWithOptions$default(imageView, url, placeholder, fitToView, size, mask);
    }

    /**
     * Only the placeholder given: cross-fade on, the view's own size.
     */
    public static void loadWithOptions(ImageView imageView, String url, int placeholder) {
        // Bits 4, 8 and 16 of mask 60 give cross-fade on, fitToView false and size 0; bit 2 is
        // clear, so the given placeholder is kept.
        loadWithOptions$default(imageView, url, placeholder, false, 0, 60);
    }

    /**
     * A round thumbnail; mask bit 2 leaves the placeholder at its default.
     */
    public static void loadThumbnail(ImageView imageView, String url, int placeholder, int mask) {
        loadThumbnail$default(imageView, url, placeholder, mask);
    }

    /**
     * Same as loadThumbnail: a circle-cropped, cross-faded load.
     */
    public static void load(ImageView imageView, String url, int placeholder, int mask) {
        loadThumbnail$default(imageView, url, placeholder, mask);
    }

    /**
     * Same as the masked loadWithOptions.
     */
    public static void loadImage(ImageView imageView, String url, int placeholder, boolean fitToView, int size, int mask) {
        loadWithOptions$default(imageView, url, placeholder, fitToView, size, mask);
    }

    /** The same for a binding field typed as a plain View that holds an ImageView. */
    public static void loadWithOptions(View view, String url, int placeholder, boolean fitToView, int size, int mask) {
        // The cast throws ClassCastException when the view is not an ImageView.
        loadWithOptions$default((ImageView) view, url, placeholder, fitToView, size, mask);
    }
}
