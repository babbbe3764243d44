/*
 * Handles the reply to a splash-screen request made with the user's input. On success it hides the
 * input card and the secondary button, shows the progress bar and launches LoadSplashCoroutine
 * with the same input. On error it chooses a snackbar, an alert or a retry dialog from the status
 * kind and the error's JSON. onData and onResult route to these two handlers, and onGroupLoaded
 * takes no action.
 */
package app.handlers;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import org.json.JSONObject;

import java.net.HttpURLConnection;

import kotlinx.coroutines.BuildersKt;
import ipc.MessengerIpcClient;
import kotlin.jvm.internal.Intrinsics;
import app.json.JsonUtils;
import styling.ViewStyler;
import app.model.ConferenceGroup;
import ui.UiHelper;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.manager.GroupLoadListener;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SplashRequestCallback implements GroupLoadListener {

    public final SplashActivity activity;
    /**
     * Passed to the coroutine on success and to the retry dialog on error; it must be non-null for
     * the retry case.
     */
    public final String input;

    public SplashRequestCallback(SplashActivity activity, String input) {
        this.activity = activity;
        this.input = input;
    }

    @Override public final void onSuccess(Object data) {
        JSONObject result = (JSONObject) data;
        // The progress shown through the activity is dismissed before the inline progress bar is
        // made visible.
        activity.hideProgress();

        ((MaterialCardView) activity.binding.cardView).setVisibility(View.GONE);
        ((MaterialButton) activity.binding.secondaryButton).setVisibility(View.GONE);
        ((ProgressBar) activity.binding.progressBar).setVisibility(View.VISIBLE);

        BuildersKt.launch(
                ViewStyler.getLifecycleScope(activity),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new LoadSplashCoroutine(activity, input, null)
        );
    }

    @Override public final void onError(MessengerIpcClient error) {
        activity.hideProgress();
        JSONObject result = (JSONObject) error.appContext;

        // The status checks run only when the error carries a JSON body; without one, a single
        // generic message is shown whatever the status.
        if (result != null) {
            // 204 is tested before 403 and before the "901" text check, so a 204 whose body
            // contains 901 still gets the snackbar.
            if (error.kind == HttpURLConnection.HTTP_NO_CONTENT) {
                String msg = activity.getString(2131952286);
                assert msg != null;
                UiHelper.showSnackbar(activity, activity.findViewById(android.R.id.content), msg);
            } else if (error.kind == HttpURLConnection.HTTP_FORBIDDEN) {
                String msg = activity.getString(2131951933);
                assert msg != null;
                UiHelper.showAlert(activity, msg, null, null, 6);
            } else if (JsonUtils.jsonContains(result, "toString(...)", "901", false)) {
                String input = this.input;
                Intrinsics.checkNotNull(input);
                SplashActivity.showRetryDialog(activity, input);
            } else {
                UiHelper.showAlert(activity,
                        activity.getString(2131951925) + " (" + error.kind + " - " + result + ")",
                        null, null, 6);
            }
        } else {
            String msg = activity.getString(2131951959);
            assert msg != null;
            UiHelper.showAlert(activity, msg, null, null, 6);
        }
    }

    @Override public final void onGroupLoaded(ConferenceGroup conferenceGroup) {
        assert conferenceGroup != null;
    }

    @Override public final void onData(Object data) {
        onSuccess(data);
    }

    @Override public final void onResult(MessengerIpcClient error) {
        onError(error);
    }
}
