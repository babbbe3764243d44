/*
 * Coroutine body that fetches a Conference from the app's group manager and hands it back through
 * a shared reference instead of a return value. Both the manager and the lookup key come from the
 * app singleton, which must exist before this runs, or checkNotNull throws.
 */
package app.ui2;

import core.AppCompanion;
import app.model.Conference;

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
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;

/**
 * The conference is looked up by the slug stored as the credentials value, and the result is
 * placed in holder.element.
 */
public final class WalletLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef holder;

    public WalletLoader(Ref.ObjectRef resultHolder, Continuation continuation) {
        super(2, continuation);
        this.holder = resultHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The lookup runs at once on a fresh copy made by create; that copy shares the same
        // holder, so whoever created the holder sees the result.
        WalletLoader walletLoader = (WalletLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        walletLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WalletLoader(holder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any lookup is made.
        ResultKt.throwOnFailure(obj);
        AppCompanion appCompanion = MKApp.Companion;
        appCompanion.getClass();
        MKApp instance2 = MKApp.instance;
        Intrinsics.checkNotNull(instance2);
        ConferenceGroupManager manager = instance2.getApiManager();
        // MKApp.instance is read a second time from the same static field, and it is passed to
        // checkNotNull again before use.
        appCompanion.getClass();
        MKApp instance3 = MKApp.instance;
        Intrinsics.checkNotNull(instance3);
        // The credentials value is cast to String, so any other type throws ClassCastException.
        // Whatever getConferenceBySlug returns, null included, replaces holder.element.
        Conference conference = manager.getConferenceBySlug((String) instance3.getCredentials().value);
        holder.element = conference;
        return Unit.INSTANCE;
    }
}
