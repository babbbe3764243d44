/*
 * SuspendLambda coroutine body that reads the group list from a ConferenceGroupManager and writes
 * it into a shared Ref.ObjectRef.
 */
package pl.elnobex.mkonferencja.manager;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * When run, stores the result of source.getGroups() into target.element.
 */
public final class LoadListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef target;
    public final ConferenceGroupManager source;

    public LoadListCoroutine(Ref.ObjectRef target, ConferenceGroupManager source, Continuation cont) {
        // 2 is the arity declared by Function2: a scope and a continuation.
        super(2, cont);
        this.target = target;
        this.source = source;
    }

    public LoadListCoroutine(Ref.ObjectRef target, ConferenceGroupManager source) {
        this(target, source, null);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // create binds a copy to the supplied continuation; its body then runs synchronously with
        // Unit as the resume value.
        return ((LoadListCoroutine) create((CoroutineScope) p1, (Continuation) p2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The scope argument is unused; the copy keeps the same target and source.
        return new LoadListCoroutine(this.target, this.source, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ResultKt.throwOnFailure($result);
        // getGroups runs directly inside the body, with no suspension, so it blocks whatever
        // thread runs this coroutine.
        ArrayList groups = this.source.getGroups();
        this.target.element = groups;
        return Unit.INSTANCE;
    }
}
