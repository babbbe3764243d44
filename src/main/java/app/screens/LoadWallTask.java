package app.screens;

import android.view.View;

import java.util.ArrayList;

import app.adapters.WallMessageAdapter;
import app.databinding.RelativeRichEditBinding;
import common.EmptyViewBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Reads the stored wall posts matching the search (LoadWallItemsContinuation) and shows them; the
 * empty text shows when there is none. After a post of one's own (pendingRefresh) the list goes
 * back to its top.
 */
public final class LoadWallTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WallFragment fragment;

    public LoadWallTask(WallFragment wallFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = wallFragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LoadWallTask task = (LoadWallTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadWallTask(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        WallFragment fragment = this.fragment;
        new LoadWallItemsContinuation(fragment, null).invokeSuspend(Unit.INSTANCE);
        ArrayList items = fragment.items;
        WallMessageAdapter adapter = fragment.wallAdapter;
        if (adapter != null) {
            adapter.submitList(items);
        }
        RelativeRichEditBinding binding = (RelativeRichEditBinding) fragment.binding;
        EmptyViewBinding emptyView = binding != null ? binding.emptyView : null;
        if (emptyView != null) {
            emptyView.getRoot().setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        if (fragment.pendingRefresh && binding != null && binding.recyclerView != null) {
            fragment.pendingRefresh = false;
            binding.recyclerView.scrollToPosition(0);
        }
        return Unit.INSTANCE;
    }
}
