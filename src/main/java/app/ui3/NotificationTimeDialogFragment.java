package app.ui3;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.functions.Function1;

/**
 * The reminder dialog of the activities menu: the TimerFragment sheet (5, 10, 15 or 30 minutes
 * before, or none), whose picked minutes go to listener.
 */
public final class NotificationTimeDialogFragment {
    public Function1 listener;

    /**
     * Shows the sheet in the given fragment manager under tag.
     */
    public final void l(FragmentManager fragmentManager, String tag) {
        TimerFragment dialog = new TimerFragment();
        dialog.timeCallback = this.listener;
        dialog.show(fragmentManager, tag);
    }
}
