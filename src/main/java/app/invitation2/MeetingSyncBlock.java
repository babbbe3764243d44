package app.invitation2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The meetings screen's sync after a refresh broadcast, a timezone change or a meetings reply:
 * the meeting days are rebuilt from the settings and the meeting alarms reset, as
 * LoadSlotsCoroutine does.
 */
public final class MeetingSyncBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MeetingsFragment fragment;

    public MeetingSyncBlock(MeetingsFragment meetingsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = meetingsFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MeetingSyncBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new MeetingSyncBlock(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        return new LoadSlotsCoroutine(this.fragment, this).invokeSuspend(obj);
    }
}
