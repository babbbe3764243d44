/*
 * Makes the chosen conference current from the splash screen in two steps. It first hands the
 * splash activity, group GUID and conference to ConferenceGroupManager.activateConference. It then
 * stores the same GUID and slug as the active conference in the application's API manager. Both
 * steps run in one pass without suspending.
 */
package app.handlers;

import app.model.Conference;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;

public final class SplashSelectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SplashActivity activity;
    public final Conference details;

    /**
     * The continuation comes first here, and create keeps that argument order.
     */
    public SplashSelectionCoroutine(Continuation continuation, SplashActivity activity, Conference conference) {
        super(2, continuation);
        this.activity = activity;
        this.details = conference;
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance for the continuation and runs its body at once, with Unit as
        // input.
        Object invoke41 = ((SplashSelectionCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return invoke41;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new SplashSelectionCoroutine(continuation, activity, details);
    }

    @Override
    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SplashActivity splashActivity = activity;
        ConferenceGroupManager.activateConference(splashActivity, details.groupGuid, details);
        MKApp.Companion.getClass();
        MKApp mKApp = MKApp.instance;
        // Throws if the application instance is missing; by then activateConference has already
        // run.
        Intrinsics.checkNotNull(mKApp);
        mKApp.getApiManager().setActiveConference(details.groupGuid, details.slug);
        return Unit.INSTANCE;
    }
}
