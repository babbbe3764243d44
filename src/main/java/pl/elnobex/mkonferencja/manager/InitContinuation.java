/*
 * Uses the same resume scheme for SurveyRepository.fetchSurveyStart. invokeSuspend keeps the
 * delivered result, sets the sign bit of state and calls fetchSurveyStart again with itself as the
 * continuation, always passing 0 as the first argument.
 */
package pl.elnobex.mkonferencja.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InitContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final SurveyRepository manager;

    public InitContinuation(@NonNull SurveyRepository manager, @Nullable final Continuation continuation) {
        super(continuation);
        this.manager = manager;
    }

    @NonNull
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.state |= Integer.MIN_VALUE;

        return this.manager.fetchSurveyStart(0, this);
    }
}
