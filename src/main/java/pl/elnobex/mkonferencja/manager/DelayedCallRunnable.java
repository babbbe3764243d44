/*
 * A Runnable that, when run, repeats one earlier call with the same two ints and result callback.
 * The value of kind decides which owner method is called. Kinds 0 and 1 go through an
 * ObjectResponseCallback's owner; 2 and every other value go through a ChatLoadCallback's target.
 */
package pl.elnobex.mkonferencja.manager;

import app.network.callbacks.ResultCallback;
import app.chat.ChatLoadCallback;
import app.chat.ChatRepository;
import pl.elnobex.mkonferencja.manager.wall.WallManager;

import okhttp3.Callback;

public final class DelayedCallRunnable implements Runnable {
   public final int arg1;
   public final int arg2;
   public final int kind;
   public final Callback handler;
   public final ResultCallback callback;

   public DelayedCallRunnable(Callback handler, int arg1, int arg2, ResultCallback callback, int kind) {
      this.kind = kind;
      this.handler = handler;
      this.arg1 = arg1;
      this.arg2 = arg2;
      this.callback = callback;
   }

   @Override
   public final void run() {
      // The handler must match the kind: an ObjectResponseCallback for 0 or 1, and a
      // ChatLoadCallback for the rest, whose target is a ChatRepository for 2 and a WallManager
      // otherwise. A mismatch throws ClassCastException.
      switch(this.kind) {
      case 0:
         ((ObjectResponseCallback)this.handler).owner.sendAgendaItemQuestionStatus(this.arg1, this.arg2, this.callback);
         break;
      case 1:
         ((ObjectResponseCallback)this.handler).owner.registerForAgendaItem(this.arg1, this.arg2, this.callback);
         break;
      case 2:
         ((ChatRepository)((ChatLoadCallback)this.handler).target).fetchMessages(this.arg1, this.arg2, this.callback);
         break;
      default:
         ((WallManager)((ChatLoadCallback)this.handler).target).moderateEntry(this.arg1, this.arg2, this.callback);
      }

   }
}
