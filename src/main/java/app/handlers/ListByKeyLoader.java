/*
 * Coroutine body that fetches a list from the app's API manager by a string key and stores it in a
 * shared Ref holder, which is where the caller sees the result; the block itself returns Unit.
 */
package app.handlers;

import kotlin.jvm.internal.Ref;

import pl.elnobex.mkonferencja.MKApp;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class ListByKeyLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef holder;
    public final String key;

    public ListByKeyLoader(Ref.ObjectRef resultHolder, String str, Continuation completion) {
        super(2, completion);
        this.holder = resultHolder;
        this.key = str;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ListByKeyLoader) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // Each run gets a fresh instance that keeps the same holder and key, so every run writes
        // into the one shared holder.
        return new ListByKeyLoader(this.holder, this.key, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MKApp mKApp = MKApp.instance;
        Intrinsics.checkNotNull(mKApp);
        // Whatever getListByKey returns is stored as is, replacing the holder's previous value; an
        // exception from the call propagates out of the block and leaves the holder unchanged.
        this.holder.element = mKApp.getApiManager().getListByKey(this.key);
        return Unit.INSTANCE;
    }
}
