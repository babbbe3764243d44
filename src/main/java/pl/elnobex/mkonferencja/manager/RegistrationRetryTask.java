/*
 * Resends a registration by calling submitRegistration again with the stored id, answers, photos,
 * agenda items and listener. RegistrationCallback builds this task for an error response. Each run
 * issues a new request, and its reply gets a fresh RegistrationCallback.
 */
package pl.elnobex.mkonferencja.manager;

import org.json.JSONArray;

import app.network.callbacks.ResultCallback;

public final class RegistrationRetryTask implements Runnable {
    public final RegistrationCallback callback;
    public final int registrationId;
    public final JSONArray answers;
    public final JSONArray photos;
    public final JSONArray agendaItems;
    public final ResultCallback listener;

    public RegistrationRetryTask(RegistrationCallback callback, int registrationId, JSONArray answers, JSONArray photos, JSONArray agendaItems, ResultCallback listener) {
        this.callback = callback;
        this.registrationId = registrationId;
        this.answers = answers;
        this.photos = photos;
        this.agendaItems = agendaItems;
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.callback.registrationManager.submitRegistration(this.registrationId, this.answers, this.photos, this.agendaItems, this.listener);
    }
}
