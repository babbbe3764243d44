/*
 * Handles the reply to a product request made through OkHttp. A network failure goes to the
 * owner's fail. A successful status has its JSON body applied to local data and then delivered to
 * the listener. Any other status is passed with its body to ApiManager.handleResponse, together
 * with an InvitationsFragment that holds this callback and every request field.
 */
package pl.elnobex.mkonferencja.manager.product;

import java.io.IOException;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ApiManager;

import app.network.callbacks.ResultCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class ProductCallback implements Callback
{

    public final int attempt;

    public final ProductManager owner;

    public final String name;

    public final String token;

    public final String code;

    public final String serverUrl;

    public final String language;

    public final ResultCallback listener;

    public ProductCallback(ProductManager owner, ResultCallback listener, int attempt, String serverUrl, String code, String name, String token, String language)
    {
        this.owner = owner;
        this.listener = listener;
        this.attempt = attempt;
        this.serverUrl = serverUrl;
        this.code = code;
        this.name = name;
        this.token = token;
        this.language = language;
    }

    @Override
    public final void onFailure(Call call, IOException e)
    {
        owner.fail(listener);
    }

    @Override
    public final void onResponse(Call call, Response response)
    {
        // The body is parsed before the status check so both branches get the same JSON, the error
        // branch included.
        JSONObject json = ApiManager.parseBody(response);

        if (response.isSuccessful())
        {
            ProductManager.applySyncData(owner, json);
            owner.deliverResult(listener, json);
        }
        else
        {
            ApiManager.handleResponse(response, json, listener, new InvitationsFragment(this, attempt, serverUrl, code, name, token, language, listener));
        }
    }
}
