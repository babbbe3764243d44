/*
 * Coroutine body that reads one day of time slots from the app's local store into the time-slots
 * fragment's slotTimes field. invoke builds a fresh instance through create and runs
 * invokeSuspend, which has no suspension point and completes at once.
 */
package app.invitation2;

import app.meeting.MeetingRepository;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import pl.elnobex.mkonferencja.MKApp;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

public final class RangeUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimeSlotsFragment slotsFragment;

    public RangeUpdateCoroutine(TimeSlotsFragment timeSlotsFragment,
            Continuation continuation) {
        super(2, continuation);
        this.slotsFragment = timeSlotsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RangeUpdateCoroutine) create((CoroutineScope) obj,
                (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RangeUpdateCoroutine(this.slotsFragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MKApp.Companion.getClass();
        MKApp mKApp = MKApp.instance;
        // Throws when the application instance is not yet set.
        Intrinsics.checkNotNull(mKApp);
        MeetingRepository localStore = mKApp.getLocalStore();
        TimeSlotsFragment timeSlotsFragment = this.slotsFragment;
        // 86399 is one day minus one second, so the query covers both ends inclusively: dayStart
        // 1000 gives 1000 to 87399, stopping before the next day's start at 87400.
        int i = timeSlotsFragment.dayStart;
        // Slots of the whole day starting at dayStart
        timeSlotsFragment.slotTimes = localStore.getTimeSlots(i, i + 86399);
        return Unit.INSTANCE;
    }
}
