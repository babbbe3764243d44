/*
 * Closes the splash screen for a given conference. It looks up the app settings for the
 * conference's slug and clears the wall cache if settings exist. Then it hands the splash activity
 * to ActivityRouter to finish. invoke builds a fresh instance through create and runs the body at
 * once, with no suspension points. Cache clearing always comes before the splash is finished.
 */
package app.handlers;

import app.routing.ActivityRouter;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.model.Conference;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;

public final class CloseSplashCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final SplashActivity activity;
  public final Conference conference;

  /**
   * The continuation comes first in this constructor, unlike the sibling coroutines; create keeps
   * that order.
   */
  public CloseSplashCoroutine(Continuation continuation, SplashActivity splashActivity, Conference conference) {
    super(2, continuation);
    this.conference = conference;
    this.activity = splashActivity;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    CloseSplashCoroutine closeSplashCoroutine = (CloseSplashCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    closeSplashCoroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new CloseSplashCoroutine(continuation, this.activity, this.conference);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    MKApp.Companion.getClass();
    MKApp mKApp = MKApp.instance;
    Intrinsics.checkNotNull(mKApp);
    AppConfig appConfig = mKApp.getSettingsForSlug(this.conference.slug);
    // Unknown slugs yield no settings; the cache step is then skipped, but the splash still
    // closes.
    if (appConfig != null) {
      appConfig.clearWallCache();
    }
    ActivityRouter.finishSplash(this.activity);
    return Unit.INSTANCE;
  }
}
