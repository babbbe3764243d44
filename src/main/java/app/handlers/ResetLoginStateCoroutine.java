/*
 * Sets the caller's shared BooleanRef to true when AppComponents reports no current user. It never
 * writes false, so when a user exists the flag keeps whatever value the caller gave it. The body
 * runs synchronously when invoke is called.
 */
package app.handlers;

import pl.elnobex.mkonferencja.manager.AppComponents;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class ResetLoginStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.BooleanRef $isLoggedOut;

    public ResetLoginStateCoroutine(Ref.BooleanRef booleanRef, Continuation continuation) {
        super(2, continuation);
        this.$isLoggedOut = booleanRef;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetLoginStateCoroutine($isLoggedOut, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance that shares the same BooleanRef is created, so the write reaches the
        // caller's flag.
        ResetLoginStateCoroutine resetLoginStateCoroutine = (ResetLoginStateCoroutine) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        resetLoginStateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        if (AppComponents.getCurrentUser() == null) {
            this.$isLoggedOut.element = true;
        }
        return Unit.INSTANCE;
    }
}
