/*
 * Suspend lambda around updateForecast. invoke builds a copy for the same ScheduleFragment and
 * runs invokeSuspend. That calls updateForecast with this object as the continuation. If the call
 * suspends, the later resume enters with label 1 and only checks the result.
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
 * Loads the stored forecast and shows the current conditions and the coming days (updateForecast).
 */
public final class LoadScheduleContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ScheduleFragment fragment;
    /**
     * 0 before updateForecast has been called, 1 once it has; other values lead to the default
     * branch.
     */
    public int label;

    public LoadScheduleContinuation(ScheduleFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadScheduleContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadScheduleContinuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call so a resume after suspension does not run updateForecast a
                // second time.
                this.label = 1;
                if (ForecastUpdateCoroutineKt.updateForecast(this.fragment, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // Resumed after updateForecast suspended; a failed update is rethrown here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
