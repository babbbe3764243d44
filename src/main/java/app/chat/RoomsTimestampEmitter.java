package app.chat;

import androidx.lifecycle.G_2;

import b7.u_2;

import h7.i_2;

import t1.o_2;

import y7.y_2;

/* Coroutine body that posts a ChatData with the given timestamp to the holder's live data. */
public final class RoomsTimestampEmitter extends i_2 implements n7.e_2 {
    public final RoomsLiveDataHolder holder;
    public final long timestamp;

    public RoomsTimestampEmitter(RoomsLiveDataHolder holder, long timestamp, f7.e_2 continuation) {
        super(2, continuation);
        this.holder = holder;
        this.timestamp = timestamp;
    }

    @Override
    public final Object n(Object scope, Object continuation) {
        // Builds a fresh instance for this scope and continuation, then runs its body at once.
        RoomsTimestampEmitter emitter = (RoomsTimestampEmitter) r((y_2) scope, (f7.e_2) continuation);
        u_2 unit = u_2.a;
        emitter.t(unit);
        return unit;
    }

    @Override
    public final f7.e_2 r(Object value, f7.e_2 continuation) {
        // Each start copies the holder and timestamp into a new instance, so runs share no state.
        return new RoomsTimestampEmitter(holder, timestamp, continuation);
    }

    @Override
    public final Object t(Object result) {
        g7.a_2 suspended = g7.a_2.COROUTINE_SUSPENDED;
        o_2.e0(result);
        G_2 liveData = holder.liveData;
        // A new ChatData per run. Two runs with the same timestamp give instances that compare
        // equal.
        ChatData data = new ChatData();
        data.roomsTimestamp = timestamp;
        liveData.h(data);
        return u_2.a;
    }
}
