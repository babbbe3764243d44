/*
 * Looks up a conference by its slug through the application's API manager and writes the result
 * into a shared Ref.ObjectRef. The holder is shared with the code that created the loader, and
 * create passes the same holder along. Any instance's result therefore lands in one place and can
 * be read after the body has run.
 */
package app.handlers;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import pl.elnobex.mkonferencja.MKApp;

public final class RemoteSurveyLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Ref.ObjectRef owner;
    /**
     * The slug passed to getConferenceBySlug.
     */
    public final String key;

    public RemoteSurveyLoader(Ref.ObjectRef resultHolder, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = resultHolder;
        this.key = str;
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Creates a new instance for the continuation and runs its body straight away, with Unit
        // as input.
        Object invoke49 = ((RemoteSurveyLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return invoke49;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new RemoteSurveyLoader(owner, key, continuation);
    }

    @Override
    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Ref.ObjectRef resultHolder = owner;
        MKApp.Companion.getClass();
        MKApp mKApp = MKApp.instance;
        Intrinsics.checkNotNull(mKApp);
        // Replaces any earlier value in the holder.
        resultHolder.element = mKApp.getApiManager().getConferenceBySlug(key);
        return Unit.INSTANCE;
    }
}
