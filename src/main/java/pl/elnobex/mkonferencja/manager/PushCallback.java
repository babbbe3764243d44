/*
 * Receives the outcome of a request made while handling a push message and finishes that message
 * in one of two ways, chosen by the constructor through kind. Kind 0, built with a ChatRepository
 * and a user id, starts a coroutine on the service: a lookup coroutine on success, a send
 * coroutine on error. Kind 1, built with the message text and link, shows a notification either
 * way, and on success first broadcasts a local refresh-business-card intent. params carries the
 * push fields to either path.
 */
package pl.elnobex.mkonferencja.manager;

import android.content.Intent;

import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import app.chat.ChatRepository;

import androidx.collection.ArrayMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import ipc.MessengerIpcClient;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Handles the result of a request made for a push message and shows the notification.
 */
public final class PushCallback implements ResultCallback {

  /**
   * 0 for the ChatRepository constructor, 1 for the message constructor; every switch below treats
   * any value other than 0 as the message path.
   */
  public final int kind;

  public final PushMessagingService service;
  public final Object data;
  public final Object extra;
  public final ArrayMap params;

  public PushCallback(PushMessagingService service, ArrayMap params, String data, String extra) {
    this.kind = 1;
    this.service = service;
    this.params = params;
    this.data = data;
    this.extra = extra;
  }

  public PushCallback(PushMessagingService service, ChatRepository data, Integer extra, ArrayMap params) {
    this.kind = 0;
    this.service = service;
    this.data = data;
    this.extra = extra;
    this.params = params;
  }

  @Override
  public final void onSuccess(Object result) {
    // The result must be a JSONObject on either kind; the cast throws otherwise.
    switch (this.kind) {
      case 0:
        handleResponse((JSONObject) result);
        return;
      default:
        handleResponse((JSONObject) result);
    }
  }

  public final void handleResponse(JSONObject result) {
    PushMessagingService service = this.service;
    switch (this.kind) {
      case 0:
        {
          ChatRepository repo = (ChatRepository) this.data;
          Integer userId = (Integer) this.extra;
          ArrayMap params = this.params;
          // The service is passed as the CoroutineScope, so the lookup is launched in the
          // service's scope and this method returns without waiting for it.
          BuildersKt.launch(service, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PushIdLookupCoroutine(repo, userId, service, params, null));
          return;
        }
      default:
        // The broadcast is sent before the notification and only on success; the error path below
        // skips it.
        LocalBroadcastManager.getInstance(service.getApplicationContext())
            .sendBroadcast(new Intent("refresh-business-card"));
        String title = (String) this.params.get("title");
        String message = (String) this.data;
        String link = (String) this.extra;
        String actionStr = (String) this.params.get("action_id");
        // A missing action_id gives 0 and "3" gives 3; a non-numeric value makes parseInt throw
        // NumberFormatException.
        int action = actionStr != null ? Integer.parseInt(actionStr) : 0;

        service.showNotification(title, message, link, action);
    }
  }

  @Override
  public final void onError(MessengerIpcClient error) {
    PushMessagingService service = this.service;
    switch (this.kind) {
      case 0:
        // On error the chat path launches the send coroutine instead, with the same params and
        // repository but without the user id.
        BuildersKt.launch(service, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PushSendCoroutine(service, this.params, (ChatRepository) this.data, null));
        return;
      default:
        String title = (String) this.params.get("title");
        String message = (String) this.data;
        String link = (String) this.extra;
        String actionStr = (String) this.params.get("action_id");
        int action = actionStr != null ? Integer.parseInt(actionStr) : 0;

        service.showNotification(title, message, link, action);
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
