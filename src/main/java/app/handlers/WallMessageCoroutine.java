package app.handlers;

import b7.Unit;
import f7.Continuation;
import g7.CoroutineSingletons;
import entities.RequestState;
import h7.SuspendLambda;
import n7.Function2;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import pl.elnobex.mkonferencja.manager.wall.WallManager;
import y7.CoroutineScope;

public final class WallMessageCoroutine extends SuspendLambda implements Function2 {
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
        // Unlike the other coroutines here, this returns the value of invokeSuspend, so a null
        // result reaches the caller.
        return ((WallMessageCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WallMessageCoroutine(this.position, continuation, this.activity, this.state);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        t1.o_2.e0(obj);
        RequestState requestState = this.state;
        // This changes the shared state object, which the caller also sees, before it is saved.
        requestState.position = this.position;
        WallMessageActivity wallMessageActivity = this.activity;
        WallManager wallManager = wallMessageActivity.wallManager;
        if (wallManager != null) {
            wallManager.saveEntry(requestState);
            return Unit.a;
        }
        // Null signals that no wall manager exists and nothing was saved.
        return null;
    }
}
