package app.meeting.coroutines;

import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

/**
 * Options of a start that moves the given view into the next screen as a shared element, under
 * the view's transition name.
 */
public final class TransitionOptions {

    private TransitionOptions() {
    }

    public static ActivityOptionsCompat makeOptions(Activity activity, View view) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, view, ViewCompat.getTransitionName(view));
    }
}
