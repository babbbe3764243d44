package app.screens;

import org.json.JSONObject;

import entity.Survey;
import ipc.MessengerIpcClient;
import app.network.callbacks.ResultCallback;
import kotlin.jvm.internal.Ref;
import pl.elnobex.mkonferencja.manager.AppComponents;
import ui.UiHelper;

/**
 * Answer of the survey fetch started for a scanned survey code that was not stored yet: the
 * survey is looked up again and opened, or a message says it was not found. Either way the next
 * scan waits for the minimum delay.
 */
public final class SurveyFetchCallback implements ResultCallback {
    public final ScannerFragment fragment;
    public final Ref.ObjectRef survey;
    public final AppComponents components;
    public final String code;
    public final long startTime;

    public SurveyFetchCallback(ScannerFragment fragment, Ref.ObjectRef survey, AppComponents components, String code, long startTime) {
        this.fragment = fragment;
        this.survey = survey;
        this.components = components;
        this.code = code;
        this.startTime = startTime;
    }

    @Override
    public final void onData(Object data) {
        ScannerFragment fragment = this.fragment;
        fragment.scanJob = null;
        fragment.loading = false;
        if (fragment.getActivity() == null) {
            return;
        }
        Survey found = this.components.findSurvey(this.code);
        this.survey.element = found;
        if (found != null) {
            fragment.openSurvey(found.id);
        } else {
            UiHelper.showSnackbar(fragment, fragment.getString(2131951925), fragment.chip, 2);
        }
        fragment.waitMinimumDelay(this.startTime);
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        ScannerFragment fragment = this.fragment;
        fragment.scanJob = null;
        fragment.loading = false;
        if (fragment.getActivity() == null) {
            return;
        }
        String message = fragment.getString((JSONObject) error.body == null ? 2131951959 : 2131951925);
        UiHelper.showSnackbar(fragment, message, fragment.chip, 2);
        fragment.waitMinimumDelay(this.startTime);
    }
}
