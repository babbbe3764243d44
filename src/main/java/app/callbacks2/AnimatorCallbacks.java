package app.callbacks2;

import android.animation.Animator;

import n7.a_2;

// Kinds 0-4 forward animator events to the two actions; kind 5 steps the ring on each repeat.
public final class AnimatorCallbacks implements Animator.AnimatorListener {
    public final int kind;
    public final Object target;
    public final Object callback;

    /**
     * For kinds 0-4, the first action runs on start and repeat, and the second on cancel and end.
     */
    public AnimatorCallbacks(a_2 action, a_2 action2, int i) {
        this.kind = i;
        this.target = action;
        this.callback = action2;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        int i = this.kind;
        Object callback = this.callback;
        // Android calls onAnimationEnd after onAnimationCancel, so for kinds 0-4 a cancelled
        // animation runs callback twice, and callback must tolerate that.
        switch (i) {
            case 0:
                l5.b_2.k(animator, "animator");
                ((a_2) callback).d();
                return;
            case 1:
                l5.b_2.k(animator, "animator");
                ((a_2) callback).d();
                return;
            case 2:
                l5.b_2.k(animator, "animator");
                ((a_2) callback).d();
                return;
            case 3:
                l5.b_2.k(animator, "animator");
                ((a_2) callback).d();
                return;
            case 4:
                l5.b_2.k(animator, "animator");
                ((a_2) callback).d();
                return;
            default:
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        Object callback = this.callback;
        switch (i) {
            case 0:
                l5.b_2.k(animator, "animator");
                ((a_2) callback).d();
                return;
            case 1:
                l5.b_2.k(animator, "animator");
                ((a_2) callback).d();
                return;
            case 2:
                l5.b_2.k(animator, "animator");
                ((a_2) callback).d();
                return;
            case 3:
                l5.b_2.k(animator, "animator");
                ((a_2) callback).d();
                return;
            case 4:
                l5.b_2.k(animator, "animator");
                ((a_2) callback).d();
                return;
            default:
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                l5.b_2.k(animator, "animator");
                ((a_2) target).d();
                return;
            case 1:
                l5.b_2.k(animator, "animator");
                ((a_2) target).d();
                return;
            case 2:
                l5.b_2.k(animator, "animator");
                ((a_2) target).d();
                return;
            case 3:
                l5.b_2.k(animator, "animator");
                ((a_2) target).d();
                return;
            case 4:
                l5.b_2.k(animator, "animator");
                ((a_2) target).d();
                return;
            default:
                // These casts rely on the kind 5 constructor, which puts the controller in
                // callback and the segment in target.
                p2.d_2 controller = (p2.d_2) this.callback;
                p2.c_2 segment = (p2.c_2) target;
                controller.a(1.0f, segment, true);
                // This snapshot is taken before segment.a runs, so k, l and m keep the values from
                // the cycle just finished.
                segment.k = segment.e;
                segment.l = segment.f;
                segment.m = segment.g;
                // Wraps to the next entry, e.g. j=3 with length 4 gives 0. An empty segment.i
                // would throw ArithmeticException on % 0.
                segment.a((segment.j + 1) % segment.i.length);
                // When w is set, the flag is cleared and the animator is restarted with a 1332 ms
                // duration, and v is not advanced on this path.
                if (controller.w) {
                    controller.w = false;
                    // The cancel reaches onAnimationCancel and onAnimationEnd, which do nothing
                    // for kind 5. The following start reaches onAnimationStart, which resets v to
                    // 0.
                    animator.cancel();
                    animator.setDuration(1332L);
                    animator.start();
                    if (segment.n) {
                        segment.n = false;
                        return;
                    }
                    return;
                }
                // v counts repeats since the last start and is reset to 0 in onAnimationStart.
                controller.v += 1.0f;
                return;
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                l5.b_2.k(animator, "animator");
                ((a_2) target).d();
                return;
            case 1:
                l5.b_2.k(animator, "animator");
                ((a_2) target).d();
                return;
            case 2:
                l5.b_2.k(animator, "animator");
                ((a_2) target).d();
                return;
            case 3:
                l5.b_2.k(animator, "animator");
                ((a_2) target).d();
                return;
            case 4:
                l5.b_2.k(animator, "animator");
                ((a_2) target).d();
                return;
            default:
                ((p2.d_2) this.callback).v = 0.0f;
                return;
        }
    }

    /**
     * This sets the reverse field roles from the other constructor, and kind 5 is always used
     * here.
     */
    public AnimatorCallbacks(p2.d_2 controller, p2.c_2 segment) {
        this.kind = 5;
        this.callback = controller;
        this.target = segment;
    }
}
