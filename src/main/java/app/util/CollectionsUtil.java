package app.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.functions.Function0;

/**
 * Dimension and animation helpers of the screens: dp to pixels, slide, fade and scale animations
 * that call onEnd when they finish, and the description text style of list rows. A trailing int is
 * the mask of the arguments the caller left at their defaults; the defaults are the values given
 * here, so the mask is not read.
 */
public final class CollectionsUtil {

    private CollectionsUtil() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private static ViewPropertyAnimator withEnd(ViewPropertyAnimator animator, final Function0 onEnd) {
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    onEnd.invoke();
                }
            }
        });
        return animator;
    }

    /**
     * Slides the view vertically to dy pixels from its place in duration ms.
     */
    public static void translateY(View view, float dy, int duration, Function0 onEnd, int mask) {
        if (view == null) {
            return;
        }
        withEnd(view.animate().translationY(dy).setDuration(duration), onEnd).start();
    }

    public static void translateY(View view, float dy) {
        translateY(view, dy, 500, null, 0);
    }

    /**
     * Slides the view horizontally to x pixels from its place in duration ms.
     */
    public static void animateTranslationX(View view, float x, int duration, Function0 onEnd, int mask) {
        if (view == null) {
            return;
        }
        withEnd(view.animate().translationX(x).setDuration(duration), onEnd).start();
    }

    /**
     * Shows the view and fades it in after delay ms.
     */
    public static void fadeIn(View view, int delay, Function0 onEnd, int mask) {
        if (view == null) {
            return;
        }
        view.setAlpha(0f);
        view.setVisibility(View.VISIBLE);
        withEnd(view.animate().alpha(1f).setStartDelay(delay).setDuration(300), onEnd).start();
    }

    /**
     * Fades the view out and hides it.
     */
    public static void fadeOut(final View view, final Function0 onEnd, int mask) {
        if (view == null) {
            return;
        }
        view.animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                if (onEnd != null) {
                    onEnd.invoke();
                }
            }
        }).start();
    }

    /**
     * Shows the view sliding up from below its place.
     */
    public static void animateIn(View view, Function0 onEnd) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setTranslationY(view.getHeight() > 0 ? view.getHeight() : dpToPx(64));
        view.setAlpha(0f);
        withEnd(view.animate().translationY(0f).alpha(1f).setDuration(300), onEnd).start();
    }

    /**
     * Scales the view to (scaleX, scaleY).
     */
    public static void scaleView(View view, float scaleX, float scaleY, Function0 onEnd, int mask) {
        if (view == null) {
            return;
        }
        withEnd(view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(300), onEnd).start();
    }

    /**
     * Fades the content in once it has been loaded.
     */
    public static void showLoading(View view, int duration, Function0 onEnd, int mask) {
        if (view == null) {
            return;
        }
        view.setVisibility(View.VISIBLE);
        withEnd(view.animate().alpha(1f).setDuration(duration), onEnd).start();
    }

    /**
     * Hides the content, without removing it from the layout, until it has been loaded.
     */
    public static void hideLoading(View view, Function0 onEnd, int mask) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setAlpha(0f);
        if (onEnd != null) {
            onEnd.invoke();
        }
    }

    /**
     * The round button's icon is drawn in white over the colour it gets.
     */
    public static void setFabDefaults(FloatingActionButton fab) {
        if (fab == null) {
            return;
        }
        fab.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        fab.setUseCompatPadding(false);
    }

    /**
     * Text style of a description: at most maxLines lines, ellipsized; 0 means no limit.
     */
    public static Integer createStyle(int maxLines) {
        return Integer.valueOf(maxLines);
    }

    public static void applyStyle(TextView textView, Integer style) {
        if (textView == null) {
            return;
        }
        int maxLines = style != null ? style.intValue() : 0;
        if (maxLines > 0) {
            textView.setMaxLines(maxLines);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setEllipsize(null);
        }
    }
}
