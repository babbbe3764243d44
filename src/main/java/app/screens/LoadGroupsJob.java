/*
 * Coroutine step that fills a StreamListFragment's streams list from the session store.
 */
package app.screens;

import java.util.ArrayList;

import pl.elnobex.mkonferencja.MKApp;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class LoadGroupsJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final StreamListFragment fragment;

   public LoadGroupsJob(StreamListFragment fragment, Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   /**
    * The result of invokeSuspend is ignored; this always returns Unit.
    */
   public Object invoke(Object scope, Object continuation) {
      // A fresh copy of the job is created for each call and run once; its own return value is
      // dropped and Unit is returned.
      LoadGroupsJob job = (LoadGroupsJob)this.create((CoroutineScope) scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      job.invokeSuspend(unit);
      return unit;
   }

   public final Continuation create(Object scope, Continuation continuation) {
      return new LoadGroupsJob(this.fragment, continuation);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      MKApp app = MKApp.instance;
      Intrinsics.checkNotNull(app);
      // The session store's stream query result replaces the fragment's list outright; nothing is
      // merged with the previous contents.
      ArrayList list = app.getSessionStore().queryStreams("", 1);
      this.fragment.streams = list;
      return Unit.INSTANCE;
   }
}
