/*
 * Runs the group list's event loading as a coroutine body: invoke builds a fresh instance around
 * the given continuation and starts it, and invokeSuspend calls eventListLoader once. It hands
 * back the suspension marker when the loader suspends and Unit when it completes.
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
 * Loads the group's events into the list (the fragment's eventListLoader).
 */
public final class FetchGroupsJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GroupListFragment fragment;
    /**
     * Step of the body: 0 before the loader is called, 1 once it has been; any other value is
     * rejected.
     */
    public int label;

    public FetchGroupsJob(GroupListFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FetchGroupsJob(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchGroupsJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so that, if the loader suspends, resuming re-enters case 1
                // instead of calling the loader a second time.
                this.label = 1;
                if (EventListLoaderKt.eventListLoader(this.fragment, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume, a failure the loader ended with is rethrown here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
