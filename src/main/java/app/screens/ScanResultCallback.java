/*
 * Turns the server's answer to a scanned QR code into a snackbar on the scanner fragment. On
 * failure, onResult picks a message from the error codes found in the response body, with one
 * table for codes starting with 301- and another for the rest; for code 1042 it may use the
 * server's own message. On success, onData may refresh the user configuration, shows a snackbar
 * tinted with the primary color and zeroes NavigationDrawerFragment.lastOpened. Both paths do
 * nothing once the fragment is detached, and both end by scheduling the fragment's follow-up
 * relative to startTime.
 */
package app.screens;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.chip.Chip;

import org.json.JSONArray;
import org.json.JSONObject;

import app.json.JsonUtils;
import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import ipc.MessengerIpcClient;
import ui.UiHelper;
import pl.elnobex.mkonferencja.fragments.NavigationDrawerFragment;
import pl.elnobex.mkonferencja.manager.AppConfig;
import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;

public final class ScanResultCallback implements ResultCallback {
    public final ScannerFragment fragment;
    /**
     * Time the scan request was sent, passed to waitMinimumDelay so the follow-up is measured from
     * the request rather than from the response.
     */
    public final long startTime;
    /**
     * The scanned code; its 301- prefix decides which error table applies.
     */
    public final String code;

    public ScanResultCallback(ScannerFragment fragment, long startTime, String code) {
        this.fragment = fragment;
        this.startTime = startTime;
        this.code = code;
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        ScannerFragment fragment = this.fragment;
        if (fragment.getActivity() != null) {
            // A missing body selects a different default message than a body with no recognised
            // code.
            JSONObject body = (JSONObject) error.body;
            String string = fragment.getString(2131951925);
            if (body == null) {
                string = fragment.getString(2131951959);
            }
            if (StringsKt.startsWith(code, "301-", false)) {
                if (body != null) {
                    // Codes 1011 and 1013 share one branch. 1013 gets its own message only when
                    // productFromGamification is on; otherwise both get the same text.
                    if (!JsonUtils.contains(body, "toString(...)", "1011", false)
                            && !JsonUtils.contains(body, "toString(...)", "1013", false)) {
                        // Checks run in order and the first match wins, so a body holding both
                        // 1093 and 1029 gets the 1093 message. 1031, 1102 and 1103 all map to one
                        // message.
                        if (JsonUtils.contains(body, "toString(...)", "1093", false)) {
                            string = fragment.getString(2131951992);
                        } else if (JsonUtils.contains(body, "toString(...)", "1029", false)) {
                            string = fragment.getString(2131951993);
                        } else if (JsonUtils.contains(body, "toString(...)", "1031", false)) {
                            string = fragment.getString(2131951991);
                        } else if (JsonUtils.contains(body, "toString(...)", "1102", false)) {
                            string = fragment.getString(2131951991);
                        } else if (JsonUtils.contains(body, "toString(...)", "1103", false)) {
                            string = fragment.getString(2131951991);
                        } else {
                            string = fragment.getString(2131951925);
                        }
                    } else {
                        AppConfig config = fragment.getSettingsManager();
                        if (config != null && config.productFromGamification
                                && JsonUtils.contains(body, "toString(...)", "1013", false)) {
                            string = fragment.getString(2131951990);
                        } else {
                            string = fragment.getString(2131951994);
                        }
                    }
                }
            } else {
                // For other codes, 1023 and 1024 share a message and each of the rest has its own.
                // With no match, the default chosen above stays.
                if (body != null
                        && (JsonUtils.contains(body, "toString(...)", "1023", false)
                                || JsonUtils.contains(body, "toString(...)", "1024", false))) {
                    string = fragment.getString(2131952393);
                } else if (body != null && JsonUtils.contains(body, "toString(...)", "1025", false)) {
                    string = fragment.getString(2131952394);
                } else if (body != null && JsonUtils.contains(body, "toString(...)", "1022", false)) {
                    string = fragment.getString(2131952388);
                } else if (body != null && JsonUtils.contains(body, "toString(...)", "1076", false)) {
                    string = fragment.getString(2131951949);
                } else if (body != null && JsonUtils.contains(body, "toString(...)", "2001", false)) {
                    string = fragment.getString(2131952395);
                } else if (body != null && JsonUtils.contains(body, "toString(...)", "2002", false)) {
                    string = fragment.getString(2131952389);
                } else if (body != null && JsonUtils.contains(body, "toString(...)", "2003", false)) {
                    string = fragment.getString(2131952391);
                } else if (body != null && JsonUtils.contains(body, "toString(...)", "2004", false)) {
                    string = fragment.getString(2131952390);
                } else if (body != null && JsonUtils.contains(body, "toString(...)", "2005", false)) {
                    string = fragment.getString(2131952392);
                }
                // A 1042 anywhere in the errors array's text overrides any message picked above
                // with the message field of the first error.
                if (body != null) {
                    JSONArray errors = body.optJSONArray("errors");
                    if (errors != null && errors.length() > 0) {
                        String errorsText = errors.toString();
                        if (StringsKt.contains(errorsText, "1042", false)) {
                            JSONObject object = errors.optJSONObject(0);
                            string = object.optString("message");
                        }
                    }
                }
            }
            UiHelper.showSnackbar(fragment, string, fragment.chip, 2);
            // Runs after the snackbar is shown; the follow-up is scheduled relative to when the
            // request started.
            fragment.waitMinimumDelay(this.startTime);
        }
    }

    @Override
    public final void onData(Object response) {
        ScannerFragment fragment = this.fragment;
        if (fragment.getActivity() != null) {
            AppConfig config = fragment.getSettingsManager();
            // The labelled block lets break skip the refresh when neither module 106 nor module
            // 115 is enabled. If either one is enabled, refreshUserConfig runs with true.
            refreshConfig: {
                if (config == null || !config.isModuleEnabled(106)) {
                    AppConfig moduleConfig = fragment.getSettingsManager();
                    if (moduleConfig == null || !moduleConfig.isModuleEnabled(115)) {
                        break refreshConfig;
                    }
                }
                new UserService(fragment.requireActivity()).refreshUserConfig(null, true);
            }
            String string = fragment.getString(2131951734);
            Chip chip = fragment.chip;
            AppConfig settings = fragment.getSettingsManager();
            int color;
            // Without settings, the tint falls back to a color resource.
            if (settings != null) {
                color = settings.colorPrimary;
            } else {
                FragmentActivity activity = fragment.requireActivity();
                color = ContextCompat.getColor(activity, 2131100481);
            }
            UiHelper.showColoredSnackbar(fragment, string, color, chip, 2);
            // Zeroes the static lastOpened shared with NavigationDrawerFragment after each
            // accepted scan.
            NavigationDrawerFragment.lastOpened = 0L;
            fragment.waitMinimumDelay(startTime);
        }
    }
}
