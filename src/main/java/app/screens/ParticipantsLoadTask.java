/*
 * The fragment builds this task with itself and runs it through invoke, which makes a fresh task
 * for the given completion and runs its body at once, without suspending. The body picks the
 * source by listMode and stores the result in fragment.participants. It then hands the adapter a
 * copy and shows or hides the empty view, all in one pass.
 */
package app.screens;

import android.view.View;

import java.util.ArrayList;

import app.adapters.RankedListAdapter;
import app.databinding.FrameListRefreshBinding;
import common.EmptyViewBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.MKApp;

/**
 * Reads the stored participants that match the fragment's search text (query), in its order (1 by
 * points, otherwise by name), or, for a picker given ids, the participants LoadItemsContinuation
 * finds for them, into the fragment's list and adapter; the empty text shows when none match.
 */
public final class ParticipantsLoadTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ParticipantsFragment fragment;

    public ParticipantsLoadTask(ParticipantsFragment participantsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = participantsFragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // create ignores the scope value; the new task carries only the fragment and the
        // completion.
        ParticipantsLoadTask task = (ParticipantsLoadTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ParticipantsLoadTask(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        ParticipantsFragment fragment = this.fragment;
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        ArrayList participants;
        if (fragment.listMode == 2) {
            // A picker given ids (searchFilter): LoadItemsContinuation reads the list for them.
            SessionViewModel picker = new SessionViewModel();
            picker.jsonItems = fragment.searchFilter;
            picker.matchAll = fragment.restricted;
            picker.filterText = fragment.query;
            picker.filterByGroups = fragment.selectionEnabled;
            new LoadItemsContinuation(picker, null).invokeSuspend(Unit.INSTANCE);
            // A null items list from the picker becomes an empty list, so participants is never
            // null below.
            participants = picker.items != null ? new ArrayList(picker.items) : new ArrayList();
        } else {
            // Every listMode other than 2 reads from the session store with the search text and
            // order as they are.
            participants = app.getSessionStore().queryParticipants(fragment.query, fragment.orderType);
        }
        fragment.participants = participants;
        RankedListAdapter adapter = fragment.adapter;
        if (adapter != null) {
            // The adapter gets its own copy of the list, and the flag is true only when orderType
            // is 1.
            adapter.setItems(new ArrayList(participants), fragment.orderType == 1);
        }
        // The binding is null once the view is gone. Then only the data is updated and the empty
        // view is left alone.
        FrameListRefreshBinding binding = (FrameListRefreshBinding) fragment.binding;
        EmptyViewBinding emptyView = binding != null ? binding.emptyView : null;
        if (emptyView != null) {
            emptyView.getRoot().setVisibility(participants.isEmpty() ? View.VISIBLE : View.GONE);
        }
        return Unit.INSTANCE;
    }
}
