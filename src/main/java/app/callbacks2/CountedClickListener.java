/*
 * Counts clicks down on a shared IntRef, runs an action when the count reaches zero, then refills
 * the count from resetCount. The action is always ConfigProvider.emptyListAccessor, never one
 * supplied by the caller.
 */
package app.callbacks2;

import android.view.View;

import app.screens.ConfigProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;


// Runs the action once every resetCount clicks.
public final class CountedClickListener implements View.OnClickListener {
    /**
     * Shared by reference, so other holders of the same IntRef see and change the count; e.g.
     * starting at 3 with resetCount 5, the third click fires and then every fifth click after
     * that.
     */
    public final Ref.IntRef counter;
    public final Function0 action;
    public final int resetCount;

    public CountedClickListener(Ref.IntRef countedAction, int i) {
        ConfigProvider configProvider = ConfigProvider.emptyListAccessor;
        this.counter = countedAction;
        this.action = configProvider;
        this.resetCount = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Ref.IntRef countedAction = this.counter;
        Intrinsics.checkNotNullParameter(countedAction, "$count");
        Function0 action = this.action;
        Intrinsics.checkNotNullParameter(action, "$onClick");
        int i = countedAction.element - 1;
        countedAction.element = i;
        // A counter starting at zero or below moves away from zero instead of reaching it; a
        // resetCount of zero leaves it at zero, so the next click takes it below.
        if (i == 0) {
            action.invoke();
            countedAction.element = this.resetCount;
        }
    }
}
