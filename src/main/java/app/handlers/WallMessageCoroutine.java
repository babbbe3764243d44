/*
 * Coroutine body that records a list position on a RequestState and saves that state through the
 * WallMessageActivity's WallManager. The position, state and activity are captured at construction
 * and copied into each fresh instance by create. invoke returns whatever invokeSuspend returns:
 * Unit when the entry was saved, or null when the activity has no WallManager, in which case
 * nothing is saved.
 */
package app.handlers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import model.RequestState;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import pl.elnobex.mkonferencja.manager.wall.WallManager;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;

public final class WallMessageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int position;
    public final RequestState state;
    public final WallMessageActivity activity;

    public WallMessageCoroutine(int i, Continuation continuation, WallMessageActivity wallMessageActivity, RequestState requestState) {
        super(2, continuation);
        this.state = requestState;
        this.position = i;
        this.activity = wallMessageActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WallMessageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WallMessageCoroutine(this.position, continuation, this.activity, this.state);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        RequestState requestState = this.state;
        // The position is written into the shared state object before the manager check, so the
        // caller's RequestState changes even when nothing gets saved.
        requestState.position = this.position;
        WallMessageActivity wallMessageActivity = this.activity;
        WallManager wallManager = wallMessageActivity.wallManager;
        if (wallManager != null) {
            wallManager.saveEntry(requestState);
            return Unit.INSTANCE;
        }
        return null;
    }
}
