/*
 * Runs app start-up as a coroutine body: it calls initialize on the MKApp singleton and then hands
 * that app's group manager back through a shared Ref.ObjectRef. The body has no suspension points,
 * so it finishes in one pass and never returns COROUTINE_SUSPENDED. The result is in
 * repository.element once the body has run.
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

import core.AppCompanion;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import kotlin.jvm.internal.Ref;

public final class AppInitTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef repository;

    public AppInitTask(Ref.ObjectRef resultHolder, Continuation continuation) {
        super(2, continuation);
        this.repository = resultHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new AppInitTask(this.repository, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure rather than a value.
        ResultKt.throwOnFailure(obj);
        AppCompanion companion = MKApp.Companion;
        companion.getClass();
        MKApp app = MKApp.instance;
        // MKApp.instance must already be set, otherwise this check fails before initialize is
        // called.
        Intrinsics.checkNotNull(app);
        app.initialize();
        companion.getClass();
        MKApp app2 = MKApp.instance;
        Intrinsics.checkNotNull(app2);
        ConferenceGroupManager groupManager = app2.getGroupManager();
        this.repository.element = groupManager;
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke builds a fresh instance that shares the same result holder and then runs the
        // body directly.
        AppInitTask task = (AppInitTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }
}
