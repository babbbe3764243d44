/*
 * Asks the application's API manager to refresh. invoke makes a new instance through create and
 * runs it at once. invokeSuspend never suspends, so refresh runs synchronously inside the
 * coroutine, and the task then returns Unit.
 */
package app.screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.MKApp;

public final class AppInitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public final Object invoke(Object value1, Object value2) {
        return ((AppInitTask) this.create((CoroutineScope) value1, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        Continuation task = new AppInitTask(2, completion);
        return task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspend = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MKApp app = MKApp.Companion.getInstance();
        // Throws a NullPointerException if the application instance is missing, instead of calling
        // refresh on null.
        Intrinsics.checkNotNull(app);
        app.getApiManager().refresh();
        return Unit.INSTANCE;
    }

    /**
     * The arity of 2 matches the two arguments invoke takes: the scope and the continuation.
     */
    public AppInitTask(int arity, Continuation completion) {
        super(arity, completion);
    }
}
