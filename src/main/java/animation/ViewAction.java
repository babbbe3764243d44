package animation;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs after an animation of a view; kind 29 enables the view again after its pulse.
 */
public final class ViewAction extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public ViewAction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 29:
            default: {
                View view = (View) this.target;
                if (view != null) {
                    view.setEnabled(true);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
