/*
 * Each animation frame sets the view's background color from the animator's current value, and
 * every index value takes the same path.
 */
package app.handlers

import android.animation.ValueAnimator
import android.view.View

internal class ColorAnimationListener(
    private val view: View,
    private val index: Int,
): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(index) {
            0 -> {
                // animatedValue must be an Int, as ValueAnimator.ofArgb produces; any other type
                // makes this cast throw ClassCastException.
                view.setBackgroundColor(animation.animatedValue as Int)
            }
            1 -> {
                view.setBackgroundColor(animation.animatedValue as Int)
            }
            else -> {
                view.setBackgroundColor(animation.animatedValue as Int)
            }
        }
    }
}
