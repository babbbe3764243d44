/*
 * Coroutine body that refills the meetings fragment's list of meeting days from the app config and
 * then re-syncs reminder alarms. invoke builds a fresh instance through create and runs
 * invokeSuspend, which contains no suspension point and so finishes in one call.
 */
package app.invitation2;

import app.common.DateUtils;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;

import pl.elnobex.mkonferencja.manager.AppConfig;

public final class LoadSlotsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MeetingsFragment fragment;

    public LoadSlotsCoroutine(MeetingsFragment meetingsFragment,
            Continuation continuation) {
        super(2, continuation);
        this.fragment = meetingsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadSlotsCoroutine) create((CoroutineScope) obj,
                (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadSlotsCoroutine(fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Cleared before adding, so repeated runs replace the days rather than append duplicates.
        fragment.meetingDates.clear();
        ArrayList arrayList = fragment.meetingDates;
        AppConfig manager = fragment.getUserManager();
        arrayList.addAll(DateUtils.getMeetingDays(manager));
        // Alarms are cancelled unconditionally and rescheduled only when meetings_notifications is
        // true, so turning the setting off leaves none; a null config counts as off.
        fragment.cancelAlarms();
        AppConfig manager2 = fragment.getUserManager();
        if (manager2 != null && manager2.readBoolean("meetings_notifications")) {
            fragment.scheduleAlarms();
        }
        return Unit.INSTANCE;
    }
}
