/*
 * Adapts one Android animator listener to two Kotlin no-argument actions: the first constructor
 * argument runs when an animation starts or repeats, and the second runs when it is cancelled or
 * ends. The kind chosen at construction only decides whether anything happens. Kinds 0 through 4
 * take identical paths, and any other value makes all four callbacks silent. Each firing first
 * checks that the platform passed a non-null animator, then invokes the stored action and ignores
 * its return value.
 */
package app.callbacks2;

import android.animation.Animator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

// Kinds 0-4 forward animator events to the two actions.
public final class AnimatorCallbacks implements Animator.AnimatorListener {
    /**
     * Selector read on every event: values 0-4 forward the event and anything else drops it, so a
     * kind of 5 gives a listener that never calls either action.
     */
    public final int kind;
    /**
     * Typed as Object but cast to Function0 when start or repeat fires, so a value of another type
     * fails with ClassCastException only at that moment, not at construction.
     */
    public final Object target;
    /**
     * Run by both cancel and end; the platform follows a cancel with an end call, so a cancelled
     * animation runs this action twice.
     */
    public final Object callback;

    /**
     * Nothing is validated here, so a null action surfaces as a NullPointerException only when its
     * event fires.
     */
    public AnimatorCallbacks(Function0 action, Function0 action2, int i) {
        this.kind = i;
        this.target = action;
        this.callback = action2;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        // Kind and action are read into locals before dispatch; the switch only decides whether
        // the action runs, since every live case is the same.
        int i = this.kind;
        Object callback = this.callback;
        switch (i) {
            case 0:
                // Throws before the action runs if the animator argument is null, so the action is
                // skipped for a null animator.
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) callback).invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) callback).invoke();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) callback).invoke();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) callback).invoke();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) callback).invoke();
                return;
            // Kinds outside 0-4 return without checking the animator or running anything.
            default:
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        // Same gate as onAnimationCancel; for kinds 0-4 this is the normal completion hook and
        // also the second call after a cancel.
        int i = this.kind;
        Object callback = this.callback;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) callback).invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) callback).invoke();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) callback).invoke();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) callback).invoke();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) callback).invoke();
                return;
            default:
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        // Repeat shares the start action, so a repeating animation runs it at the start and again
        // at each repeat; e.g. repeatCount 2 gives three calls.
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) target).invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) target).invoke();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) target).invoke();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) target).invoke();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) target).invoke();
                return;
            default:
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // Start reads target, the first constructor argument; for kinds outside 0-4 nothing runs.
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) target).invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) target).invoke();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) target).invoke();
                return;
            case 3:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) target).invoke();
                return;
            case 4:
                Intrinsics.checkNotNullParameter(animator, "animator");
                ((Function0) target).invoke();
                return;
            default:
                return;
        }
    }
}
