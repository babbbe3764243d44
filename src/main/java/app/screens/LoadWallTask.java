/*
 * Suspends at most once. withContext runs LoadWallItemsContinuation on the IO dispatcher, and that
 * fills fragment.items. When the read returns, directly or on resume, the remaining steps run back
 * on the caller's context. They hand the items to the adapter, toggle the empty view and scroll to
 * the top if pendingRefresh asks for it. label lets a resumed call skip the read and go straight
 * to these view steps.
 */
package app.screens;

import android.view.View;

import java.util.ArrayList;

import app.adapters.WallMessageAdapter;
import app.databinding.RelativeRichEditBinding;
import common.EmptyViewBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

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

    /**
     * 0 before the read is launched, 1 after; any other value throws in the default branch.
     */
    public int label;

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadWallTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadWallTask(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        WallFragment fragment = this.fragment;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Raised before withContext so that a resume after suspension lands in case 1 and
                // does not read the database again.
                this.label = 1;
                // The entries are read from the wall database off the main thread.
                if (BuildersKt.withContext(Dispatchers.getIO(), new LoadWallItemsContinuation(fragment, null), this) == suspended) {
                    return suspended;
                }
                // Both paths fall through to the same view updates: a read that completed without
                // suspending, and a resume after one.
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Whatever LoadWallItemsContinuation left in fragment.items.
        ArrayList items = fragment.items;
        WallMessageAdapter adapter = fragment.wallAdapter;
        if (adapter != null) {
            adapter.submitList(items);
        }
        RelativeRichEditBinding binding = (RelativeRichEditBinding) fragment.binding;
        EmptyViewBinding emptyView = binding != null ? binding.emptyView : null;
        if (emptyView != null) {
            // No items show the empty text; any item hides it with GONE.
            emptyView.getRoot().setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        // The flag is cleared only when the scroll actually happens; without a binding it stays
        // set, and the next load scrolls instead.
        if (fragment.pendingRefresh && binding != null && binding.recyclerView != null) {
            fragment.pendingRefresh = false;
            binding.recyclerView.scrollToPosition(0);
        }
        return Unit.INSTANCE;
    }
}
