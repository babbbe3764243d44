/*
 * Handles the reply to a request made from ProductDetailActivity. On success it writes amount into
 * the product's discount and bonus, sets its unitId to 1 and refreshes the price label. On failure
 * it picks an alert message from the codes found in the error's JSON. Both paths end by hiding the
 * activity's progress indicator.
 */
package app.handlers;

import org.json.JSONObject;

import ipc.MessengerIpcClient;
import kotlin.jvm.internal.Intrinsics;
import app.json.JsonUtils;
import app.network.callbacks.ResultCallback;
import ui.UiHelper;
import pl.elnobex.mkonferencja.activities.ProductDetailActivity;
import pl.elnobex.mkonferencja.manager.product.ProductRecord;

public final class ProductDetailCallback implements ResultCallback {

    public final ProductDetailActivity activity;
    /**
     * Copied into both discount and bonus on success, so the two end up equal.
     */
    public final double amount;

    public ProductDetailCallback(ProductDetailActivity activity, double amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override public final void onData(Object data) {
        JSONObject result = (JSONObject) data;
        ProductDetailActivity activity = this.activity;
        ProductRecord product = activity.product;
        // Throws if the activity has no product loaded, before any field is changed.
        Intrinsics.checkNotNull(product);
        product.discount = amount;
        ProductRecord product2 = activity.product;
        Intrinsics.checkNotNull(product2);
        product2.unitId = 1;
        ProductRecord product3 = activity.product;
        Intrinsics.checkNotNull(product3);
        product3.bonus = amount;
        activity.updatePriceLabel(true);
        activity.hideProgress();
    }

    @Override public final void onResult(MessengerIpcClient error) {
        assert error != null;
        JSONObject result = (JSONObject) error.appContext;

        if (result != null) {
            // The first matching test wins, in this order: 1050 or 1051, then 1052 to 1054, then
            // 1049; a result that matches none of them gets the generic message.
            String msg = JsonUtils.jsonContains(result, "toString(...)", "1050", false) || JsonUtils.jsonContains(result, "toString(...)", "1051", false)
                    ? activity.getString(2131951946)
                    : JsonUtils.jsonContains(result, "toString(...)", "1052", false) || JsonUtils.jsonContains(result, "toString(...)", "1053", false) || JsonUtils.jsonContains(result, "toString(...)", "1054", false)
                    ? activity.getString(2131951948)
                    : JsonUtils.jsonContains(result, "toString(...)", "1049", false)
                    ? activity.getString(2131951947)
                    : activity.getString(2131951925);
            assert msg != null;
            UiHelper.showAlert(activity, msg, null, null, 6);
        } else {
            // A missing JSON body gets its own message instead of the code lookup.
            String msg = activity.getString(2131951959);
            assert msg != null;
            UiHelper.showAlert(activity, msg, null, null, 6);
        }

        activity.hideProgress();
    }
}
