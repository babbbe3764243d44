package pl.elnobex.mkonferencja.manager.product;

import P7.D_2;

import T7.n_2;

import java.io.IOException;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ApiManager;

public final class ProductPriceCallback implements P7.e_2
{

    public final int attempt;

    public final ProductManager owner;

    public final double price;

    public final a9.c_2 listener;

    public ProductPriceCallback(ProductManager owner, a9.c_2 listener, int attempt, double price)
    {
        this.owner = owner;
        this.listener = listener;
        this.attempt = attempt;
        this.price = price;
    }

    @Override
    public final void a(n_2 call, IOException e)
    {
        // A transport failure goes straight to fail, with no retry.
        owner.fail(listener);
    }

    @Override
    public final void b(n_2 call, D_2 response)
    {
        JSONObject json = ApiManager.parseBody(response);

        if (response.F)
        {
            // Sync data is applied before delivery, so the listener sees the updated bid state.
            ProductManager.applySyncData(owner, json);
            owner.deliverResult(listener, json);
        }
        else
        {
            ApiManager.handleResponse(response, json, listener,
                    new ProductPriceRetryTask(this, attempt, price, listener));
        }
    }
}
