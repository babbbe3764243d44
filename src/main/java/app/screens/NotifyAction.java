/*
 * A no-argument callback that asks the owning WallFragment's wall adapter to refresh one
 * RequestState. Every value of handleMessage reaches the same refreshItem call in each of the four
 * branches, and invoke returns Unit.
 */
package app.screens;

import app.adapters.WallMessageAdapter;
import model.RequestState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NotifyAction extends Lambda implements Function0 {
   /**
    * Selects a branch in invoke; no value changes the outcome.
    */
   public final int handleMessage;
   public final WallFragment owner;
   public final RequestState item;

   public NotifyAction(WallFragment owner, RequestState item, int handleMessage) {
      super(0);
      this.handleMessage = handleMessage;
      this.owner = owner;
      this.item = item;
   }

   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      WallFragment owner = this.owner;
      RequestState item = this.item;
      int mode = this.handleMessage;
      switch (mode) {
         case 0:
            switch (mode) {
               case 0: {
                  // The adapter is read from the fragment when the callback runs, not when it was
                  // built; if it is null then, nothing is refreshed.
                  WallMessageAdapter adapter = owner.wallAdapter;
                  if (adapter != null) {
                     adapter.refreshItem(item);
                  }
                  break;
               }
               default: {
                  WallMessageAdapter adapter = owner.wallAdapter;
                  if (adapter != null) {
                     adapter.refreshItem(item);
                  }
                  break;
               }
            }

            return unit;
         default:
            switch (mode) {
               case 0: {
                  WallMessageAdapter adapter = owner.wallAdapter;
                  if (adapter != null) {
                     adapter.refreshItem(item);
                  }
                  break;
               }
               default: {
                  WallMessageAdapter adapter = owner.wallAdapter;
                  if (adapter != null) {
                     adapter.refreshItem(item);
                  }
                  break;
               }
            }

            return unit;
      }
   }
}
