/*
 * Loads the current conference from the app's API manager, using the value held in the app's
 * credentials as the key. The conference is stored in a shared Ref for the caller to read. invoke
 * builds a fresh instance through create and runs the body at once. The body never suspends and
 * its return value is discarded, so the Ref is the only output.
 */
package app.handlers;

import core.AppCompanion;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

import app.model.Conference;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;

public final class LoadConferenceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Ref.ObjectRef conferenceHolder;

  public LoadConferenceCoroutine(Ref.ObjectRef resultHolder, Continuation continuation) {
    super(2, continuation);
    this.conferenceHolder = resultHolder;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    LoadConferenceCoroutine loadConferenceCoroutine = (LoadConferenceCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    loadConferenceCoroutine.invokeSuspend(unit);
    return unit;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Continuation create(Object obj, Continuation continuation) {
    return new LoadConferenceCoroutine(this.conferenceHolder, continuation);
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    // The companion is fetched once and used for both reads of MKApp.instance below.
    AppCompanion companion = MKApp.Companion;
    companion.getClass();
    MKApp mKApp = MKApp.instance;
    Intrinsics.checkNotNull(mKApp);
    ConferenceGroupManager apiManager = mKApp.getApiManager();
    companion.getClass();
    MKApp mKApp2 = MKApp.instance;
    Intrinsics.checkNotNull(mKApp2);
    // credentials().value is cast to String and used as the lookup key for getConference.
    Conference conference = apiManager.getConference((String) mKApp2.getCredentials().value);
    // A null conference throws a NullPointerException labelled "getConference(...)", so the holder
    // is only written when a conference was found.
    Intrinsics.checkNotNullExpressionValue(conference, "getConference(...)");
    this.conferenceHolder.element = conference;
    return Unit.INSTANCE;
  }
}
