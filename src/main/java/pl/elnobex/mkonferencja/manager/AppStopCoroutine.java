package pl.elnobex.mkonferencja.manager;

import pl.elnobex.mkonferencja.MKApp;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** Calls the application's API and slug initialisation from a coroutine. */
public final class AppStopCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {

  @Override
  public final Object invokeSuspend(Object result) {
    ResultKt.throwOnFailure(result);
    MKApp app = MKApp.instance;
    Intrinsics.checkNotNull(app);
    app.initApiAndSlug();
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    return new AppStopCoroutine(2, completion);
  }

  public AppStopCoroutine(int arity, Continuation completion) {
    super(arity, completion);
  }

  public AppStopCoroutine() {
    this(2, null);
  }

  /**
   * Builds a fresh instance through create and runs invokeSuspend at once with unit, so initApiAndSlug completes
   * before this call returns.
   */
  @Override
  public final Object invoke(Object p1, Object p2) {
    AppStopCoroutine coroutine = (AppStopCoroutine) create(p1, (Continuation) p2);
    Unit unit = Unit.INSTANCE;
    coroutine.invokeSuspend(unit);
    return unit;
  }
}
