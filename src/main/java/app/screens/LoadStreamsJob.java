/*
 * The loaded list is handed back through a shared Ref.ObjectRef that the launching code reads
 * after the job ends.
 */
package app.screens;

import android.database.Cursor;

import java.util.ArrayList;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppComponents;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine step that reads streams with inList = 1, oldest start first, and stores them in
 * streams.element.
 */
public final class LoadStreamsJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Ref.ObjectRef streams;

   public LoadStreamsJob(Ref.ObjectRef streams, Continuation continuation) {
      super(2, continuation);
      this.streams = streams;
   }

   /**
    * Builds a new job for this call, runs it once and always returns Unit.
    */
   public final Object invoke(Object scope, Object continuation) {
      LoadStreamsJob job = (LoadStreamsJob)this.create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   public final Continuation create(Object scope, Continuation continuation) {
      return new LoadStreamsJob(this.streams, continuation);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      MKApp app = MKApp.instance;
      Intrinsics.checkNotNull(app);
      Cursor cursor = app.getSessionStore().getReadableDatabase()
            .rawQuery("SELECT * FROM Stream WHERE inList = 1 ORDER BY streamStart ASC ", null);
      // On an empty result the cursor is already after the last row, so the loop below never runs
      // and an empty list is stored.
      cursor.moveToFirst();
      ArrayList list = new ArrayList<>();

      while(!cursor.isAfterLast()) {
         // Each row is turned into an object by AppComponents.fromCursor before the cursor moves
         // on.
         list.add(AppComponents.fromCursor(cursor));
         cursor.moveToNext();
      }

      // The cursor is closed before the list is published.
      cursor.close();
      this.streams.element = list;
      return Unit.INSTANCE;
   }
}
