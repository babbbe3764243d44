/*
 * Handles two kinds of server response for the news admin screen, chosen by mode. Mode 0 takes a
 * category list, copies the entries whose status is not "d" into the activity's attachments array,
 * and fills the category spinner with their names. Any other mode treats the response as a
 * completed save and resets the form, publishDate and the image flag. Every data and failure path
 * hides the progress indicator. attachments is shared with the screen's submit check, which
 * refuses to proceed while it is still null.
 */
package app.admin.ui;

import app.databinding.RelativeFormBinding;
import app.model.SpinnerItem;
import ipc.MessengerIpcClient;
import app.network.callbacks.ResultCallback;
import ui.UiHelper;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.admin.AdminNewsActivity;
import pl.elnobex.mkonferencja.view.SpinnerEditText;

public final class NewsCallback implements ResultCallback {
    public final int mode;

    public NewsCallback(AdminNewsActivity adminNewsActivity, int i6) {
        this.mode = i6;
        this.activity = adminNewsActivity;
    }

    public final AdminNewsActivity activity;

    @Override // app.network.callbacks.ResultCallback
    public final void onData(Object obj) {
        // Both modes go to applyCategories, which makes the mode split itself. A payload that is
        // not a JSONObject fails the cast with ClassCastException.
        switch (mode) {
            case 0:
                applyCategories((JSONObject) obj);
                return;

            default:
                applyCategories((JSONObject) obj);
                return;
        }
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onResult(MessengerIpcClient error) {
        switch (mode) {
            case 0:
                // Throws on a null error before the activity is touched.
                Intrinsics.checkNotNullParameter(error, "error");

                AdminNewsActivity adminNewsActivity = this.activity;
                adminNewsActivity.hideProgress();

                // A null response body is reported as a server error. When any response is
                // present, ap001 is shown instead, and its content is not read.
                if (((JSONObject) error.response) == null) {
                    String string = adminNewsActivity.getString(R.string.error_server);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    UiHelper.showMessage(adminNewsActivity, string, null, null, 6);
                    return;
                } else {
                    String string2 = adminNewsActivity.getString(R.string.ap001);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                    UiHelper.showMessage(adminNewsActivity, string2, null, null, 6);
                    return;
                }

            default:
                // Identical to mode 0: failures are reported the same way for both requests.
                Intrinsics.checkNotNullParameter(error, "error");

                AdminNewsActivity adminNewsActivity2 = this.activity;
                adminNewsActivity2.hideProgress();

                if (((JSONObject) error.response) == null) {
                    String string3 = adminNewsActivity2.getString(R.string.error_server);
                    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                    UiHelper.showMessage(adminNewsActivity2, string3, null, null, 6);
                    return;
                } else {
                    String string4 = adminNewsActivity2.getString(R.string.ap001);
                    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
                    UiHelper.showMessage(adminNewsActivity2, string4, null, null, 6);
                    return;
                }
        }
    }

    public final void applyCategories(JSONObject jSONObject) {
        int i6 = mode;

        JSONArray jSONArray = null;
        AdminNewsActivity adminNewsActivity = this.activity;
        switch (i6) {
            case 0:
                // A null object, or one without an article_categories array, ends in the same
                // early return as an empty array. Progress is hidden and attachments and the
                // spinner are left as they were, so a screen that never received categories keeps
                // attachments null.
                if (jSONObject != null) {
                    jSONArray = jSONObject.optJSONArray("article_categories");
                }

                if (jSONArray == null || jSONArray.length() == 0) {
                    adminNewsActivity.hideProgress();
                    return;
                }
                // attachments is replaced rather than appended to, so a repeated load drops
                // earlier categories.
                adminNewsActivity.attachments = new JSONArray();

                int length = jSONArray != null ? jSONArray.length() : 0;
                for (int i10 = 0; i10 < length; i10++) {
                    // The status test is an exact, case-sensitive comparison, so only "d" is
                    // dropped. An entry that is not an object comes back from optJSONObject as
                    // null and is still appended.
                    JSONObject jSONObjectOptJSONObject = jSONArray != null ? jSONArray.optJSONObject(i10) : null;

                    // Categories with status "d" are skipped
                    if (jSONObjectOptJSONObject == null || (jSONObjectOptJSONObject.optString("status")).compareTo("d") != 0) {
                        JSONArray jSONArray2 = adminNewsActivity.attachments;
                        if (jSONArray2 != null) {
                            jSONArray2.put(jSONObjectOptJSONObject);
                        }
                    }
                }

                if (adminNewsActivity.attachments == null) {
                    adminNewsActivity.attachments = new JSONArray();
                }

                ArrayList arrayList = new ArrayList();
                JSONArray jSONArray3 = adminNewsActivity.attachments;
                int length2 = jSONArray3 != null ? jSONArray3.length() : 0;

                // An entry that getJSONObject cannot read, such as an appended null, throws
                // JSONException, which is printed and skipped. In that case the spinner can hold
                // fewer items than attachments has entries.
                for (int i11 = 0; i11 < length2; i11++) {
                    try {
                        JSONArray jSONArray4 = adminNewsActivity.attachments;
                        Intrinsics.checkNotNull(jSONArray4);

                        JSONObject jSONObject2 = jSONArray4.getJSONObject(i11);
                        Intrinsics.checkNotNullExpressionValue(jSONObject2, "getJSONObject(...)");
                        arrayList.add(new SpinnerItem(jSONObject2.optString("name")));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                RelativeFormBinding activityRelativeBinding = adminNewsActivity.binding;
                if (activityRelativeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                SpinnerEditText spinnerEditText = activityRelativeBinding.spinnerInput;
                Intrinsics.checkNotNullExpressionValue(spinnerEditText, "spinner");
                SpinnerEditText.setItems(spinnerEditText, arrayList);
                // Progress is hidden only after the spinner has received the full item list.
                adminNewsActivity.hideProgress();
                return;

            default:
                adminNewsActivity.hideProgress();
                // resultChanged is set to true here, and nothing in this class sets it back.
                adminNewsActivity.resultChanged = true;
                RelativeFormBinding activityRelativeBinding2 = adminNewsActivity.binding;
                if (activityRelativeBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                activityRelativeBinding2.secondInput.setText("");
                RelativeFormBinding activityRelativeBinding3 = adminNewsActivity.binding;
                if (activityRelativeBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                activityRelativeBinding3.firstInput.setText("");
                RelativeFormBinding activityRelativeBinding4 = adminNewsActivity.binding;
                if (activityRelativeBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                activityRelativeBinding4.firstEdit.setText("");
                RelativeFormBinding activityRelativeBinding5 = adminNewsActivity.binding;
                if (activityRelativeBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                activityRelativeBinding5.secondEdit.setText("");
                RelativeFormBinding activityRelativeBinding6 = adminNewsActivity.binding;
                if (activityRelativeBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                activityRelativeBinding6.imageView.setImageResource(R.drawable.bg_transparent);
                // With publishDate cleared, the next date pick starts again from now plus one
                // minute, and until then a time pick is dropped by TimeSetHandler.
                adminNewsActivity.publishDate = null;
                adminNewsActivity.imageChanged = false;
                String string = adminNewsActivity.getString(R.string.avm022);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                UiHelper.showSnackbar(adminNewsActivity, adminNewsActivity.findViewById(android.R.id.content), string);
                return;
        }
    }

}
