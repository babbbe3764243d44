/*
 * Runs as a coroutine body that loads group rows for a GroupListFragment and returns them through
 * a shared Ref.ObjectRef. It first copies two saved preferences into the fragment's position and
 * loading fields. It then queries GroupDatabaseHelper with the fragment's groupId and those
 * values, and stores the result in $target.element for the launching code to read after
 * completion. invoke builds a fresh instance through create and runs invokeSuspend at once; the
 * body makes no suspending calls.
 */
package app.screens;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import pl.elnobex.mkonferencja.manager.GroupDatabaseHelper;

public final class LoadEventsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GroupListFragment $viewModel;
    public final Ref.ObjectRef $target;

    public LoadEventsCoroutine(GroupListFragment groupListFragment, Ref.ObjectRef objectRef, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = groupListFragment;
        this.$target = objectRef;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // create copies the captured fragment and ref into a new instance tied to the given
        // continuation; the body's result is discarded and Unit is returned.
        LoadEventsCoroutine coroutine = (LoadEventsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadEventsCoroutine(this.$viewModel, this.$target, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure when the coroutine was resumed with an exception, before any
        // preference or database work.
        ResultKt.throwOnFailure(obj);
        GroupListFragment groupListFragment = this.$viewModel;
        // With no saved order, position is 0; with no saved flag, loading is true.
        groupListFragment.position = groupListFragment.prefs.getInt("events_order", 0);
        groupListFragment.loading = groupListFragment.prefs.getBoolean("events_show_old", true);
        MKApp.Companion.getClass();
        MKApp mKApp = MKApp.instance;
        Intrinsics.checkNotNull(mKApp);
        ConferenceGroupManager apiManager = mKApp.getApiManager();
        String str = groupListFragment.groupId;
        int iX = groupListFragment.position;
        // The fetched list replaces whatever the ref held, and the fragment fields read here keep
        // the values just loaded.
        this.$target.element = GroupDatabaseHelper.getGroups(apiManager.dbHelper, str, iX, groupListFragment.loading);
        return Unit.INSTANCE;
    }
}
