/*
 * Reads the active conference group from the app's API manager into a shared Ref for the caller.
 * invoke builds a fresh instance through create and runs the body at once. The body never suspends
 * and its return value is discarded, so the Ref is the only output. The group is stored as
 * returned, without a null check.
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

import app.model.ConferenceGroup;

import pl.elnobex.mkonferencja.MKApp;

public final class LoadUserCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Receives the ConferenceGroup returned by getActiveGroup; the caller reads it after the
   * coroutine completes.
   */
  public final Ref.ObjectRef resultHolder;

  public LoadUserCoroutine(Ref.ObjectRef resultHolder, Continuation continuation) {
    super(2, continuation);
    this.resultHolder = resultHolder;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    LoadUserCoroutine loadUserCoroutine = (LoadUserCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    loadUserCoroutine.invokeSuspend(unit);
    return unit;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Continuation create(Object obj, Continuation continuation) {
    return new LoadUserCoroutine(this.resultHolder, continuation);
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    MKApp.Companion.getClass();
    MKApp mKApp = MKApp.instance;
    Intrinsics.checkNotNull(mKApp);
    ConferenceGroup activeGroup = mKApp.getApiManager().getActiveGroup();
    this.resultHolder.element = activeGroup;
    return Unit.INSTANCE;
  }
}
