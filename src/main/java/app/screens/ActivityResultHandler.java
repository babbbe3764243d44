/*
 * Connects the event list screen to two framework callbacks through the one fragment given to the
 * constructor. A pull-to-refresh gesture calls the fragment's refresh(). A returned activity
 * result leads to an alert dialog only when it succeeded, carries data, and that data holds a
 * Contact2 under the "participant" extra. The dialog's action is a ListCallback built for that
 * participant.
 */
package app.screens;

import android.content.Intent;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import java.io.Serializable;

import ui.UiHelper;
import model.Contact2;
import app.ui.ListCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Serves EventListFragment in two ways: onRefresh() refreshes it, and activity results may offer a
 * follow-up dialog.
 */
public final class ActivityResultHandler implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final EventListFragment fragment;

    public ActivityResultHandler(final EventListFragment eventListFragment) {
        this.fragment = eventListFragment;
    }

    @Override
    public final void onRefresh() {
        final EventListFragment eventListFragment = this.fragment;
        eventListFragment.refresh();
    }

    @Override
    public final void onActivityResult(final Object o) {
        final ActivityResult activityResult = (ActivityResult) o;
        final Fragment fragment = this.fragment;
        // -1 is the platform's RESULT_OK, so cancelled or failed results are ignored.
        if (activityResult.getResultCode() == -1) {
            final Intent intent = activityResult.getData();
            if (intent != null) {
                Serializable serializable;
                // API 33 added the typed getSerializableExtra overload. Older versions use the
                // untyped call and keep the value only when the instanceof check passes, so an
                // extra of another type becomes null rather than a ClassCastException.
                if (Build.VERSION.SDK_INT >= 33) {
                    serializable = intent.getSerializableExtra("participant", Contact2.class);
                }
                else {
                    final Serializable serializableExtra = intent.getSerializableExtra("participant");
                    serializable = (Contact2) ((serializableExtra instanceof Contact2) ? serializableExtra : null);
                }
                final Contact2 participant = (Contact2) serializable;
                if (participant != null) {
                    // The dialog's callback gets this fragment, code 21 and the participant; the
                    // handling behind that code lives in ListCallback.
                    UiHelper.showAlertDialog(fragment, null, fragment.getString(2131951739), fragment.getString(2131952283), fragment.getString(2131952545), null, new ListCallback(fragment, 21, participant), null, 465);
                }
            }
        }
    }
}
