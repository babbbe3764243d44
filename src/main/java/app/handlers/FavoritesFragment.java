package app.handlers;

import app.model.AgendaItem;
import app.network.callbacks.ResultCallback;
import app.serial.AppUtils;

import ipc.MessengerIpcClient;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;

import ui.UiHelper;

/**
 * Reply to a sign-up for an agenda item; kind 1 is the agenda item screen (target). On success the
 * item counts the user in and its seats are shown again; a refusal shows the server's message.
 */
public final class FavoritesFragment implements ResultCallback {
    public final int kind;
    public final int extra;
    public final Object target;

    public FavoritesFragment(int kind, int extra, Object target) {
        this.kind = kind;
        this.extra = extra;
        this.target = target;
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        AgendaDetailActivity activity = (AgendaDetailActivity) this.target;
        activity.dismissDialog();
        JSONObject body = error != null && error.appContext instanceof JSONObject ? (JSONObject) error.appContext : null;
        String message = body != null ? AppUtils.getJsonStringOrEmpty("message", body) : "";
        UiHelper.showMessage(activity, message.length() > 0 ? message : activity.getString(R.string.error_server));
    }

    @Override
    public final void onData(Object data) {
        AgendaDetailActivity activity = (AgendaDetailActivity) this.target;
        activity.dismissDialog();
        AgendaItem item = activity.getAgendaItem();
        if (item != null) {
            item.usedCounter = item.usedCounter + 1;
            item.inMyAgenda = true;
        }
        activity.setupSeats();
        UiHelper.showMessage(activity, activity.getString(R.string.signed_up));
    }
}
