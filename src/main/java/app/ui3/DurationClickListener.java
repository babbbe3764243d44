/*
 * Click listener for the timer choices of a TimerFragment. The index fixed at construction picks
 * the number handed to the fragment's timeCallback, and the fragment's dialog is closed
 * afterwards.
 */
package app.ui3;

import android.view.View;

public final class DurationClickListener implements View.OnClickListener {
    public final int index;
    public final TimerFragment owner;

    public DurationClickListener(TimerFragment timerFragment, int index) {
        this.index = index;
        owner = timerFragment;
    }

    @Override
    public final void onClick(View view) {
        int index = this.index;
        TimerFragment fragment = owner;
        // Indices 0 to 3 pass 5, 10, 15 and 30, and any other index passes 0. Example: a listener
        // built with index 2 passes 15.
        switch (index) {
            case 0:
                NotificationTimeDialogCompanion companion = TimerFragment.Companion;
                // The callback runs before closeDialog, so it sees the choice while the dialog is
                // still open.
                fragment.timeCallback.invoke(5);
                fragment.closeDialog();
                break;
            case 1:
                NotificationTimeDialogCompanion companion2 = TimerFragment.Companion;
                fragment.timeCallback.invoke(10);
                fragment.closeDialog();
                break;
            case 2:
                NotificationTimeDialogCompanion companion3 = TimerFragment.Companion;
                fragment.timeCallback.invoke(15);
                fragment.closeDialog();
                break;
            case 3:
                NotificationTimeDialogCompanion companion4 = TimerFragment.Companion;
                fragment.timeCallback.invoke(30);
                fragment.closeDialog();
                break;
            default:
                NotificationTimeDialogCompanion companion5 = TimerFragment.Companion;
                fragment.timeCallback.invoke(0);
                fragment.closeDialog();
                break;
        }
    }
}
