/*
 * Coroutine body that reads the group list from the API manager and stores it in a shared
 * reference holder. The launching code can read the list from the holder after the coroutine
 * completes. The body never suspends, so the holder is filled before invokeSuspend returns Unit.
 */
package app.handlers;

import java.util.ArrayList;

import kotlin.jvm.internal.Ref;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.MKApp;

public final class LoadGroupsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Each copy made by create receives this same holder, so every run writes to one place and a
     * later run replaces the earlier element.
     */
    public final Ref.ObjectRef holder;

    public LoadGroupsCoroutine(Ref.ObjectRef resultHolder, Continuation continuation) {
        super(2, continuation);
        this.holder = resultHolder;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadGroupsCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadGroupsCoroutine(this.holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MKApp app = MKApp.instance;
        ArrayList list = app.getApiManager().getGroups();
        this.holder.element = list;
        return Unit.INSTANCE;
    }
}
