/*
 * Runs meetingHeaderUpdate as a resumable coroutine body. The launcher calls invoke, which builds
 * a fresh copy through create and starts it with invokeSuspend. The copy shares the activity and
 * participant but keeps its own label, so every launch starts in state 0.
 */
package app.meeting.coroutines;

import model.Contact2;
import pl.elnobex.mkonferencja.meeting.MeetingActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Shows the meeting partner in the form's header and loads the partner's time slots (and, for
 * meeting type 1, free terms) (meetingHeaderUpdate). Launched in the activity's lifecycle scope.
 */
public final class MeetingHeaderUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MeetingActivity activity;
    public final Contact2 participant;
    /**
     * Resume state: 0 before meetingHeaderUpdate is started, 1 after it; no other value is
     * accepted.
     */
    public int label;

    public MeetingHeaderUpdate(Continuation continuation, MeetingActivity activity, Contact2 participant) {
        super(2, continuation);
        this.activity = activity;
        this.participant = participant;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MeetingHeaderUpdate) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new MeetingHeaderUpdate(continuation, this.activity, this.participant);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The state is set before the call so that a resumption after a suspension enters
                // case 1 and does not run meetingHeaderUpdate a second time.
                this.label = 1;
                if (MeetingHeaderUpdateKt.meetingHeaderUpdate(this.activity, this.participant, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resumption, result carries the outcome of meetingHeaderUpdate; a failure is
                // rethrown here, and a success ends the body with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
