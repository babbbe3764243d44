/*
 * Serves as the result callback for two different requests, chosen by the index from the
 * constructor. The three untyped fields are cast differently in each case. With index 0, value is
 * a product record, state an optional stock count as text and host the product detail activity.
 * Success updates the record and switches the screen to its voucher view, and an error maps the
 * server's code to a message dialog. With any other index, value is a wall fragment, state the
 * tapped view and host the message's request state. Success applies the like state and count, and
 * an error re-enables the view and shows a message or marks the row for retry.
 */
package app.handlers;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.json.JSONObject;

import app.adapters.WallMessageAdapter;
import animation.ViewAnimations;
import app.ui2.BaseActivity;
import app.databinding.RelativeRichEditBinding;
import ipc.MessengerIpcClient;
import app.screens.WallFragment;
import app.screens.NotifyAction;
import kotlin.jvm.internal.Intrinsics;
import app.json.JsonUtils;
import model.RequestState;
import app.network.callbacks.ResultCallback;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.ProductDetailActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.product.ProductRecord;
import ui.UiHelper;

public final class ProductDetailCallback2 implements ResultCallback {
    public final int caseIndex;
    public final Object value;
    public final Object state;
    public final Object host;

    public ProductDetailCallback2(Object obj, Object obj2, Object obj3, int i) {
        this.caseIndex = i;
        this.value = obj;
        this.state = obj2;
        this.host = obj3;
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        // Only 0 is tested; every other index is treated as the wall case.
        switch (this.caseIndex) {
            case 0:
                String errorText;
                Intrinsics.checkNotNullParameter(error, "error");
                ProductDetailActivity productDetailActivity = (ProductDetailActivity) this.host;
                // When no JSON body is present, the connection-error text is used instead of any
                // code lookup.
                JSONObject errorJson = (JSONObject) error.appContext;
                // Map the server's error code to a message
                if (errorJson != null) {
                    // Codes 1011 and 1013 share a branch. The gamification text is chosen only for
                    // 1013 when the config exists and has productFromGamification set. For
                    // example, 1013 with the flag false, or 1011 with it true, both give the
                    // insufficient-points text.
                    if (JsonUtils.containsCode(errorJson, "toString(...)", "1011", false) || JsonUtils.containsCode(errorJson, "toString(...)", "1013", false)) {
                        AppConfig appConfig = productDetailActivity.getAppConfig();
                        if (appConfig != null && appConfig.productFromGamification && JsonUtils.containsCode(errorJson, "toString(...)", "1013", false)) {
                            errorText = productDetailActivity.getString(R.string.msg_not_eligible_gamification);
                            Intrinsics.checkNotNull(errorText);
                        } else {
                            errorText = productDetailActivity.getString(R.string.msg_insufficient_points);
                            Intrinsics.checkNotNull(errorText);
                        }
                    } else if (JsonUtils.containsCode(errorJson, "toString(...)", "1093", false)) {
                        errorText = productDetailActivity.getString(R.string.msg_points_drawn_end);
                        Intrinsics.checkNotNullExpressionValue(errorText, "getString(...)");
                    } else if (JsonUtils.containsCode(errorJson, "toString(...)", "1029", false)) {
                        errorText = productDetailActivity.getString(R.string.msg_bad_barcode);
                        Intrinsics.checkNotNullExpressionValue(errorText, "getString(...)");
                    } else if (JsonUtils.containsCode(errorJson, "toString(...)", "1031", false)) {
                        // Codes 1031, 1102 and 1103 all give the same stock-empty text, and a code
                        // matching none of the checks gets the generic error text.
                        errorText = productDetailActivity.getString(R.string.msg_stock_empty);
                        Intrinsics.checkNotNullExpressionValue(errorText, "getString(...)");
                    } else if (JsonUtils.containsCode(errorJson, "toString(...)", "1102", false)) {
                        errorText = productDetailActivity.getString(R.string.msg_stock_empty);
                        Intrinsics.checkNotNullExpressionValue(errorText, "getString(...)");
                    } else if (JsonUtils.containsCode(errorJson, "toString(...)", "1103", false)) {
                        errorText = productDetailActivity.getString(R.string.msg_stock_empty);
                        Intrinsics.checkNotNullExpressionValue(errorText, "getString(...)");
                    } else {
                        errorText = productDetailActivity.getString(R.string.dialogs_error_message);
                        Intrinsics.checkNotNullExpressionValue(errorText, "getString(...)");
                    }
                } else {
                    errorText = productDetailActivity.getString(R.string.msg_connection_error);
                    Intrinsics.checkNotNullExpressionValue(errorText, "getString(...)");
                }
                BaseActivity baseActivity = (ProductDetailActivity) this.host;
                // The error dialog is shown first, then the progress dialog is dismissed.
                UiHelper.showErrorDialog(baseActivity, errorText, null, null, 6);
                baseActivity.dismissDialog();
                return;
            default:
                Intrinsics.checkNotNullParameter(error, "error");
                WallFragment conferenceFragment = (WallFragment) this.value;
                // If the fragment has no activity, the callback returns before touching any view.
                if (conferenceFragment.getActivity() == null) {
                    return;
                }
                View view = (View) this.state;
                // The tapped view is re-enabled and animated back on every error path, before the
                // message is chosen.
                view.setEnabled(true);
                RequestState item = (RequestState) this.host;
                ViewAnimations.animate(view, 1.0f, 1.0f, new NotifyAction(conferenceFragment, item, 0), 8);
                String message = conferenceFragment.getString(R.string.dialogs_error_message);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                // kind 0 gives the connection-error text. Otherwise, keys 1010 or 911 set retrying
                // and refresh the row, and return without any message. Any other error shows the
                // generic text, so kind 2 without those keys shows the generic message.
                if (error.kind == 0) {
                    message = conferenceFragment.getString(R.string.msg_connection_error);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                } else if (error.hasKey(1010) || error.hasKey(911)) {
                    item.retrying = true;
                    WallMessageAdapter wallMessageAdapter = conferenceFragment.messageAdapter;
                    if (wallMessageAdapter != null) {
                        wallMessageAdapter.refreshItem(item);
                    }
                    return;
                }
                RelativeRichEditBinding binding = (RelativeRichEditBinding) conferenceFragment.binding;
                // A null binding passes a null container rather than skipping the message.
                UiHelper.showFragmentMessage(conferenceFragment, message, binding != null ? binding.container : null, 2);
                return;
        }
    }

    @Override
    public final void onData(Object obj) {
        // Both indexes go to applyResponse, which branches on caseIndex again.
        switch (this.caseIndex) {
            case 0:
                applyResponse((JSONObject) obj);
                return;
            default:
                applyResponse((JSONObject) obj);
                return;
        }
    }

    public final void applyResponse(JSONObject response) {
        switch (this.caseIndex) {
            case 0:
                ProductRecord product = (ProductRecord) this.value;
                // The record is changed in place before populateVouchers reads it below.
                product.vatRate = 1;
                product.sortOrder++;
                String str = (String) this.state;
                // Stock is replaced only when a count was passed; non-numeric text makes
                // Integer.parseInt throw NumberFormatException.
                if (str != null) {
                    product.stock = Integer.parseInt(str);
                }
                ProductDetailActivity productDetailActivity = (ProductDetailActivity) this.host;
                productDetailActivity.binding.actionButton.setText(productDetailActivity.getString(R.string.profile_vouchers));
                ((TextView) productDetailActivity.binding.titleText).setText(productDetailActivity.getString(R.string.profile_vouchers));
                // With the button disabled and the floating button hidden, the action cannot be
                // started again from this screen.
                productDetailActivity.binding.actionButton.setEnabled(false);
                ((FloatingActionButton) productDetailActivity.binding.fab).hide();
                productDetailActivity.populateVouchers(product);
                productDetailActivity.dismissDialog();
                return;
            default:
                WallFragment conferenceFragment = (WallFragment) this.value;
                // Returns before touching views if the fragment has been detached by the time the
                // reply arrives.
                if (conferenceFragment.getActivity() == null) {
                    return;
                }
                View view = (View) this.state;
                view.setEnabled(true);
                RequestState requestState = (RequestState) this.host;
                // The like was taken: WallFlagCallback stored the new like state as enabled. The
                // lines below count it as retrying and pendingCount (the entry's liked and
                // likesCount) and hand the result back to the names the row shows.
                requestState.retrying = requestState.enabled;
                requestState.pendingCount = requestState.likesCount;
                // A like makes pendingCount go up; otherwise it goes down but never below zero.
                // For example, from 0 a normal success gives -1, which is clamped back to 0.
                if (requestState.retrying) {
                    requestState.pendingCount++;
                } else {
                    requestState.pendingCount--;
                    if (requestState.pendingCount < 0) {
                        requestState.pendingCount = 0;
                    }
                }
                requestState.liked = requestState.retrying;
                requestState.likesCount = requestState.pendingCount;
                // NotifyAction gets index 1 here, while the error path passes 0.
                ViewAnimations.animate(view, 1.0f, 1.0f, new NotifyAction(conferenceFragment, requestState, 1), 8);
                return;
        }
    }
}
