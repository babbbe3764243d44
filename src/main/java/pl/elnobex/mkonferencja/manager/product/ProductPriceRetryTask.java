/*
 * Runnable that repeats a bid: run asks the owning ProductManager, reached through the stored
 * callback, to place the bid again with the stored attempt, price and listener.
 */
package pl.elnobex.mkonferencja.manager.product;

import app.network.callbacks.ResultCallback;

public final class ProductPriceRetryTask implements Runnable
{

    public final int attempt;

    public final ProductPriceCallback callback;

    public final double price;

    public final ResultCallback listener;

    public ProductPriceRetryTask(ProductPriceCallback callback, int attempt, double price, ResultCallback listener)
    {
        this.callback = callback;
        this.attempt = attempt;
        this.price = price;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        callback.owner.placeBid(attempt, price, listener);
    }
}
