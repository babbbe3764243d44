/*
 * Wraps updateMeetingPreview in a two-state coroutine body. invoke builds a new instance through
 * create and runs invokeSuspend on it. The first entry starts the call and returns the suspension
 * marker if the call suspends. A later resumption only checks the result.
 */
package app.meeting.coroutines;

import model.Meeting;
import pl.elnobex.mkonferencja.meeting.MeetingPreviewActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Shows the meeting on the preview screen: place, date, title, status and the buttons that apply
 * (updateMeetingPreview). Launched in the activity's lifecycle scope.
 */
public final class MeetingPreviewUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Meeting meeting;
    public final MeetingPreviewActivity activity;
    public int label;

    /**
     * The continuation comes last here, unlike the other launchers in this package; create passes
     * it in that position.
     */
    public MeetingPreviewUpdater(Meeting meeting, MeetingPreviewActivity activity, Continuation continuation) {
        super(2, continuation);
        this.meeting = meeting;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((MeetingPreviewUpdater) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new MeetingPreviewUpdater(this.meeting, this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Moving to state 1 first means a resumed run goes to case 1 instead of calling
                // updateMeetingPreview again.
                this.label = 1;
                if (MeetingPreviewUpdaterKt.updateMeetingPreview(this.meeting, this.activity, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // A failed updateMeetingPreview reaches this point as a failure result and is
                // rethrown; otherwise Unit is returned.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Only states 0 and 1 exist; any other label is reported as an
                // IllegalStateException.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
