/*
 * Coroutine step that makes a conference the active one and then loads its data for the current
 * user.
 */
package app.screens;

import android.content.Context;

import app.model.Conference;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import pl.elnobex.mkonferencja.manager.log.LogManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class OpenConferenceJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final GroupListFragment fragment;
   public final Conference conference;

   public OpenConferenceJob(GroupListFragment fragment, Conference conference, Continuation continuation) {
      super(2, continuation);
      this.fragment = fragment;
      this.conference = conference;
   }

   public final Object invoke(Object scope, Object continuation) {
      // Unlike the other jobs, this returns whatever invokeSuspend returns, here the result of
      // fetchConference.
      return ((OpenConferenceJob)this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   public final Continuation create(Object scope, Continuation continuation) {
      return new OpenConferenceJob(this.fragment, this.conference, continuation);
   }

   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      Context context = this.fragment.getContext();
      Conference conference = this.conference;
      // The conference is activated locally before the API manager is pointed at it, so the fetch
      // below runs against the new conference.
      ConferenceGroupManager.activateConference(context, conference.groupGuid, conference);
      MKApp app = MKApp.instance;
      Intrinsics.checkNotNull(app);
      // Marks the conference by its group GUID and slug as the active one.
      app.getApiManager().setActiveConference(conference.groupGuid, conference.slug);
      MKApp loggerApp = MKApp.instance;
      Intrinsics.checkNotNull(loggerApp);
      LogManager logger = loggerApp.getLogger();
      MKApp credentialsApp = MKApp.instance;
      Intrinsics.checkNotNull(credentialsApp);
      // The credential's value is cast to String and passed to fetchConference, whose result
      // becomes this job's result.
      return logger.fetchConference((String) credentialsApp.getCredentials().value);
   }
}
