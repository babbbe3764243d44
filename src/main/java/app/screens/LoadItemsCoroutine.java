/*
 * Runs as a coroutine body that reloads every meeting from the fragment's repository and stores
 * the result on the EventListFragment under all of the fragment's list fields. invoke builds a
 * fresh instance for the given continuation, runs the body at once and returns Unit.
 */
package app.screens;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.meeting.MeetingRepository;

public final class LoadItemsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventListFragment $item;

    public LoadItemsCoroutine(EventListFragment eventListFragment, Continuation continuation) {
        super(2, continuation);
        this.$item = eventListFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // create copies the captured fragment into a new instance tied to the supplied
        // continuation.
        LoadItemsCoroutine coroutine = (LoadItemsCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadItemsCoroutine(this.$item, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the repository is touched.
        ResultKt.throwOnFailure(obj);
        EventListFragment eventListFragment = this.$item;
        MeetingRepository meetingRepository = eventListFragment.getRepository();
        // Without a repository, meetings becomes null, and so does every alias assigned below.
        eventListFragment.meetings = meetingRepository != null ? meetingRepository.loadAll() : null;
        // The card clicks, the delete step and the vCard export read the same list under their own names.
        eventListFragment.cards = eventListFragment.items = eventListFragment.participants = eventListFragment.meetings;
        return Unit.INSTANCE;
    }
}
