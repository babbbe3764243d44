package app.screens;

import java.util.ArrayList;

import pl.elnobex.mkonferencja.MKApp;

/**
 * Coroutine step that loads streams from the session store into the fragment's streams field.
 */
public final class LoadGroupsJob extends h7.i_2 implements n7.e_2 {
   public final StreamListFragment fragment;

   public LoadGroupsJob(StreamListFragment fragment, f7.e_2 continuation) {
      super(2, continuation);
      this.fragment = fragment;
   }

   /**
    * The result of t is ignored; this always returns Unit.
    */
   public Object n(Object scope, Object continuation) {
      LoadGroupsJob job = (LoadGroupsJob)this.r((y7.y_2) scope, (f7.e_2) continuation);
      b7.u_2 unit = b7.u_2.a;
      job.t(unit);
      return unit;
   }

   public final f7.e_2 r(Object scope, f7.e_2 continuation) {
      return new LoadGroupsJob(this.fragment, continuation);
   }

   public final Object t(Object result) {
      t1.o_2.e0(result);
      MKApp app = MKApp.instance;
      l5.b_2.h(app);
      // The query uses an empty string and 1. The returned list replaces the field outright.
      ArrayList list = app.getSessionStore().queryStreams("", 1);
      this.fragment.streams = list;
      return b7.u_2.a;
   }
}
