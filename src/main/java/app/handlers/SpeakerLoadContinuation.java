/*
 * Runs one call to loadConference on the app's API manager as a coroutine body and hands the
 * result back through a shared reference. invoke builds a fresh instance with create and runs
 * invokeSuspend at once. invokeSuspend never suspends, so the load runs on whichever dispatcher
 * starts this block.
 */
package app.handlers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import pl.elnobex.mkonferencja.MKApp;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Ref;

/**
 * Coroutine body that loads through the API manager for speakerId. The result goes into holder.element,
 * not into the return value, which is always Unit, so callers read the holder after completion.
 */
public final class SpeakerLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared with the caller, and create passes the same reference on, so every copy writes to it.
     */
    public final Ref.ObjectRef holder;
    public final String speakerId;

    public SpeakerLoadContinuation(Ref.ObjectRef resultHolder, String str, Continuation continuation) {
        super(2, continuation);
        this.holder = resultHolder;
        this.speakerId = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SpeakerLoadContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SpeakerLoadContinuation(this.holder, this.speakerId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any load starts.
        ResultKt.throwOnFailure(obj);
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        // A null MKApp.instance throws in the check above before the holder is written, leaving it
        // unchanged.
        this.holder.element = app.getApiManager().loadConference(this.speakerId);
        return Unit.INSTANCE;
    }
}
