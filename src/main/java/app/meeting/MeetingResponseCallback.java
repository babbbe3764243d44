/*
 * Handles the HTTP reply for one invitation or meeting action, identified by a meeting id and a
 * type code shared with ConnectionActionTask: 0 accept, 1 reject, 2 cancel, 3 confirm, anything
 * else remove. Network failures are reported the same way for every type. A successful reply is
 * reported to the listener, with the parsed body for reject and cancel and without it for the
 * others. An unsuccessful reply goes to ApiManager.handleResponse together with a
 * ConnectionActionTask that, when run, performs the same action for the same id.
 */
package app.meeting;

import app.network.callbacks.ResultCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ApiManager;

public final class MeetingResponseCallback implements Callback {
   public final ResultCallback callback;
   public final int id;
   public final MeetingRepository repository;
   public final int type;

   public MeetingResponseCallback(int id, int type, ResultCallback connectionListener, MeetingRepository repository) {
      this.type = type;
      this.repository = repository;
      this.callback = connectionListener;
      this.id = id;
   }

   @Override
   public final void onFailure(Call call, IOException e) {
      // Every branch does the same thing, so the type code has no effect on how a failure is
      // reported.
      switch (this.type) {
         case 0:
            this.repository.notifyFailure(this.callback);
            break;
         case 1:
            this.repository.notifyFailure(this.callback);
            break;
         case 2:
            this.repository.notifyFailure(this.callback);
            break;
         case 3:
            this.repository.notifyFailure(this.callback);
            break;
         default:
            this.repository.notifyFailure(this.callback);
      }

   }

   @Override
   public final void onResponse(Call call, Response response) {
      // The status is read once up front. Each branch parses the body before checking it, so an
      // error body still reaches handleResponse.
      boolean successful = response.isSuccessful();
      JSONObject json;
      switch (this.type) {
         case 0:
            json = ApiManager.parseResponse(response);
            if (successful) {
               this.repository.notifySuccess(this.callback);
            } else {
               ApiManager.handleResponse(response, json, this.callback, new ConnectionActionTask(this.id, 0, this.callback, this.repository));
            }
            break;
         case 1:
            json = ApiManager.parseResponse(response);
            if (successful) {
               // Reject passes the parsed reply on to the listener.
               this.repository.notifySuccessWithData(this.callback, json);
            } else {
               ApiManager.handleResponse(response, json, this.callback, new ConnectionActionTask(this.id, 1, this.callback, this.repository));
            }
            break;
         case 2:
            json = ApiManager.parseResponse(response);
            if (successful) {
               // Cancel also passes the parsed reply on to the listener.
               this.repository.notifySuccessWithData(this.callback, json);
            } else {
               ApiManager.handleResponse(response, json, this.callback, new ConnectionActionTask(this.id, 2, this.callback, this.repository));
            }
            break;
         case 3:
            json = ApiManager.parseResponse(response);
            if (successful) {
               this.repository.notifySuccess(this.callback);
            } else {
               ApiManager.handleResponse(response, json, this.callback, new ConnectionActionTask(this.id, 3, this.callback, this.repository));
            }
            break;
         // This branch passes 4 explicitly rather than this.type, and ConnectionActionTask treats
         // 4 as remove, so a reply for any code above 3 is paired with a remove task.
         default:
            json = ApiManager.parseResponse(response);
            if (successful) {
               this.repository.notifySuccess(this.callback);
            } else {
               ApiManager.handleResponse(response, json, this.callback, new ConnectionActionTask(this.id, 4, this.callback, this.repository));
            }
      }

   }
}
