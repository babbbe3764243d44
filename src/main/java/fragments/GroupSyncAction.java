/*
 * Coroutine body that opens an event from the event list once the event's access code was
 * accepted. create copies the fragment and conference into a fresh instance for each run, invoke
 * starts that instance, and invokeSuspend finishes in one step without suspending.
 */
package fragments;

import app.model.Conference;
import app.screens.GroupListFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Runs once the event's access code was accepted: the event list opens the event (its data is
 * then synchronised as for any other opened event).
 */
public final class GroupSyncAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GroupListFragment fragment;
    public final Conference conference;

    public GroupSyncAction(GroupListFragment fragment, Conference conference, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.conference = conference;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new GroupSyncAction(fragment, conference, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((GroupSyncAction) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A null activity means the fragment is no longer attached, so opening the event is
        // skipped; the coroutine still completes with Unit.
        if (this.fragment.getActivity() != null) {
            this.fragment.openConference(this.conference);
        }
        return Unit.INSTANCE;
    }
}
