/*
 * Runnable that starts one of three repository syncs, picked by a type code, with the given
 * listener. SyncResponseCallback builds one with its own code when a sync reply is not successful.
 */
package app.meeting;

import app.network.callbacks.ResultCallback;

public final class ListenerTask implements Runnable {
   public final ResultCallback callback;
   public final MeetingRepository repository;
   public final int type;

   public ListenerTask(int type, ResultCallback connectionListener, MeetingRepository repository) {
      this.type = type;
      this.repository = repository;
      this.callback = connectionListener;
   }

   @Override
   public final void run() {
      // 0 syncs business cards and 1 syncs participants; every other value syncs meetings.
      switch (this.type) {
         case 0:
            this.repository.syncBusinessCards(this.callback);
            break;
         case 1:
            this.repository.syncParticipants(this.callback);
            break;
         default:
            this.repository.syncMeetings(this.callback);
      }

   }
}
