/*
 * Processes one chat message as a Kotlin suspend lambda: the JSON text is parsed and saved through
 * the fragment's ChatRepository as a one-element array. Its timestamp and a flag are written into
 * Ref holders shared with the creator of this lambda. invoke builds a fresh copy through create
 * and runs its body once, returning Unit.
 */
package app.screens;

import org.json.JSONArray;
import org.json.JSONObject;

import model.CurrentUser;
import app.chat.ChatRepository;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class MessageSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final String json;
   public final Ref.LongRef timestampRef;
   public final ChatFragment owner;
   public final Ref.BooleanRef deletedFlag;

   public MessageSyncCoroutine(String json, Ref.LongRef timestampRef, ChatFragment owner, Ref.BooleanRef deletedFlag, Continuation continuation) {
      super(2, continuation);
      this.json = json;
      this.timestampRef = timestampRef;
      this.owner = owner;
      this.deletedFlag = deletedFlag;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // The body never suspends, so invokeSuspend finishes before invoke returns.
      MessageSyncCoroutine coroutine = (MessageSyncCoroutine)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new MessageSyncCoroutine(this.json, this.timestampRef, this.owner, this.deletedFlag, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      try {
         Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         JSONArray messages = new JSONArray();
         JSONObject message = new JSONObject(this.json);
         messages.put(message);
         // optLong yields 0 when "createdAt_ts" is missing or not numeric, and that 0 is still
         // written to the shared holder.
         long createdAt = message.optLong("createdAt_ts");
         this.timestampRef.element = createdAt;
         ChatFragment chat = this.owner;
         ChatRepository repository = chat.getRepository();
         // Without a repository the message is not saved, but the timestamp and flag are still
         // updated.
         if(repository != null) {
            repository.saveMessages(messages);
         }

         CurrentUser currentUser = chat.currentUser;
         // && binds tighter than ||, so the flag is cleared when the current user created the
         // message, or when its status is "d" even with no current user. Example: createdBy 5,
         // user id 3 and status "d" still clear it.
         if(currentUser != null && message.optInt("createdBy") == currentUser.id || Intrinsics.areEqual(message.optString("status"), "d")) {
            this.deletedFlag.element = false;
         }
         return Unit.INSTANCE;
      } catch (Throwable thrown) {
         // A parse failure leaves here as the original JSONException, not wrapped.
         throw rethrow(thrown);
      }
   }

   // Rethrows checked exceptions without declaring them.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
