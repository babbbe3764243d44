/*
 * Runs as a Kotlin coroutine state machine. On the first run, with label 0, it calls
 * adminPushBindingCoroutine. If that call suspends, it returns the suspension marker, and the
 * later resume enters with label 1 and finishes with Unit. invoke starts each launch through
 * create.
 */
package app.admin.ui;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import pl.elnobex.mkonferencja.admin.AdminPushActivity;

/**
 * The coroutine block AdminPushActivity launches on its lifecycle scope: it runs
 * adminPushBindingCoroutine (AdminPushBindingCoroutine.kt), which loads the groups and wires the
 * groups card of the push form.
 */
public final class AdminPushBindingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdminPushActivity activity;
    /**
     * Step counter: 0 before the call, 1 after it has been made.
     */
    public int label;

    public AdminPushBindingCoroutine(AdminPushActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets a fresh instance, so its label begins at 0.
        return new AdminPushBindingCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AdminPushBindingCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so a resume after suspension takes case 1 instead of
                // calling again.
                this.label = 1;
                if (AdminPushBindingCoroutineKt.adminPushBindingCoroutine(this.activity, this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // On resume, a failure carried in the result is thrown here.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
