/*
 * A coroutine body that makes the conference group named by a string the active group on the app's
 * API manager. The string is read from a shared Ref filled by the caller. invoke builds a fresh
 * instance through create and runs invokeSuspend at once; the body never suspends.
 */
package app.handlers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

import pl.elnobex.mkonferencja.MKApp;

public final class ClearConferenceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * element is cast to String when the body runs, so the caller must fill it with a String or null
   * first.
   */
  public final Ref.ObjectRef conferenceHolder;

  public ClearConferenceCoroutine(Ref.ObjectRef resultHolder, Continuation continuation) {
    super(2, continuation);
    this.conferenceHolder = resultHolder;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    ClearConferenceCoroutine clearConferenceCoroutine = (ClearConferenceCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    // The body's result is discarded and Unit is returned whatever happens.
    clearConferenceCoroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new ClearConferenceCoroutine(this.conferenceHolder, continuation);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    MKApp.Companion.getClass();
    MKApp mKApp = MKApp.instance;
    // Throws if the application instance has not been set yet.
    Intrinsics.checkNotNull(mKApp);
    mKApp.getApiManager().setActiveGroup((String) this.conferenceHolder.element);
    return Unit.INSTANCE;
  }
}
