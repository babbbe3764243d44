/*
 * Finishes in one call of invokeSuspend with no suspension. ParticipantsByGroupLoader runs
 * synchronously and leaves its result in fragment.selectedGroups. That list is then copied into
 * the ranked adapter and decides whether the empty view shows. invoke discards invokeSuspend's
 * value and returns Unit.
 */
package app.screens;

import android.view.View;

import java.util.ArrayList;

import app.adapters.RankedListAdapter;
import app.databinding.ConstraintSpinnerListBinding;
import common.EmptyViewBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Shows the members of the chosen group ranked by points: ParticipantsByGroupLoader reads them,
 * then the list gets them, or the empty text shows when there are none.
 */
public final class LoadGroupsContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GroupsFragment fragment;

    public LoadGroupsContinuation(GroupsFragment groupsFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = groupsFragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LoadGroupsContinuation task = (LoadGroupsContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadGroupsContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        GroupsFragment fragment = this.fragment;
        // Run with a null continuation and its return value ignored, so only what it has written
        // to selectedGroups by the time it returns is shown.
        new ParticipantsByGroupLoader(fragment, null).invokeSuspend(Unit.INSTANCE);
        // items keeps the groups of the spinner, which SpinnerSelectedListener picks from.
        ArrayList members = fragment.selectedGroups != null ? fragment.selectedGroups : new ArrayList();
        RankedListAdapter adapter = fragment.adapter;
        if (adapter != null) {
            // A copy is passed, so later in-place changes to selectedGroups do not alter the
            // adapter's list.
            adapter.setItems(new ArrayList(members), true);
        }
        ConstraintSpinnerListBinding binding = (ConstraintSpinnerListBinding) fragment.contentView;
        EmptyViewBinding content = binding != null ? binding.content : null;
        if (content != null) {
            // An empty list, including the fallback used when selectedGroups is null, shows the
            // empty view; any member hides it.
            content.getRoot().setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
        }
        return Unit.INSTANCE;
    }
}
