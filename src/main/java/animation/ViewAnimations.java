package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import kotlin.jvm.functions.Function0;

/**
 * The pulse of a tapped button: it grows to (scaleX, scaleY), shrinks back, and then onEnd runs.
 * The trailing int is the mask of the arguments left at their defaults.
 */
public final class ViewAnimations {

    private ViewAnimations() {
    }

    public static void animate(final View view, float scaleX, float scaleY, final Function0 onEnd, int mask) {
        if (view == null) {
            if (onEnd != null) {
                onEnd.invoke();
            }
            return;
        }
        view.animate().scaleX(scaleX).scaleY(scaleY).setDuration(150).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.animate().scaleX(1f).scaleY(1f).setDuration(150).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (onEnd != null) {
                            onEnd.invoke();
                        }
                    }
                }).start();
            }
        }).start();
    }

    public static void pulse(View view, float scaleX, float scaleY, Function0 onEnd, int mask) {
        animate(view, scaleX, scaleY, onEnd, mask);
    }
}
