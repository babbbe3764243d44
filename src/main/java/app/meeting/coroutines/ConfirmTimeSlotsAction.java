/*
 * Runs confirmTimeSlotsAction for one activity as a coroutine body: invoke builds a fresh copy
 * through create and starts it, and invokeSuspend steps on label, running the call once and
 * finishing with Unit.
 */
package app.meeting.coroutines;

import pl.elnobex.mkonferencja.meeting.MeetingTimeSlotsActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Confirms the selected time slots: hands them back for a new meeting, or saves them
 * (confirmTimeSlotsAction). Launched in the activity's lifecycle scope.
 */
public final class ConfirmTimeSlotsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MeetingTimeSlotsActivity activity;
    /**
     * Resume point: 0 before the call, 1 after it; any other value means a resume without invoke.
     */
    public int label;

    public ConfirmTimeSlotsAction(MeetingTimeSlotsActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each invoke runs a new instance, so label starts at 0 for every launch.
        return ((ConfirmTimeSlotsAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ConfirmTimeSlotsAction(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so a resume after suspension lands in case 1 instead of
                // calling again.
                this.label = 1;
                if (ConfirmTimeSlotsActionKt.confirmTimeSlotsAction(this.activity, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Resumed after suspension; a failed result from the call is rethrown here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
