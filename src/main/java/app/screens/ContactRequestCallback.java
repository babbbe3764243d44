/*
 * Handles the reply to a scanner request. Both branches first clear the owner's scanJob and stop
 * if the fragment has lost its activity. A successful reply looks up a survey by the requested
 * url, then opens it or shows a not-found dialog. A failed reply shows one of two error dialogs.
 * waitMinimumDelay(requestTime) follows every path except the error whose payload passes the
 * containsText check, which returns right after its dialog.
 */
package app.screens;

import org.json.JSONObject;

import app.json.JsonUtils;
import ui.UiHelper;
import entity.Survey;
import ipc.MessengerIpcClient;
import app.network.callbacks.ResultCallback;
import pl.elnobex.mkonferencja.manager.AppComponents;
import kotlin.jvm.internal.Ref;

public final class ContactRequestCallback implements ResultCallback {
    public final ScannerFragment owner;
    /**
     * Shared with the caller, so the survey found here, or null, can be read after this callback
     * has run.
     */
    public final Ref.ObjectRef resultHolder;
    public final AppComponents manager;
    public final String url;
    public final long requestTime;

    public ContactRequestCallback(final ScannerFragment owner, final Ref.ObjectRef resultHolder, final AppComponents manager, final String url, final long requestTime) {
        this.owner = owner;
        this.resultHolder = resultHolder;
        this.manager = manager;
        this.url = url;
        this.requestTime = requestTime;
    }

    @Override
    public final void onResult(final MessengerIpcClient error) {
        final ScannerFragment owner = this.owner;
        // Cleared before the activity check, so the finished job is forgotten even when the screen
        // has been detached.
        owner.scanJob = null;
        if (owner.getActivity() != null) {
            // The error's data is cast to JSONObject. A null payload skips the text check and
            // shows the generic error dialog.
            final JSONObject jsonObject = (JSONObject) error.data;
            if (jsonObject != null && JsonUtils.containsText(jsonObject, "toString(...)", "End of input", false)) {
                UiHelper.showAlertDialog(owner, owner.getString(2131951925), owner.getString(2131952490), null, owner.getString(2131952307), null, null, null, 500);
                return;
            }
            UiHelper.showAlertDialog(owner, owner.getString(2131951925), owner.getString(2131951959), null, owner.getString(2131952307), null, null, null, 500);
            owner.waitMinimumDelay(requestTime);
        }
    }

    @Override
    public final void onData(final Object o) {
        final JSONObject jsonObject = (JSONObject) o;
        final ScannerFragment owner = this.owner;
        owner.scanJob = null;
        if (owner.getActivity() != null) {
            // The survey is found by url and stored in resultHolder.element, even when it is null.
            final Survey survey = manager.findSurvey(url);
            resultHolder.element = survey;
            if (survey != null) {
                // Only the survey id is passed on, and the owner opens it.
                owner.openSurvey(survey.id);
            }
            else {
                UiHelper.showAlertDialog(owner, owner.getString(2131952108), owner.getString(2131952490), null, owner.getString(2131952307), null, null, null, 500);
            }
            owner.waitMinimumDelay(requestTime);
        }
    }
}
