/*
 * Runs as a coroutine body that loads items through the application singleton's API manager and
 * returns the list in a shared Ref.ObjectRef, which the launching code reads after completion.
 * invoke builds a fresh instance for the given continuation and runs the body at once, discarding
 * its result.
 */
package app.screens;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import pl.elnobex.mkonferencja.MKApp;

public final class LoadSettingsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef $item;

    public LoadSettingsCoroutine(Ref.ObjectRef objectRef, Continuation continuation) {
        super(2, continuation);
        this.$item = objectRef;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        LoadSettingsCoroutine coroutine = (LoadSettingsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadSettingsCoroutine(this.$item, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the application singleton is read.
        ResultKt.throwOnFailure(obj);
        MKApp.Companion.getClass();
        MKApp mKApp = MKApp.instance;
        // Throws NullPointerException when the application singleton has not been set.
        Intrinsics.checkNotNull(mKApp);
        ArrayList list = mKApp.getApiManager().loadItems();
        // The loaded list replaces any earlier value held by the ref.
        this.$item.element = list;
        return Unit.INSTANCE;
    }
}
