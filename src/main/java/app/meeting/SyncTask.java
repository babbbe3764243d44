/*
 * Runnable that stores a meeting id, times, place and description and, when run, passes them to
 * repository.syncMeeting with the same listener. ActionResponseCallback builds one from its own
 * fields for ApiManager.handleResponse when a reply is not successful.
 */
package app.meeting;

import app.network.callbacks.ResultCallback;

public final class SyncTask implements Runnable {
   public final String description;
   public final ResultCallback callback;
   public final int end;
   public final int meetingId;
   public final int placeId;
   public final MeetingRepository repository;
   public final int start;

   public SyncTask(int meetingId, int start, int end, int placeId, String description, ResultCallback connectionListener, MeetingRepository repository) {
      this.repository = repository;
      this.meetingId = meetingId;
      this.description = description;
      this.start = start;
      this.end = end;
      this.placeId = placeId;
      this.callback = connectionListener;
   }

   @Override
   public final void run() {
      this.repository.syncMeeting(this.meetingId, this.description, this.start, this.end, this.placeId, this.callback);
   }
}
