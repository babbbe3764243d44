package app.ui2;

import app.model.ConferenceGroup;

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

/**
 * The result goes into holder.element rather than being returned; callers read it there after the
 * coroutine runs.
 */
public final class SettingsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef holder;

    public SettingsLoader(Ref.ObjectRef resultHolder, Continuation continuation) {
        super(2, continuation);
        this.holder = resultHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is built through create with the given continuation, and the body runs on
        // that copy, not on this one.
        SettingsLoader settingsLoader = (SettingsLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        settingsLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SettingsLoader(holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        MKApp.Companion.getClass();
        MKApp instance2 = MKApp.instance;
        Intrinsics.checkNotNull(instance2);
        ConferenceGroup go = instance2.getApiManager().getConferenceGroup();
        // The group is stored exactly as the API manager returns it.
        holder.element = go;
        return Unit.INSTANCE;
    }
}
