/*
 * OkHttp callback for a bid request with a price. A network failure is reported through the owner,
 * and a successful reply's JSON is applied and delivered. Any other status goes to
 * ApiManager.handleResponse with a ProductPriceRetryTask that can place the same bid again.
 */
package pl.elnobex.mkonferencja.manager.product;

import java.io.IOException;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ApiManager;

import app.network.callbacks.ResultCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ProductPriceCallback implements Callback
{

    public final int attempt;

    public final ProductManager owner;

    public final double price;

    public final ResultCallback listener;

    public ProductPriceCallback(ProductManager owner, ResultCallback listener, int attempt, double price)
    {
        this.owner = owner;
        this.listener = listener;
        this.attempt = attempt;
        this.price = price;
    }

    @Override
    public final void onFailure(Call call, IOException e)
    {
        owner.fail(listener);
    }

    @Override
    public final void onResponse(Call call, Response response)
    {
        JSONObject json = ApiManager.parseBody(response);

        if (response.isSuccessful())
        {
            ProductManager.applySyncData(owner, json);
            owner.deliverResult(listener, json);
        }
        else
        {
            // The task carries the same attempt, price and listener, so running it repeats
            // placeBid with unchanged values.
            ApiManager.handleResponse(response, json, listener,
                    new ProductPriceRetryTask(this, attempt, price, listener));
        }
    }
}
