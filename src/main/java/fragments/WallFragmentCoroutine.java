package fragments;

import app.screens.WallFragment;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import model.RequestState;
import pl.elnobex.mkonferencja.manager.wall.WallManager;

/**
 * After the wall's request succeeded, stores the wall entry with the value the reply handed on as
 * its position, through the fragment's wall manager (as WallMessageCoroutine does for the message
 * screen).
 */
public final class WallFragmentCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RequestState state;
    public final int position;
    public final WallFragment fragment;

    public WallFragmentCoroutine(RequestState requestState, int position, WallFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.state = requestState;
        this.position = position;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WallFragmentCoroutine(this.state, this.position, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WallFragmentCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        RequestState requestState = this.state;
        requestState.position = this.position;
        // The value is the moderation answer (1 accepted, 2 rejected): the entry is stored with it.
        requestState.entryStatus = this.position;
        requestState.moderationState = this.position;
        WallManager wallManager = this.fragment.wallManager;
        if (wallManager != null) {
            wallManager.saveEntry(requestState);
            return Unit.INSTANCE;
        }
        return null;
    }
}
