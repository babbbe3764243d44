package app.handlers;

import app.network.callbacks.ResultCallback;

import ipc.MessengerIpcClient;

/**
 * Reply of the product registration (ProductManager.registerForProduct), handled by
 * ProductDetailCallback2 for the same arguments: the product, the chosen attribute and the
 * ProductDetailActivity (case 0).
 */
public final class ProductRegistrationCallback implements ResultCallback {
    public final ResultCallback handler;

    public ProductRegistrationCallback(Object product, Object attribute, Object activity, int kind) {
        this.handler = new ProductDetailCallback2(product, attribute, activity, kind);
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        this.handler.onResult(error);
    }

    @Override
    public final void onData(Object data) {
        this.handler.onData(data);
    }
}
