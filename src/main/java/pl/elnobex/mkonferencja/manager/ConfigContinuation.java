/*
 * Carries the resume state of SurveyRepository.loadSurvey. When resumed, invokeSuspend stores the
 * delivered result, sets the sign bit of state and calls loadSurvey again with itself as the
 * continuation, which can then read result and state.
 */
package pl.elnobex.mkonferencja.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

public final class ConfigContinuation extends ContinuationImpl {
    public Ref.ObjectRef resultHolder;
    public Object result;
    public int state;
    public final SurveyRepository manager;

    public ConfigContinuation(@NonNull SurveyRepository manager, @Nullable final Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @NonNull
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.state |= Integer.MIN_VALUE;

        return this.manager.loadSurvey(this);
    }
}
