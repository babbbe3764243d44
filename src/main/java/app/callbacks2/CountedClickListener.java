package app.callbacks2;

import android.view.View;

import app.screens.ConfigProvider;

import o7.r_2;

// Runs the action once every resetCount clicks.
public final class CountedClickListener implements View.OnClickListener {
    public final o7.r_2 counter;
    public final n7.a_2 action;
    public final int resetCount;

    public CountedClickListener(r_2 countedAction, int i) {
        ConfigProvider configProvider = ConfigProvider.emptyListAccessor;
        this.counter = countedAction;
        this.action = configProvider;
        this.resetCount = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        o7.r_2 countedAction = this.counter;
        l5.b_2.k(countedAction, "$count");
        n7.a_2 action = this.action;
        l5.b_2.k(action, "$onClick");
        // The counter is decremented before the check, so starting at 3 fires on the third click.
        // A counter starting at 0 or below goes negative and never fires.
        int i = countedAction.r - 1;
        countedAction.r = i;
        if (i == 0) {
            action.d();
            countedAction.r = this.resetCount;
        }
    }
}
