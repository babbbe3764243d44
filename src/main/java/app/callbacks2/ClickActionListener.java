/*
 * Runs a stored no-argument action on each click; the mode value picks between two branches that
 * do the same thing, so it does not change behaviour.
 */
package app.callbacks2;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


public final class ClickActionListener implements View.OnClickListener {
    /**
     * Any int is accepted; 0 and every other value reach the same call.
     */
    public final int mode;
    public final Function0 action;

    public ClickActionListener(Function0 action, int i) {
        this.mode = i;
        this.action = action;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        Function0 action = this.action;
        switch (i) {
            case 0:
                // A null action is rejected here, at click time rather than at construction.
                Intrinsics.checkNotNullParameter(action, "$onClick");
                action.invoke();
                break;
            default:
                Intrinsics.checkNotNullParameter(action, "$onClick");
                action.invoke();
                break;
        }
    }
}
