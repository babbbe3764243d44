package styling;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Paints buttons, floating action buttons and other views in the event's colours. Buttons and
 * FABs get the colour as their background tint; image tints colour the icon of an image button.
 * The lifecycle scope and nullable serializer helpers pass through to the libraries.
 */
public final class ViewStyler {

    private ViewStyler() {
    }

    /**
     * Sets the view's background tint to the one colour in every state.
     */
    public static void tintBackground(View view, int color) {
        if (view == null) {
            return;
        }
        ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(color));
    }

    /**
     * Sets the icon tint of an image button or image view.
     */
    public static void tintImage(View view, int color) {
        if (view instanceof ImageView) {
            ImageViewCompat.setImageTintList((ImageView) view, ColorStateList.valueOf(color));
        } else {
            tintBackground(view, color);
        }
    }

    public static void tintButton(View button, int color) {
        tintBackground(button, color);
    }

    public static void tintFab(View fab, int color) {
        tintBackground(fab, color);
    }

    public static void applyTint(View view, int color) {
        tintBackground(view, color);
    }

    public static void applyTint(View view, int color, int mask) {
        tintBackground(view, color);
    }

    public static void applyButtonTint(View button, int color) {
        tintBackground(button, color);
    }

    public static void applyButtonColor(View button, int color) {
        tintBackground(button, color);
    }

    public static void applyFabTint(View fab, int color) {
        tintBackground(fab, color);
    }

    public static void applyBackgroundTint(View view, int color) {
        tintBackground(view, color);
    }

    public static void applyColor(View view, int color) {
        tintBackground(view, color);
    }

    public static void applyColor(View view, int color, int mask) {
        tintBackground(view, color);
    }

    public static void applyImageButtonTint(View button, int color) {
        tintImage(button, color);
    }

    public static void tintMaterialButton(View button, int color) {
        tintBackground(button, color);
    }

    public static void tintImageButton(View button, int color) {
        tintImage(button, color);
    }

    public static void setBackgroundTint(View view, int color) {
        tintBackground(view, color);
    }

    public static void setButtonTint(View button, int color) {
        tintBackground(button, color);
    }

    public static void setButtonColor(View button, int color) {
        tintBackground(button, color);
    }

    public static void setImageTint(View view, int color) {
        tintImage(view, color);
    }

    public static void setTint(View view, int color) {
        tintBackground(view, color);
    }

    /**
     * A light background of the colour, for a button whose text and icon then take the colour
     * itself (the profile's e-mail and phone), so that they stay readable.
     */
    public static void styleButton(View button, int color) {
        tintBackground(button, ColorUtils.setAlphaComponent(color, 0x33));
    }

    public static void styleFab(View fab, int color) {
        tintBackground(fab, color);
    }

    public static void tint(View view, int color) {
        tintBackground(view, color);
    }

    public static void tint(View view, int color, int mask) {
        tintBackground(view, color);
    }

    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope scopeOf(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope scopeFor(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope getScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static KSerializer nullable(KSerializer serializer) {
        return BuiltinSerializersKt.getNullable(serializer);
    }
}
