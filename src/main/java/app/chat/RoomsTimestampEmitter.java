/*
 * Coroutine block that wraps a timestamp in a new ChatData and sets it as the holder's live data
 * value. Each invocation runs on a fresh copy built by create.
 */
package app.chat;

import androidx.lifecycle.MutableLiveData;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/* Coroutine body that posts a ChatData with the given timestamp to the holder's live data. */
public final class RoomsTimestampEmitter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RoomsLiveDataHolder holder;
    public final long timestamp;

    public RoomsTimestampEmitter(RoomsLiveDataHolder holder, long timestamp, Continuation continuation) {
        super(2, continuation);
        this.holder = holder;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create copies holder and timestamp into a new instance bound to the given continuation;
        // the body then runs at once, since it never suspends.
        RoomsTimestampEmitter emitter = (RoomsTimestampEmitter) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        emitter.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RoomsTimestampEmitter(holder, timestamp, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        MutableLiveData liveData = holder.liveData;
        ChatData data = new ChatData();
        data.roomsTimestamp = timestamp;
        // setValue must run on the main thread, so the coroutine has to be launched on a main
        // dispatcher.
        liveData.setValue(data);
        return Unit.INSTANCE;
    }
}
