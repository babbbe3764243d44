/*
 * A coroutine body in Kotlin's suspend-lambda form that calls loadSurvey once. invoke makes a new
 * instance through create, tied to the given continuation, and runs it with invokeSuspend. label
 * keeps the resume point between the first run and a resume after loadSurvey suspends.
 */
package app.handlers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.activities.SurveyActivity;

/**
 * Loads the survey of the screen, starts it on the server when it has to be, and shows it
 * (loadSurvey). Launched in the activity's lifecycle scope once the groups are fetched.
 */
public final class SurveyLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SurveyActivity activity;
    /**
     * 0 before loadSurvey is called and 1 while it is suspended; any other value makes
     * invokeSuspend throw IllegalStateException.
     */
    public int label;

    public SurveyLoader(SurveyActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SurveyLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new SurveyLoader(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Advanced before the call, so a resume after suspension goes to case 1 and
                // loadSurvey is not run again.
                this.label = 1;
                if (SurveyLoaderKt.loadSurvey(this.activity, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // The resumed value holds the outcome of loadSurvey; a failure is rethrown to the
                // launching scope, and a success ends with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
