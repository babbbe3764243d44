/*
 * Runnable that repeats one invitation or meeting action on the repository for a meeting id,
 * chosen by an integer code, and reports to the same listener. MeetingResponseCallback builds one
 * with its own type code when a reply is not successful.
 */
package app.meeting;

import app.network.callbacks.ResultCallback;

public final class ConnectionActionTask implements Runnable {
   public final ResultCallback callback;
   public final int id;
   public final MeetingRepository repository;
   public final int type;

   public ConnectionActionTask(int id, int type, ResultCallback connectionListener, MeetingRepository repository) {
      this.type = type;
      this.repository = repository;
      this.id = id;
      this.callback = connectionListener;
   }

   @Override
   public final void run() {
      // Codes 0 to 3 map to accept, reject, cancel and confirm. Any other value, such as the 4
      // that MeetingResponseCallback passes, removes the meeting.
      switch (this.type) {
         case 0:
            this.repository.acceptInvitation(this.id, this.callback);
            break;
         case 1:
            this.repository.rejectInvitation(this.id, this.callback);
            break;
         case 2:
            this.repository.cancelInvitation(this.id, this.callback);
            break;
         case 3:
            this.repository.confirmMeeting(this.id, this.callback);
            break;
         default:
            this.repository.removeMeeting(this.id, this.callback);
      }

   }
}
