/*
 * Handles the reply to a multipart registration submission. A network failure goes to
 * notifyFailure, and a successful response's parsed body goes to deliverResult. Any other response
 * goes to ApiManager.handleResponseError together with a RegistrationRetryTask built from the
 * stored arguments, so the same submission can be sent again.
 */
package pl.elnobex.mkonferencja.manager;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class RegistrationCallback implements Callback {
    public final RegistrationManager registrationManager;
    public final ResultCallback listener;
    public final int registrationId;
    /**
     * The original request arguments are kept only to rebuild the retry task.
     */
    public final JSONArray answers;
    public final JSONArray photos;
    public final JSONArray agendaItems;

    public RegistrationCallback(RegistrationManager registrationManager, ResultCallback listener, int registrationId, JSONArray answers, JSONArray photos, JSONArray agendaItems) {
        this.registrationManager = registrationManager;
        this.listener = listener;
        this.registrationId = registrationId;
        this.answers = answers;
        this.photos = photos;
        this.agendaItems = agendaItems;
    }

    @Override
    public final void onFailure(Call call, IOException iOException) {
        registrationManager.notifyFailure(listener);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        RegistrationManager registrationManager = this.registrationManager;
        // The body is parsed before the status check, so the error handler also receives it.
        JSONObject parseResponse = ApiManager.parseResponse(response);
        if (response.isSuccessful()) {
            registrationManager.deliverResult(listener, parseResponse);
        } else ApiManager.handleResponseError(response, parseResponse, listener, new RegistrationRetryTask(this, registrationId, answers, photos, agendaItems, listener));
    }
}
