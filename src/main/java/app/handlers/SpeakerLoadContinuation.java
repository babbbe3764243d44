package app.handlers;

import b7.Unit;
import f7.Continuation;
import g7.CoroutineSingletons;
import h7.SuspendLambda;
import l5.Intrinsics;
import n7.Function2;
import o7.t_2;
import pl.elnobex.mkonferencja.MKApp;
import t1.ResultKt;
import y7.CoroutineScope;

/**
 * Coroutine body that loads through the API manager for speakerId. The result goes into holder.r,
 * not into the return value, which is always Unit, so callers read the holder after completion.
 */
public final class SpeakerLoadContinuation extends SuspendLambda implements Function2 {
    public final t_2 holder;
    public final String speakerId;

    public SpeakerLoadContinuation(t_2 resultHolder, String str, Continuation continuation) {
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
        // Each new instance keeps the same holder, so every run writes into the one shared result
        // slot.
        return new SpeakerLoadContinuation(this.holder, this.speakerId, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure delivered on resume is rethrown before any work is done. The body itself never
        // suspends.
        ResultKt.throwOnFailure(obj);
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        this.holder.r = app.getApiManager().loadConference(this.speakerId);
        return Unit.INSTANCE;
    }
}
