/*
 * Runs the stream list's emptyStateUpdate as a two-step coroutine body: invoke wraps a new
 * instance around the caller's continuation and starts it, and invokeSuspend calls the update
 * once. It passes the suspension marker up when the update suspends and returns Unit when it
 * finishes.
 */
package app.screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the streams of the ranking list and shows them, or the empty text when there are none (the
 * fragment's emptyStateUpdate).
 */
public final class FetchStreamsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StreamListFragment fragment;
    /**
     * 0 means emptyStateUpdate has not been called yet, 1 that it has; any other value throws.
     */
    public int label;

    public FetchStreamsJob(StreamListFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchStreamsJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchStreamsJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Advanced before the call, so a resumed run goes to case 1 and does not repeat
                // the update.
                this.label = 1;
                if (EmptyStateUpdateKt.emptyStateUpdate(this.fragment, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failure the update resumed with is rethrown here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
