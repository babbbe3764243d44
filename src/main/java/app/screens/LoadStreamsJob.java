package app.screens;

import android.database.Cursor;

import java.util.ArrayList;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppComponents;

/**
 * Coroutine step that reads streams with inList = 1, oldest start first, and stores them in
 * streams.r.
 */
public final class LoadStreamsJob extends h7.i_2 implements n7.e_2 {
   public final o7.t_2 streams;

   public LoadStreamsJob(o7.t_2 streams, f7.e_2 continuation) {
      super(2, continuation);
      this.streams = streams;
   }

   public final Object n(Object scope, Object continuation) {
      LoadStreamsJob job = (LoadStreamsJob)this.r((y7.y_2) scope, (f7.e_2) continuation);
      b7.u_2 unit = b7.u_2.a;
      job.t(unit);
      return unit;
   }

   public final f7.e_2 r(Object scope, f7.e_2 continuation) {
      return new LoadStreamsJob(this.streams, continuation);
   }

   public final Object t(Object result) {
      t1.o_2.e0(result);
      MKApp app = MKApp.instance;
      l5.b_2.h(app);
      Cursor cursor = app.getSessionStore().getReadableDatabase()
            .rawQuery("SELECT * FROM Stream WHERE inList = 1 ORDER BY streamStart ASC ", null);
      // On an empty result the cursor is already after the last row, so the loop adds nothing and
      // an empty list is stored.
      cursor.moveToFirst();
      ArrayList list = new ArrayList<>();

      while(!cursor.isAfterLast()) {
         list.add(AppComponents.fromCursor(cursor));
         cursor.moveToNext();
      }

      cursor.close();
      // The new list replaces the earlier value outright instead of being merged with it.
      this.streams.r = list;
      return b7.u_2.a;
   }
}
