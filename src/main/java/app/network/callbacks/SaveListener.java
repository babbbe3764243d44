/*
 * OkHttp callback for a UserService request built from five strings. A 2xx reply calls
 * notifySuccess and a network failure calls notifyFailure. An error reply goes to
 * ApiManager.handleError with a SaveRetryTask.
 */
package app.network.callbacks;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ApiManager;

public final class SaveListener implements Callback {

    public final UserService owner;
    public final ResultCallback callback;
    /**
     * The five values are read only to build the SaveRetryTask, passed in order from firstValue to
     * fifthValue.
     */
    public final String firstValue;
    public final String secondValue;
    public final String thirdValue;
    public final String fourthValue;
    public final String fifthValue;

    public SaveListener(UserService owner, ResultCallback callback, String firstValue, String secondValue, String thirdValue, String fourthValue, String fifthValue) {
        this.owner = owner;
        this.callback = callback;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        this.owner.notifyFailure(this.callback);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        ApiManager apiManager = this.owner;
        apiManager.getClass();
        // The body is parsed on every reply but read only on the error path.
        JSONObject body = ApiManager.parseBody(response);
        if (response.isSuccessful()) {
            apiManager.notifySuccess(this.callback);
            return;
        }
        // Unlike this class's constructor, SaveRetryTask takes the callback last, after the five
        // strings.
        SaveRetryTask retryTask = new SaveRetryTask(this, this.firstValue, this.secondValue, this.thirdValue, this.fourthValue, this.fifthValue, this.callback);
        ApiManager.handleError(response, body, this.callback, retryTask);
    }
}
