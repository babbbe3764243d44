/*
 * A single synchronous pass with no suspension. GroupParticipantsLoader puts the surveys into a
 * Ref holder. The adapter then receives that list, the header adapter's text is set from
 * messageText, and the empty view is toggled. invoke returns Unit whatever invokeSuspend gives.
 */
package app.screens;

import android.view.View;

import java.util.ArrayList;

import app.adapters.SurveyListAdapter;
import common.EmptyViewBinding;
import app.databinding.SurveyListBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Reads the published surveys of the list (limited by the module's item ids and operator, through
 * GroupParticipantsLoader) into the fragment's adapter. The header text shows above a non-empty
 * list; the empty text shows when there is none.
 */
public final class LoadSurveysContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SurveyListFragment fragment;

    public LoadSurveysContinuation(SurveyListFragment surveyListFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = surveyListFragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LoadSurveysContinuation task = (LoadSurveysContinuation) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadSurveysContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SurveyListFragment fragment = this.fragment;
        // The loader passes its result back only through this holder.
        Ref.ObjectRef found = new Ref.ObjectRef();
        // Run directly with a null continuation and its return value ignored; found holds what it
        // set by the time it returns.
        new GroupParticipantsLoader(fragment, found, null).invokeSuspend(Unit.INSTANCE);
        ArrayList surveys = (ArrayList) found.element;
        SurveyListAdapter adapter = fragment.adapter;
        if (adapter != null) {
            // The adapter keeps the same list instance, not a copy.
            adapter.surveys = surveys;
            adapter.notifyDataSetChanged();
        }
        // Null clears the header, so an empty list shows only the empty view; with, say, three
        // surveys, messageText appears above them.
        fragment.headerAdapter.setText(!surveys.isEmpty() ? fragment.messageText : null);
        SurveyListBinding binding = (SurveyListBinding) fragment.contentView;
        EmptyViewBinding content = binding != null ? binding.content : null;
        if (content != null) {
            // Visible only when there are no surveys; otherwise GONE.
            content.getRoot().setVisibility(surveys.isEmpty() ? View.VISIBLE : View.GONE);
        }
        return Unit.INSTANCE;
    }
}
