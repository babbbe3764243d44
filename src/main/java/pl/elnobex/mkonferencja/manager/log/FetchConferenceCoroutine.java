/*
 * Passes the slug on to SetSlugCoroutine, whose body runs inside this call rather than in a
 * coroutine of its own.
 */
package pl.elnobex.mkonferencja.manager.log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Launched by LogManager.fetchConference: makes slug the manager's conference through
 * SetSlugCoroutine, which starts log syncing when none has been started yet.
 */
public final class FetchConferenceCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String slug;
    public final LogManager manager;

    public FetchConferenceCoroutine(String slug, LogManager manager, Continuation completion) {
        super(2, completion);
        this.slug = slug;
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The copy made by create carries the same slug and manager, and its body runs before
        // invoke returns Unit.
        FetchConferenceCoroutine coroutine = (FetchConferenceCoroutine) create(scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new FetchConferenceCoroutine(this.slug, this.manager, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // No completion is given and the result of invokeSuspend is dropped; SetSlugCoroutine's
        // body just runs on whichever thread is running this coroutine.
        new SetSlugCoroutine(this.slug, this.manager, null).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
