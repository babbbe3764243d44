/*
 * Handles responses for the payment screen, and mode chooses between two request flows. Mode 0
 * handles the payment request itself. On success it opens the returned redirect URL and closes the
 * screen. On failure it reads the error JSON to pick a message, and for error 1043 it also clears
 * the selection, fetches user data again and lists the affected agenda items in a dialog. Mode 1
 * is the callback for that second fetch and reloads the screen on both success and failure.
 */
package app.handlers;

import android.text.TextUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import ipc.MessengerIpcClient;
import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import app.model.AgendaItem;
import pl.elnobex.mkonferencja.activities.PaymentActivity;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import kotlin.text.StringsKt;
import ui.UiHelper;
import app.json.JsonUtils;

public final class PaymentCallback implements ResultCallback {
    public final PaymentActivity activity;
    public final int mode;

    public PaymentCallback(PaymentActivity paymentActivity, int mode) {
        this.mode = mode;
        this.activity = paymentActivity;
    }

    public final void handleRedirect(JSONObject response) {
        switch (this.mode) {
            case 0:
                PaymentActivity paymentActivity = this.activity;
                paymentActivity.hideProgress();
                // optString gives an empty string when redirectUrl is absent, so a null response
                // and a missing key both end in the isEmpty branch.
                String optString = response != null ? response.optString("redirectUrl") : null;
                if (TextUtils.isEmpty(optString)) {
                    String string = paymentActivity.getString(2131951987);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    UiHelper.showMessage(paymentActivity, string, null, null, 6);
                    return;
                } else {
                    Intrinsics.checkNotNull(optString);
                    // The screen closes only when openUrl reports success; otherwise it stays open
                    // and shows a message.
                    if (UiHelper.openUrl(paymentActivity, optString)) {
                        paymentActivity.finish();
                        return;
                    }
                    String string2 = paymentActivity.getString(2131951925);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    UiHelper.showMessage(paymentActivity, string2, null, null, 6);
                    return;
                }
            default:
                PaymentActivity paymentActivity2 = this.activity;
                // Mode 1 reloads the screen before hiding progress, and onResult does the same, so
                // the screen refreshes whether or not the user data fetch worked.
                PaymentActivity.reload(paymentActivity2);
                paymentActivity2.hideProgress();
                return;
        }
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onData(Object obj) {
        switch (this.mode) {
            case 0:
                handleRedirect((JSONObject) obj);
                return;
            default:
                handleRedirect((JSONObject) obj);
                return;
        }
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onResult(MessengerIpcClient error) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "error");
                PaymentActivity paymentActivity = this.activity;
                paymentActivity.hideProgress();
                // The error's appContext holds the server's JSON body, and without it only a
                // generic message can be shown.
                JSONObject response = (JSONObject) error.appContext;
                if (response == null) {
                    String string = paymentActivity.getString(2131951959);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    UiHelper.showMessage(paymentActivity, string, null, null, 6);
                    return;
                }
                // The 1046 check runs first, so a response that matches both codes gets the 1046
                // message.
                if (JsonUtils.contains(response, "toString(...)", "1046", false)) {
                    String string2 = paymentActivity.getString(2131951986);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    UiHelper.showMessage(paymentActivity, string2, null, null, 6);
                    return;
                } else if (!JsonUtils.contains(response, "toString(...)", "1043", false)) {
                    String string3 = paymentActivity.getString(2131951925);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    UiHelper.showMessage(paymentActivity, string3, null, null, 6);
                    return;
                } else {
                    // The selection, the price total and the workshop count are reset before the
                    // fetch starts.
                    paymentActivity.selectedItems.clear();
                    paymentActivity.totalPrice = 0;
                    paymentActivity.selectedWorkshops = 0;
                    paymentActivity.showProgress(2131952133);
                    // The fetch gets a mode-1 callback, which reloads the screen and hides the
                    // progress shown just above, while this method goes on to build the dialog.
                    new ConferenceSyncManager(paymentActivity).fetchUserData(UserService.getCurrentUser(), new PaymentCallback(paymentActivity, 1));
                    // Error 1043 carries the ids of the affected items in its message
                    String[] ids = null;
                    JSONArray optJSONArray = response.optJSONArray("errors");
                    if (optJSONArray != null) {
                        int length = optJSONArray.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                            // Only entries with code 1043 are read, and each one overwrites ids,
                            // so when there are several such entries the last message is used.
                            if (optJSONObject.optInt("code") == 1043) {
                                String optString = optJSONObject.optString("message");
                                Intrinsics.checkNotNullExpressionValue(optString, "optString(...)");
                                // The message is split on commas with no limit; for example
                                // "12,15" gives ["12", "15"].
                                ids = (String[]) StringsKt.split(optString, new String[]{","}, false, 0).toArray(new String[0]);
                            }
                        }
                    }
                    StringBuilder sb = new StringBuilder();
                    if (ids != null) {
                        int i = 0;
                        while (true) {
                            if (i < ids.length) {
                                ArrayList arrayList = paymentActivity.agendaItems;
                                Intrinsics.checkNotNull(arrayList);
                                int size = arrayList.size();
                                int j = 0;
                                while (true) {
                                    if (j < size) {
                                        Object obj = paymentActivity.agendaItems.get(j);
                                        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                                        AgendaItem agendaItem = (AgendaItem) obj;
                                        // Each id is parsed and compared with every agenda item,
                                        // so "12,15" appends the titles of items 12 and 15, each
                                        // followed by a newline. An id that is not a plain
                                        // integer, such as " 15" with a leading space, makes
                                        // parseInt throw NumberFormatException.
                                        if (Integer.parseInt(ids[i]) == agendaItem.id) {
                                            sb.append(agendaItem.title);
                                            sb.append("\n");
                                        }
                                        j++;
                                    } else {
                                        break;
                                    }
                                }
                                i++;
                            } else {
                                break;
                            }
                        }
                    } else {
                        // When no 1043 entry is found the dialog still opens, and its list holds
                        // only a dash.
                        sb.append("-");
                    }
                    String itemNames = sb.toString();
                    Intrinsics.checkNotNullExpressionValue(itemNames, "toString(...)");
                    UiHelper.showDialog(paymentActivity, paymentActivity.getString(2131952108), paymentActivity.getString(2131952007, itemNames), null, paymentActivity.getString(2131952307), null, null, null, 1012);
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(error, "error");
                PaymentActivity paymentActivity2 = this.activity;
                PaymentActivity.reload(paymentActivity2);
                paymentActivity2.hideProgress();
                return;
        }
    }
}
