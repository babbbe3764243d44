/*
 * Coroutine body that asks a ConferenceGroupManager for its groups and stores the result in a
 * shared Ref holder, which is how the caller receives it.
 */
package app.handlers;

import kotlin.jvm.internal.Ref;

import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ListFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConferenceGroupManager manager;
    public final Ref.ObjectRef holder;

    public ListFetcher(Ref.ObjectRef resultHolder, ConferenceGroupManager conferenceGroupManager, Continuation completion) {
        super(2, completion);
        this.holder = resultHolder;
        this.manager = conferenceGroupManager;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((ListFetcher) create((CoroutineScope) object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // A fresh instance keeps the same holder and manager, so repeated runs overwrite one
        // shared result.
        return new ListFetcher(this.holder, this.manager, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // The value is stored exactly as getGroups returns it, replacing any earlier one; if
        // getGroups throws, the holder keeps its old value.
        this.holder.element = this.manager.getGroups();
        return Unit.INSTANCE;
    }
}
