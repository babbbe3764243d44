/*
 * Runs loadTimeSlotsList for one fragment as a coroutine body. invoke creates a new instance
 * through create, so each launch starts at label 0, and then calls invokeSuspend. That method
 * either finishes at once or returns the suspension marker and is entered again in state 1.
 */
package app.meeting.coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Fills the page's slot list off the main thread and shows it in the adapter (loadTimeSlotsList).
 * Launched in the fragment's lifecycle scope.
 */
public final class SlotsLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimeSlotsPageFragment fragment;
    /**
     * Which step to resume at: 0 before the load is started, 1 after it.
     */
    public int label;

    public SlotsLoadingCoroutine(TimeSlotsPageFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SlotsLoadingCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new SlotsLoadingCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Recorded before loadTimeSlotsList runs, so a resumption does not load the list
                // again.
                this.label = 1;
                if (TimeSlotsListLoaderKt.loadTimeSlotsList(this.fragment, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resumption a failure of loadTimeSlotsList is rethrown; a success falls
                // through to Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
