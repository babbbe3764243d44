/*
 * Runs LoginRedirectCoroutine with the stored title and main screen as a resumable state machine.
 * On the first call the body runs up to the redirect. If the redirect suspends, a later resume
 * re-enters invokeSuspend and finishes with Unit.
 */
package app.handlers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.activities.MainActivity;

/**
 * The login action of the main screen: opens the login screen for the current conference under
 * the title of the login module (LoginRedirectCoroutine).
 */
public final class MenuTitleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String title;
    public final MainActivity activity;
    /**
     * State of the machine: 0 before the redirect is started, 1 once it has been called.
     */
    public int label;

    public MenuTitleCoroutine(String title, Continuation continuation, MainActivity activity) {
        super(2, continuation);
        this.title = title;
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MenuTitleCoroutine(this.title, continuation, this.activity);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The result of invokeSuspend is returned unchanged, so a COROUTINE_SUSPENDED marker
        // reaches the caller.
        return ((MenuTitleCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // label is set before the call so that a resume after suspension goes to case 1
                // rather than starting the redirect again.
                this.label = 1;
                if (LoginRedirectCoroutineKt.LoginRedirectCoroutine(this.title, this.activity, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume, a failure from the redirect is rethrown here; otherwise the coroutine
                // completes with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                // Any other label means invokeSuspend ran on an instance that was never started
                // through invoke.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
