/*
 * Handles the result of submitting a comment and a star rating for the agenda item shown in
 * AgendaDetailActivity. On failure, onResult hides progress, picks an alert text from the response
 * body carried in the error's appContext and shows it. On success, onData hides progress, stores
 * the submitted comment and rating in the activity's encrypted preferences under keys built from
 * the agenda item id, refreshes the actions and shows a snackbar. The comment and rating are
 * captured at construction, so each submission needs its own instance.
 */
package app.handlers;

import app.network.callbacks.ResultCallback;
import java.util.Date;

import org.json.JSONObject;

import app.model.AgendaItem;
import kotlin.jvm.internal.Intrinsics;
import ipc.MessengerIpcClient;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.manager.DateFormatter;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;
import ui.UiHelper;
import app.json.JsonUtils;

public final class RatingCallback implements ResultCallback {
    public final AgendaDetailActivity activity;
    public final String comment;
    /**
     * Stored later as an int, so a fractional rating is truncated; for example, 3.5 is saved as 3.
     */
    public final float rating;

    public RatingCallback(AgendaDetailActivity agendaDetailActivity, String str, float f) {
        this.activity = agendaDetailActivity;
        this.comment = str;
        this.rating = f;
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        Date date;
        Intrinsics.checkNotNullParameter(error, "error");
        AgendaDetailActivity agendaDetailActivity = this.activity;
        agendaDetailActivity.hideProgress();
        // The body must be a JSONObject or null; any other type in appContext throws
        // ClassCastException.
        JSONObject response = (JSONObject) error.appContext;
        String message;
        if (response != null) {
            // Picks the message by the error code found in the response body.
            if (JsonUtils.contains(response, "toString(...)", "1062", false)) {
                String zone = agendaDetailActivity.getTimezone();
                Object[] objArr = new Object[1];
                AgendaItem agendaItem = agendaDetailActivity.agendaItem;
                if (agendaItem != null) {
                    date = agendaItem.startDate;
                } else {
                    date = null;
                }
                Intrinsics.checkNotNull(date);
                // The start date is converted to whole seconds for the formatter; for example,
                // 1,700,000,000,500 ms becomes 1,700,000,000. A missing agenda item or start date
                // throws at the check above.
                objArr[0] = DateFormatter.formatTimestampInZone(zone, (int) (date.getTime() / 1000), DateFormatter.dateTimeFormat);
                message = agendaDetailActivity.getString(R.string.comments_error_1062, objArr);
            } else if (JsonUtils.contains(response, "toString(...)", "1096", false)) {
                message = agendaDetailActivity.getString(R.string.opinion_info);
            } else {
                message = agendaDetailActivity.getString(R.string.comments_error);
            }
            Intrinsics.checkNotNull(message);
        } else {
            String unknownMessage = agendaDetailActivity.getString(R.string.comments_unknown);
            Intrinsics.checkNotNull(unknownMessage);
            message = unknownMessage;
        }
        UiHelper.showAlert(agendaDetailActivity, message, null, null, 6);
    }

    @Override
    public final void onData(Object obj) {
        JSONObject response = (JSONObject) obj;
        AgendaDetailActivity agendaDetailActivity = this.activity;
        agendaDetailActivity.hideProgress();
        AgendaItem agendaItem = agendaDetailActivity.agendaItem;
        // With no agenda item the key ends in the text null, giving agenda_comment_null; with id
        // 42 it is agenda_comment_42.
        String commentKey = "agenda_comment_" + String.valueOf(agendaItem != null ? Integer.valueOf(agendaItem.id) : null);
        EncryptedPrefs preferences = agendaDetailActivity.preferences;
        preferences.putString(commentKey, this.comment);
        AgendaItem agendaItem2 = agendaDetailActivity.agendaItem;
        preferences.putInt("agenda_rate_" + String.valueOf(agendaItem2 != null ? Integer.valueOf(agendaItem2.id) : null), (int) this.rating);
        // Called after both writes, so anything setupActions reads from preferences already sees
        // the new values.
        agendaDetailActivity.setupActions();
        String string = agendaDetailActivity.getString(2131951687);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        UiHelper.showSnackbar(agendaDetailActivity, agendaDetailActivity.findViewById(android.R.id.content), string);
    }
}
