/*
 * Runs one of two product actions as a no-argument callback. Kind 0 shows a progress message and
 * registers for the product with the stored text and no address details. Any other kind restarts
 * the order flow through startOrder. ProductOrderFormCallback uses kind 1 as the confirm action
 * when address fields are blank.
 */
package app.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import pl.elnobex.mkonferencja.activities.ProductDetailActivity;
import pl.elnobex.mkonferencja.manager.product.ProductManager;
import pl.elnobex.mkonferencja.manager.product.ProductRecord;

public final class ProductDetailContinuation extends Lambda implements Function0 {
    // Selects which of the two product actions this instance runs.
    public final int kind;
    public final ProductDetailActivity activity;
    public final ProductRecord product;
    public final String text;

    public ProductDetailContinuation(ProductDetailActivity productDetailActivity, ProductRecord productRecord, String str, int i) {
        super(0);
        this.kind = i;
        this.activity = productDetailActivity;
        this.product = productRecord;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ProductDetailCompanion companion = ProductDetailActivity.Companion;
                this.activity.showMessage(2131952449);
                ProductManager productManager = this.activity.presenter;
                // Without a presenter the message is still shown, but nothing is sent.
                if (productManager != null) {
                    String str = this.text;
                    // The four nulls fill the places that ProductOrderFormCallback fills with
                    // street, postcode, city and phone.
                    productManager.registerForProduct(this.product.productId, str, null, null, null, null, new ProductRegistrationCallback(this.product, str, this.activity, 0));
                }
                return Unit.INSTANCE;
            default:
                ProductDetailCompanion companion2 = ProductDetailActivity.Companion;
                this.activity.startOrder(this.product, this.text);
                return Unit.INSTANCE;
        }
    }
}
