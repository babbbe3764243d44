package pl.elnobex.mkonferencja.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Builds Glide requests for image views. The $default methods turn bit masks of defaulted
 * arguments into values, then delegate.
 */
public final class ImageLoader implements P7.e_2 {
    public static final ImageLoader instance = new ImageLoader();

    /**
     * A size of 0 leaves sizing alone. A nonzero size is applied after the original-size override,
     * so it wins.
     */
    public static void loadImage(ImageView imageView, String url, int placeholder, boolean crossFade, boolean fitToView, boolean thumbnailStyle, n7.c_2 onLoaded, int size) {
        Context context = imageView.getContext();
        com.bumptech.glide.n_2 requestManager = com.bumptech.glide.b_2.b(context).b(context);
        I3.a_2 placeholderRequest = new com.bumptech.glide.l_2(requestManager.r, requestManager, Drawable.class, requestManager.s).J(url).p(placeholder);
        com.bumptech.glide.l_2 requestBuilder = (com.bumptech.glide.l_2) placeholderRequest;
        if (crossFade) {
            // Cross-fade lasts 300 ms.
            K3.a_2 crossFadeFactory = new K3.a_2(300, true);
            D3.c_2 transitionOptions = new D3.c_2();
            transitionOptions.r = crossFadeFactory;
            requestBuilder.K(transitionOptions);
        }
        // Integer.MIN_VALUE requests the original image size.
        if (!fitToView) {
            requestBuilder.o(Integer.MIN_VALUE, Integer.MIN_VALUE);
            requestBuilder.j();
        }
        if (size != 0) {
            requestBuilder.o(size, size);
            requestBuilder.j();
        }
        if (thumbnailStyle) {
            requestBuilder.w();
        }
        ImageViewTarget imageViewTarget = new ImageViewTarget(imageView, onLoaded);
        I3.a_2 request = requestBuilder.I(imageViewTarget);
        // The same ARGB_8888 preference is set under both decode option keys.
        t3.b_2 decodeFormat = t3.b_2.PREFER_ARGB_8888;
        ((com.bumptech.glide.l_2) request.s(C3.p_2.f, decodeFormat).s(E3.i_2.a, decodeFormat)).H(imageView);
    }

    // Set bits in the mask replace the corresponding flags with their defaults.
    public static void loadImageDefaults$default(ImageLoader imageLoader, ImageView imageView, String url, int placeholder, boolean crossFade, boolean fitToView, boolean thumbnailStyle, n7.c_2 onLoaded, int mask) {
        boolean crossFadeValue;
        boolean fitToViewValue;
        boolean thumbnailStyleValue;
        // Bit 8 forces crossFade to true, bit 16 forces fitToView to false and bit 32 forces
        // thumbnailStyle to false.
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
        // This path always passes size 0, so no fixed size is applied.
        loadImage(imageView, url, placeholder, crossFadeValue, fitToViewValue, thumbnailStyleValue, onLoaded, 0);
    }

    public static void loadThumbnail$default(ImageView imageView, String url, int placeholder, int mask) {
        int placeholderValue;
        // Bit 2 replaces the placeholder with -1.
        if ((mask & 2) != 0) {
            placeholderValue = -1;
        } else {
            placeholderValue = placeholder;
        }
        ImageLoader imageLoader = instance;
        n7.c_2 callback = DefaultLoadCallbacks.THUMBNAIL;
        if (imageView != null) {
            // Mask 128 sets none of bits 8, 16 or 32, so true, false and true are used as given.
            loadImageDefaults$default(imageLoader, imageView, url, placeholderValue, true, false, true, callback, 128);
        }
    }

    /**
     * Bit 2 gives placeholder -1, bit 4 turns cross-fade on, bit 8 gives fitToView false and bit
     * 16 gives size 0.
     */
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
        n7.c_2 callback = DefaultLoadCallbacks.OPTIONS;
        if (imageView != null) {
            loadImage(imageView, url, placeholderValue, crossFade, fitToViewValue, false, callback, sizeValue);
        }
    }

    @Override
    public void a(T7.n_2 call, IOException exception) {
    }

    @Override
    public void b(T7.n_2 call, P7.D_2 response) {
    }

    public void load(ImageView imageView, String url, int placeholder) {
        // 184 is 128+32+16+8, so crossFade becomes true and fitToView and thumbnailStyle false,
        // whatever is passed here.
        loadImageDefaults$default(this, imageView, url, placeholder, false, false, false, DefaultLoadCallbacks.LOAD, 184);
    }
}
