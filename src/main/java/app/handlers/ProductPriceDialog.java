/*
 * Asks the user to confirm a bid amount on the product screen, leaving the request itself to the
 * dialog's confirm action.
 */
package app.handlers;

import app.handlers.ActivityActionContinuation;
import ui.UiHelper;
import pl.elnobex.mkonferencja.activities.ProductDetailActivity;

public final class ProductPriceDialog {
    public final ProductDetailActivity activity;

    public ProductPriceDialog(ProductDetailActivity productDetailActivity) {
        this.activity = productDetailActivity;
    }

    public final void confirmPrice(double d) {
        ProductDetailActivity productDetailActivity = this.activity;
        // The amount is stored on the activity before the dialog opens, because the confirm action
        // (ActivityActionContinuation kind 28) reads priceValue only when it is pressed. A second
        // call before confirming replaces the amount.
        productDetailActivity.priceValue = d;
        UiHelper.showConfirmDialog(productDetailActivity, null, productDetailActivity.getString(2131951730), productDetailActivity.getString(2131952283), productDetailActivity.getString(2131952545), new ActivityActionContinuation(28, productDetailActivity), null, null, 977);
    }
}
