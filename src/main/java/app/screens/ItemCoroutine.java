/*
 * Wraps a call to StaticPageFragment.loadPage as a Kotlin suspend lambda that takes a scope and a
 * continuation, so it can be launched as a coroutine. invoke builds a fresh instance bound to the
 * same fragment and runs its body once. The body rethrows a failed result before loading.
 */
package app.screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ItemCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StaticPageFragment item;

    public ItemCoroutine(StaticPageFragment staticPageFragment, Continuation continuation) {
        super(2, continuation);
        this.item = staticPageFragment;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ItemCoroutine coroutine = (ItemCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The return value of invokeSuspend is dropped, and Unit is returned whatever it produced.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ItemCoroutine(item, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        StaticPageFragment.loadPage(item);
        return Unit.INSTANCE;
    }
}
