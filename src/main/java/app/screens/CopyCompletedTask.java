/*
 * Runs after the document has been written and shows it. All the work is left to ShowPhotoTask,
 * and any failure handed in on resume is rethrown first.
 */
package app.screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The downloaded document is in place: it is shown (ShowPhotoTask).
 */
public final class CopyCompletedTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhotoFragment fragment;

    /**
     * The continuation is passed through to SuspendLambda; the arity is 2 (scope and completion).
     */
    public CopyCompletedTask(PhotoFragment photoFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = photoFragment;
    }

    /**
     * The body is run at once, and Unit is returned whatever invokeSuspend yields.
     */
    @Override
    public final Object invoke(Object scope, Object completion) {
        CopyCompletedTask task = (CopyCompletedTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    /**
     * A new task bound to the same fragment for each start.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new CopyCompletedTask(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume throws here, so the document is not shown.
        ResultKt.throwOnFailure(result);
        // ShowPhotoTask gets no continuation and is driven directly. Its result becomes this
        // task's result.
        return new ShowPhotoTask(this.fragment, null).invokeSuspend(Unit.INSTANCE);
    }
}
