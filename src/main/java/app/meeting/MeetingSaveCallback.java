/*
 * Handles the HTTP reply to saving changes to a meeting. On success it parses the returned meeting
 * object, stores it locally, saves the version information filled in while parsing, and passes the
 * raw meeting JSON to the listener. Otherwise the reply goes to ApiManager.handleResponse with a
 * MeetingUpdateTask that, when run, calls repository.updateMeeting with the same id, description,
 * times, place and status.
 */
package app.meeting;

import app.network.callbacks.ResultCallback;

import model.Meeting;

import config.ConfigValue;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ApiManager;

public final class MeetingSaveCallback implements Callback {
   public final String description;
   public final ResultCallback callback;
   public final int end;
   public final int meetingId;
   public final int placeId;
   public final MeetingRepository repository;
   public final MeetingStatus status;
   public final int start;

   public MeetingSaveCallback(int meetingId, int start, int end, int placeId, String description, ResultCallback connectionListener, MeetingRepository repository, MeetingStatus status) {
      this.repository = repository;
      this.callback = connectionListener;
      this.meetingId = meetingId;
      this.description = description;
      this.start = start;
      this.end = end;
      this.placeId = placeId;
      this.status = status;
   }

   @Override
   public final void onFailure(Call call, IOException e) {
      this.repository.notifyFailure(this.callback);
   }

   @Override
   public final void onResponse(Call call, Response response) {
      JSONObject json = ApiManager.parseResponse(response);
      if (response.isSuccessful()) {
         ConfigValue configValue = new ConfigValue();
         // parseMeeting receives a fresh ConfigValue for this reply, which is saved afterwards. A
         // null result skips the local write but still leads to a success report.
         Meeting meeting = MeetingRepository.parseMeeting(json.optJSONObject("meeting"), configValue);
         if (meeting != null) {
            this.repository.database.saveMeeting(meeting);
         }

         // The config value is saved whether or not a meeting was parsed.
         ApiManager.saveConfigValue(configValue);
         JSONObject meetingJson = json.optJSONObject("meeting");
         this.repository.notifySuccessWithData(this.callback, meetingJson);
         return;
      }

      ApiManager.handleResponse(response, json, this.callback, new MeetingUpdateTask(this.meetingId, this.start, this.end, this.placeId, this.description, this.callback, this.repository, this.status));
   }
}
