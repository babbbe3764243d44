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

/**
 * Clears the active conference through the API manager, the same step AppResetCoroutine takes,
 * without suspending.
 */
public final class StopServiceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public StopServiceCoroutine(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Object invoke54 = ((StopServiceCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return invoke54;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Arity 2 matches the scope and continuation that invoke passes in.
        return new StopServiceCoroutine(2, continuation);
    }

    @Override
    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MKApp.Companion.getClass();
        MKApp mKApp = MKApp.instance;
        // Throws before clearing anything if the app instance is not set yet.
        Intrinsics.checkNotNull(mKApp);
        mKApp.getApiManager().clearActiveConference();
        return Unit.INSTANCE;
    }
}
