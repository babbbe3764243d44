/*
 * Receives OkHttp's completion of a request made by a RequestManager and routes it back through
 * that manager. On a response the body is parsed before success is checked, so a JSON error body
 * reaches handleError just as a successful body reaches deliverResult. The two kinds differ only
 * in the code given to the TaskRunnable. A transport failure, where no response exists, goes to
 * notifyError instead.
 */
package pl.elnobex.mkonferencja.manager;

import java.io.IOException;

import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import app.messaging.TaskRunnable;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Passes the JSON body of a finished request to the manager, or hands failed responses to the
 * manager's error handling.
 */
public final class RequestCallback2 implements Callback {

  public final int kind;

  public final RequestManager owner;
  public final ResultCallback callback;

  public RequestCallback2(RequestManager owner, ResultCallback callback, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void onResponse(Call call, Response response) {
    boolean success = response.isSuccessful();
    // RequestManager is assigned to ApiManager here, so the owner is an ApiManager subclass.
    ApiManager manager = this.owner;
    ResultCallback callback = this.callback;
    switch (this.kind) {
      case 0:
        {
          JSONObject json = ApiManager.parseJson(response);
          if (success) {
            manager.deliverResult(callback, json);
          } else {
            ApiManager.handleError(response, json, callback, new TaskRunnable(this, 14, callback));
          }
          return;
        }
      default:
        {
          JSONObject json = ApiManager.parseJson(response);
          if (success) {
            manager.deliverResult(callback, json);
          } else {
            ApiManager.handleError(response, json, callback, new TaskRunnable(this, 15, callback));
          }
          return;
        }
    }
  }

  @Override
  public final void onFailure(Call call, IOException exception) {
    ApiManager manager = this.owner;
    ResultCallback callback = this.callback;
    manager.notifyError(callback);
  }
}
