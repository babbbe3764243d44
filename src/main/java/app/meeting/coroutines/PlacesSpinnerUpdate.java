/*
 * Drives placesSpinnerUpdate as a suspendable lambda. Each invoke creates a copy carrying the same
 * activity and store, with label 0, and runs its invokeSuspend. In state 0 the body calls
 * placesSpinnerUpdate and hands back the suspension marker if that call suspends. When resumed,
 * the body rethrows a failure or completes with Unit.
 */
package app.meeting.coroutines;

import app.meeting.MeetingRepository;
import pl.elnobex.mkonferencja.meeting.MeetingActivity;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the meeting places off the main thread, fills the places field and binds the meeting again
 * (placesSpinnerUpdate). Launched in the activity's lifecycle scope.
 */
public final class PlacesSpinnerUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MeetingActivity activity;
    public final MeetingRepository store;
    /**
     * 0 until placesSpinnerUpdate has been started, then 1.
     */
    public int label;

    public PlacesSpinnerUpdate(MeetingActivity activity, MeetingRepository store, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.store = store;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PlacesSpinnerUpdate) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // The scope argument is not kept; only the captured activity and store and the
        // continuation go into the copy.
        return new PlacesSpinnerUpdate(this.activity, this.store, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so a resumption lands in case 1 and placesSpinnerUpdate is
                // not started twice.
                this.label = 1;
                if (PlacesSpinnerUpdateKt.placesSpinnerUpdate(this.activity, this.store, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // result is the value that placesSpinnerUpdate resumed with; a failure is rethrown
                // here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
