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

import model.Survey;

import pl.elnobex.mkonferencja.MKApp;

/**
 * Loads the survey for itemId from the session store into the caller's holder.
 */
public final class LoadSurveyCoroutine extends SuspendLambda implements Function2 {
  public final Ref.ObjectRef resultHolder;
  public final int itemId;

  public LoadSurveyCoroutine(Ref.ObjectRef resultHolder, int i, Continuation continuation) {
    super(2, continuation);
    this.resultHolder = resultHolder;
    this.itemId = i;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    LoadSurveyCoroutine loadSurveyCoroutine = (LoadSurveyCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    // Runs the body at once; the returned Unit carries no result, so callers read the holder.
    loadSurveyCoroutine.invokeSuspend(unit);
    return unit;
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Continuation create(Object obj, Continuation continuation) {
    return new LoadSurveyCoroutine(this.resultHolder, this.itemId, continuation);
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    MKApp.Companion.getClass();
    MKApp mKApp = MKApp.instance;
    Intrinsics.checkNotNull(mKApp);
    // The survey is stored as returned, without a null check.
    Survey survey = mKApp.getSessionStore().getSurvey(this.itemId);
    this.resultHolder.element = survey;
    return Unit.INSTANCE;
  }
}
