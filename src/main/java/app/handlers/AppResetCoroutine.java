/*
 * Coroutine body that clears the active conference held by the application's API manager; it takes
 * no input and never suspends.
 */
package app.handlers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import pl.elnobex.mkonferencja.MKApp;

public final class AppResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * The number is the arity handed to SuspendLambda; create always passes 2, matching the scope
     * and continuation arguments of invoke.
     */
    public AppResetCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Makes a new instance for the continuation and runs the body immediately, with Unit as
        // its input.
        Object invoke53 = ((AppResetCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return invoke53;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new AppResetCoroutine(2, continuation);
    }

    @Override
    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MKApp.Companion.getClass();
        MKApp mKApp = MKApp.instance;
        // Fails with an exception if the application instance is not set.
        Intrinsics.checkNotNull(mKApp);
        mKApp.getApiManager().clearActiveConference();
        return Unit.INSTANCE;
    }
}
