/*
 * Result callback for a product request. On error and on success it clears the ProductManager's
 * products. Only on success does it forward the stored product id, price and quantity to
 * PushMessagingService: mode 0 submits a bid, and any other mode cancels one.
 */
package pl.elnobex.mkonferencja.manager;

import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import pl.elnobex.mkonferencja.manager.product.ProductManager;

import ipc.MessengerIpcClient;
import kotlin.jvm.internal.Intrinsics;

public final class ProductCallback implements ResultCallback {
    public final ProductManager product;
    public final int mode;
    public final PushMessagingService service;
    public final String productId;
    public final double price;
    public final int quantity;

    public ProductCallback(ProductManager provider, int mode, PushMessagingService ctx, String productId, double price, int quantity) {
        product = provider;
        this.mode = mode;
        service = ctx;
        this.productId = productId;
        this.price = price;
        this.quantity = quantity;
    }

    @Override
    public final void onError(MessengerIpcClient error) {
        Intrinsics.checkNotNullParameter(error, "error");
        // Products are cleared on failure too, so the manager's list is reset whatever the
        // outcome.
        product.clearProducts();
    }

    @Override
    public final void onSuccess(Object obj) {
        JSONObject jSONObject = (JSONObject) obj;
        product.clearProducts();
        int mode = this.mode;
        int quantity = this.quantity;
        double price = this.price;
        String productId = this.productId;
        PushMessagingService service = this.service;
        // For example, mode 1 with ("p1", 9.5, 2) calls cancelBid("p1", 9.5, 2), while mode 0 with
        // the same values calls submitBid.
        if (mode == 0) {
            PushMessagingService.Companion.getClass();
            service.submitBid(productId, price, quantity);
        } else {
            PushMessagingService.Companion.getClass();
            service.cancelBid(productId, price, quantity);
        }
    }

    // ResultCallback's two methods, forwarded to the names this callback implements.
    @Override
    public final void onResult(MessengerIpcClient error) {
        onError(error);
    }

    @Override
    public final void onData(Object data) {
        onSuccess(data);
    }
}
