/*
 * Handles the HTTP reply for one meeting request, keeping the meeting's id, times, place and
 * description so that an unsuccessful reply can be paired with a SyncTask built from the same
 * values. Network errors and successful replies go to the repository's notify methods with the
 * stored listener. Any other reply goes to ApiManager.handleResponse.
 */
package app.meeting;

import app.network.callbacks.ResultCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ApiManager;

public final class ActionResponseCallback implements Callback {
   public final String description;
   public final ResultCallback callback;
   public final int end;
   public final int meetingId;
   public final int placeId;
   public final MeetingRepository repository;
   public final int start;

   public ActionResponseCallback(int meetingId, int start, int end, int placeId, String description, ResultCallback connectionListener, MeetingRepository repository) {
      this.repository = repository;
      this.callback = connectionListener;
      this.meetingId = meetingId;
      this.start = start;
      this.end = end;
      this.placeId = placeId;
      this.description = description;
   }

   @Override
   public final void onFailure(Call call, IOException e) {
      this.repository.notifyFailure(this.callback);
   }

   @Override
   public final void onResponse(Call call, Response response) {
      // The body is parsed before the status check so that an error body is still available to
      // handleResponse.
      JSONObject json = ApiManager.parseResponse(response);
      if (response.isSuccessful()) {
         this.repository.notifySuccess(this.callback);
      } else {
         // The SyncTask copies every stored field, so when run it calls repository.syncMeeting
         // with the same meeting id, description, times, place and listener.
         ApiManager.handleResponse(response, json, this.callback, new SyncTask(this.meetingId, this.start, this.end, this.placeId, this.description, this.callback, this.repository));
      }
   }
}
