/*
 * Runnable holding every field of a meeting update so that it can be run later. run passes them to
 * repository.updateMeeting in that method's argument order, with description before the times.
 * MeetingSaveCallback builds one when a save reply is not successful.
 */
package app.meeting;

import app.network.callbacks.ResultCallback;

public final class MeetingUpdateTask implements Runnable {
   public final String description;
   public final ResultCallback callback;
   public final int end;
   public final int meetingId;
   public final int placeId;
   public final MeetingRepository repository;
   public final MeetingStatus status;
   public final int start;

   public MeetingUpdateTask(int meetingId, int start, int end, int placeId, String description, ResultCallback connectionListener, MeetingRepository repository, MeetingStatus status) {
      this.repository = repository;
      this.meetingId = meetingId;
      this.description = description;
      this.start = start;
      this.end = end;
      this.placeId = placeId;
      this.status = status;
      this.callback = connectionListener;
   }

   @Override
   public final void run() {
      this.repository.updateMeeting(this.meetingId, this.description, this.start, this.end, this.placeId, this.status, this.callback);
   }
}
