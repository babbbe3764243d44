/*
 * When the animation it listens to ends, starts a second, 500 ms animation. That animation
 * interpolates with ArgbEvaluator from fromColor to toColor and feeds each step to a color update
 * listener on the view.
 */
package app.screens;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import app.handlers.ColorAnimationListener;

public final class ColorFadeAnimator extends AnimatorListenerAdapter {
    public final View view;
    public final int fromColor;
    public final int toColor;
    /**
     * The constructor always sets toColor to this value. An ARGB int of 0 is fully transparent, so
     * the fade ends transparent.
     */
    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onAnimationEnd(Animator animator) {
        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), this.fromColor,
                toColor);
        colorAnimator.setDuration(500L);
        colorAnimator.addUpdateListener(new ColorAnimationListener(this.view, 2));
        colorAnimator.start();
    }

    public ColorFadeAnimator(int color, View view) {
        this.fromColor = color;
        toColor = DEFAULT_VALUE;
        this.view = view;
    }
}
