package pl.elnobex.mkonferencja.manager;

import java.io.IOException;

import org.json.JSONObject;

import api.ApiRequest;
import task.LoginRunnable;

/**
 * Passes the JSON body of a finished request to the manager, or hands failed responses to the
 * manager's error handling.
 */
public final class RequestCallback2 implements P7.e_2 {

  public final int kind;

  public final RequestManager owner;
  public final ApiRequest callback;

  public RequestCallback2(RequestManager owner, ApiRequest callback, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.callback = callback;
  }

  /**
   * Both kinds parse the body identically. The kind only selects the LoginRunnable tag, 14 for
   * kind 0 and 15 for every other kind.
   */
  @Override
  public final void b(T7.n_2 call, P7.D_2 response) {
    boolean success = response.F;
    ApiManager manager = this.owner;
    ApiRequest callback = this.callback;
    switch (this.kind) {
      case 0:
        {
          JSONObject json = ApiManager.parseJson(response);
          if (success) {
            manager.deliverResult(callback, json);
          } else {
            ApiManager.handleError(response, json, callback, new LoginRunnable(this, 14, callback));
          }
          return;
        }
      default:
        {
          JSONObject json = ApiManager.parseJson(response);
          if (success) {
            manager.deliverResult(callback, json);
          } else {
            ApiManager.handleError(response, json, callback, new LoginRunnable(this, 15, callback));
          }
          return;
        }
    }
  }

  /**
   * Transport failure: no response body exists, so nothing is parsed and the caller gets
   * notifyError.
   */
  @Override
  public final void a(T7.n_2 call, IOException exception) {
    ApiManager manager = this.owner;
    ApiRequest callback = this.callback;
    manager.notifyError(callback);
  }
}
