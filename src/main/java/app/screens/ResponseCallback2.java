/*
 * Answers the requests a RegistrationFormFragment makes, with screen picking which one. onData
 * casts the payload to a JSONObject and hands it to handleJson, while onResult handles the other
 * outcome. On both paths screen 0 reloads the form and closes the dialog, and screen 1 clears
 * firstDisposable and reloads the profile while the fragment has an activity. Screen 2 stores the
 * returned token on data and maps codes found in the returned JSON to messages on a result. Other
 * values close the dialog and advance only on data.
 */
package app.screens;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import ipc.MessengerIpcClient;
import app.network.callbacks.ResultCallback;
import app.serial.AppUtils;

public final class ResponseCallback2 implements ResultCallback {
    public final int screen;
    public final RegistrationFormFragment owner;

    public ResponseCallback2(RegistrationFormFragment f, int m) {
        screen = m;
        owner = f;
    }

    @Override
    public void onData(Object o) {
        // Every case does the same; a payload that is not a JSONObject throws ClassCastException
        // here.
        switch(screen) {
            case 0: {
                this.handleJson((JSONObject)o);
                return;
            }
            case 1: {
                this.handleJson((JSONObject)o);
                return;
            }
            case 2: {
                this.handleJson((JSONObject)o);
                return;
            }
            default: {
                this.handleJson((JSONObject)o);
            }
        }
    }

    @Override
    public void onResult(MessengerIpcClient r) {
        switch(screen) {
            case 0: {
                this.owner.reload();
                this.owner.dismissDialog();
                return;
            }
            case 1: {
                // The handle is cleared first, so it is null even when the fragment has no
                // activity and the profile load is skipped.
                this.owner.firstDisposable = null;
                if(this.owner.getActivity() != null) {
                    RegistrationFormFragment.loadProfile(this.owner);
                }
                return;
            }
            case 2: {
                this.owner.dismissDialog();
                // The result's appContext carries the returned JSON; null shows a generic message.
                JSONObject data = (JSONObject)r.appContext;
                if(data == null) {
                    AppUtils.showSnack(this.owner.contentLayout, this.owner.getString(2131951959), -65536);
                } else {
                    // Each check searches the whole serialized JSON, so a code matches wherever it
                    // appears, and the first match in this order wins. Example: text with "954"
                    // but no "email" skips the first branch and goes on to test "1040".
                    String errorJson = data.toString();
                    if(errorJson.contains("954") && errorJson.contains("email")) {
                        AppUtils.showSnack(this.owner.contentLayout, this.owner.getString(2131951970), -65536);
                    } else if(errorJson.contains("1040")) {
                        AppUtils.showSnack(this.owner.contentLayout, this.owner.getString(2131952004), -65536);
                    } else if(errorJson.contains("980") && errorJson.contains("phone")) {
                        AppUtils.showSnack(this.owner.contentLayout, this.owner.getString(2131951973), -65536);
                    } else if(errorJson.contains("1039")) {
                        // Reads errors[0].field, then focuses that form field, scrolls to it and
                        // highlights its background. A JSONException shows the generic message
                        // instead.
                        try {
                            final String field = (new JSONObject(errorJson)).optJSONArray("errors").optJSONObject(0).optString("field");
                            if(!TextUtils.isEmpty(field)) {
                                View v = this.owner.findFieldView(field);

                                if(v != null) {
                                    v.requestFocus();
                                    int top = v.getTop();
                                    // Scrolls to the field's top, which is measured relative to
                                    // its direct parent.
                                    this.owner.scrollView.smoothScrollTo(0, top);
                                    RegistrationFormFragment.animateBackground(v, this.owner.getResources().getColor(2131100506));
                                }
                            }

                            AppUtils.showSnack(this.owner.contentLayout, this.owner.getString(2131951926), -65536);
                        } catch (JSONException despiteException) {
                            despiteException.printStackTrace();
                            AppUtils.showSnack(this.owner.contentLayout, this.owner.getString(2131951925), -65536);
                        }
                    } else if(errorJson.contains("970") && errorJson.contains("billingVATId")) {
                        AppUtils.showSnack(this.owner.contentLayout, this.owner.getString(2131951979), -65536);
                    } else if(errorJson.contains("1070")) {
                        AppUtils.showSnack(this.owner.contentLayout, this.owner.getString(2131951927), -65536);
                    } else if(errorJson.contains("1071")) {
                        AppUtils.showSnack(this.owner.contentLayout, this.owner.getString(2131951928), -65536);
                    } else if(errorJson.contains("1072")) {
                        AppUtils.showSnack(this.owner.contentLayout, this.owner.getString(2131951929), -65536);
                    } else if(errorJson.contains("1073")) {
                        AppUtils.showSnack(this.owner.contentLayout, this.owner.getString(2131951930), -65536);
                    } else {
                        AppUtils.showSnack(this.owner.contentLayout, this.owner.getString(2131951925), -65536);
                    }
                }
                return;
            }
            default: {
                this.owner.dismissDialog();
            }
        }
    }

    public void handleJson(JSONObject response) {
        switch(screen) {
            case 0: {
                this.owner.reload();
                this.owner.dismissDialog();
                return;
            }
            case 1: {
                this.owner.firstDisposable = null;
                if(this.owner.getActivity() != null) {
                    RegistrationFormFragment.loadProfile(this.owner);
                }
                return;
            }
            case 2: {
                this.owner.dismissDialog();
                // The token, or an empty string when it is absent, is stored before advanceStep so
                // the next step can use it.
                this.owner.endpoint = AppUtils.getJsonStringOrEmpty("token", response);
                this.owner.advanceStep();
                return;
            }
            default: {
                this.owner.dismissDialog();
                this.owner.advanceStep();
            }
        }
    }
}
