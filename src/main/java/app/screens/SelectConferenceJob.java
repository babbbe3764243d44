/*
 * A coroutine body that suspends on restartToSplash with the stored fragment and conference, then
 * finishes with Unit. invoke builds a fresh copy through create and runs its first step. label
 * records whether the restart call has been made, so resuming after a suspension skips the call
 * and only checks its outcome.
 */
package app.screens;

import app.model.Conference;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Opens the chosen conference and restarts the app at the splash (restartToSplash).
 */
public final class SelectConferenceJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GroupListFragment fragment;
    public final Conference conference;
    /**
     * 0 before restartToSplash is called and 1 after it; any other value reaches the default
     * branch and throws.
     */
    public int label;

    public SelectConferenceJob(GroupListFragment fragment, Conference conference, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.conference = conference;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SelectConferenceJob(this.fragment, this.conference, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SelectConferenceJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label is set before the call so that, if restartToSplash suspends and later
                // resumes this object, invokeSuspend enters case 1 instead of calling it a second
                // time.
                this.label = 1;
                if (RestartToSplashKt.restartToSplash(this.fragment, this.conference, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume, result carries restartToSplash's outcome: a failure is rethrown here,
                // and a success falls through to return Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
