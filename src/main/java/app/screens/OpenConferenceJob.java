package app.screens;

import android.content.Context;

import app.model.Conference;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import pl.elnobex.mkonferencja.manager.log.LogManager;

/**
 * Coroutine step that activates a conference locally and in the API manager, then fetches it
 * through the logger.
 */
public final class OpenConferenceJob extends h7.i_2 implements n7.e_2 {
   public final GroupListFragment fragment;
   public final Conference conference;

   public OpenConferenceJob(GroupListFragment fragment, Conference conference, f7.e_2 continuation) {
      super(2, continuation);
      this.fragment = fragment;
      this.conference = conference;
   }

   public final Object n(Object scope, Object continuation) {
      return ((OpenConferenceJob)this.r((y7.y_2) scope, (f7.e_2) continuation)).t(b7.u_2.a);
   }

   public final f7.e_2 r(Object scope, f7.e_2 continuation) {
      // Every run gets a new instance bound to the new continuation, carrying the same fragment
      // and conference.
      return new OpenConferenceJob(this.fragment, this.conference, continuation);
   }

   public final Object t(Object result) {
      t1.o_2.e0(result);
      Context context = this.fragment.getContext();
      Conference conference = this.conference;
      ConferenceGroupManager.activateConference(context, conference.id, conference);
      MKApp app = MKApp.instance;
      l5.b_2.h(app);
      app.getApiManager().setActiveConference(conference.id, conference.slug);
      MKApp loggerApp = MKApp.instance;
      l5.b_2.h(loggerApp);
      LogManager logger = loggerApp.getLogger();
      MKApp credentialsApp = MKApp.instance;
      l5.b_2.h(credentialsApp);
      // The job's result is whatever fetchConference returns, not Unit.
      return logger.fetchConference((String) credentialsApp.getCredentials().value);
   }
}
