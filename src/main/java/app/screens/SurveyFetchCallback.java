package app.screens;

import ipc.MessengerIpcClient;
import app.network.callbacks.ResultCallback;
import kotlin.jvm.internal.Ref;
import pl.elnobex.mkonferencja.manager.AppComponents;

/**
 * Answer of the survey fetch started for a scanned survey code that was not stored yet, under the
 * name the scanner uses: ContactRequestCallback does the work (the survey is looked up again and
 * opened, or a dialog says so; an error answer shows a dialog).
 */
public final class SurveyFetchCallback implements ResultCallback {
    public final ContactRequestCallback callback;

    public SurveyFetchCallback(ScannerFragment fragment, Ref.ObjectRef survey, AppComponents components, String code, long startTime) {
        this.callback = new ContactRequestCallback(fragment, survey, components, code, startTime);
    }

    @Override
    public final void onData(Object data) {
        this.callback.onData(data);
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        this.callback.onResult(error);
    }
}
