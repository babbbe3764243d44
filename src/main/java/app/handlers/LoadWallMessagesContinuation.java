/*
 * Coroutine body that fetches the event list from the application's API manager and hands it back
 * through a shared reference holder. The caller reads holder.element after the coroutine finishes.
 * The body has no suspension point, so all of it runs in a single invokeSuspend call.
 */
package app.handlers;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import pl.elnobex.mkonferencja.MKApp;

public final class LoadWallMessagesContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef holder;

    public LoadWallMessagesContinuation(Ref.ObjectRef objectRef, Continuation continuation) {
        super(2, continuation);
        this.holder = objectRef;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadWallMessagesContinuation(this.holder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadWallMessagesContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure passed in as the resume value before any work is done.
        ResultKt.throwOnFailure(obj);
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        // Throws if the application instance has not been set.
        Intrinsics.checkNotNull(app);
        ArrayList events = app.getApiManager().getEvents();
        this.holder.element = events;
        return Unit.INSTANCE;
    }
}
