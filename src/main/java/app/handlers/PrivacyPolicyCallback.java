/*
 * Fills the privacy policy screen when a content request ends, and mode chooses the text. Mode 0
 * shows the PrivacyPolicy text and any other mode shows the Regulations text. Success and failure
 * take the same steps: the text is read from the activity's config rather than from the response,
 * passed to displayContent, and then the swipe-refresh indicator is stopped. So a failed request
 * still shows whatever text the config holds.
 */
package app.handlers;

import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import ipc.MessengerIpcClient;
import app.network.callbacks.ResultCallback;
import model.ContentBinding;
import pl.elnobex.mkonferencja.activities.PrivacyPolicyActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;

public final class PrivacyPolicyCallback implements ResultCallback {
    public final int mode;
    public final PrivacyPolicyActivity activity;

    public PrivacyPolicyCallback(PrivacyPolicyActivity privacyPolicyActivity, int mode) {
        this.mode = mode;
        this.activity = privacyPolicyActivity;
    }

    public final void showContent(JSONObject response) {
        ContentBinding binding;
        int mode = this.mode;
        PrivacyPolicyActivity privacyPolicyActivity = this.activity;
        switch (mode) {
            case 0:
                // getConfig may return null, and then content is null and the fallback below is
                // tried.
                AppConfig config = privacyPolicyActivity.getConfig();
                String content = config != null ? config.getText("PrivacyPolicy") : null;
                // isEmpty treats null and "" alike, so empty config text falls back to
                // defaultContent, and when both are empty displayContent is not called.
                if (!TextUtils.isEmpty(content)) {
                    // These inner null checks only satisfy Kotlin's nullability, because isEmpty
                    // has already ruled null out.
                    if (content != null) {
                        privacyPolicyActivity.displayContent(content);
                    }
                } else if (!TextUtils.isEmpty(privacyPolicyActivity.defaultContent)) {
                    String str = privacyPolicyActivity.defaultContent;
                    if (str != null) {
                        privacyPolicyActivity.displayContent(str);
                    }
                }
                binding = privacyPolicyActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
            default:
                AppConfig config2 = privacyPolicyActivity.getConfig();
                String content2 = config2 != null ? config2.getText("Regulations") : null;
                // Unlike mode 0 there is no fallback and no emptiness check: an empty Regulations
                // string is still passed to displayContent, and only a null one skips it.
                if (content2 != null) {
                    privacyPolicyActivity.displayContent(content2);
                }
                binding = privacyPolicyActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                break;
        }
        ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onData(Object obj) {
        switch (this.mode) {
            case 0:
                showContent((JSONObject) obj);
                return;
            default:
                showContent((JSONObject) obj);
                return;
        }
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onResult(MessengerIpcClient error) {
        int mode = this.mode;
        PrivacyPolicyActivity privacyPolicyActivity = this.activity;
        switch (mode) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "error");
                // This is the same lookup as the success path, so a failed request still shows the
                // policy text from the config or the default.
                AppConfig config = privacyPolicyActivity.getConfig();
                String content = config != null ? config.getText("PrivacyPolicy") : null;
                if (!TextUtils.isEmpty(content)) {
                    if (content != null) {
                        privacyPolicyActivity.displayContent(content);
                    }
                } else if (!TextUtils.isEmpty(privacyPolicyActivity.defaultContent)) {
                    String str = privacyPolicyActivity.defaultContent;
                    if (str != null) {
                        privacyPolicyActivity.displayContent(str);
                    }
                }
                ContentBinding binding = privacyPolicyActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SwipeRefreshLayout) binding.swipeRefresh).setRefreshing(false);
                return;
            default:
                Intrinsics.checkNotNullParameter(error, "error");
                AppConfig config2 = privacyPolicyActivity.getConfig();
                // Failure in this mode repeats its success path: the Regulations text if there is
                // one, and then the spinner is stopped.
                String content2 = config2 != null ? config2.getText("Regulations") : null;
                if (content2 != null) {
                    privacyPolicyActivity.displayContent(content2);
                }
                ContentBinding binding2 = privacyPolicyActivity.binding;
                if (binding2 != null) {
                    ((SwipeRefreshLayout) binding2.swipeRefresh).setRefreshing(false);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
