/*
 * Shows the event's hotels in a pull-to-refresh list. onCreateView inflates the layout and binds
 * it into contentView, onViewCreated joins the message row and the hotel adapter into one list and
 * starts the first load, and loadData launches LoadHotelsBlock in the fragment's lifecycle scope.
 * The adapter is built over items, or over an empty list when items is null, and taps go to
 * ActionHandler with kind 21.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import app.adapters.SessionListAdapter;
import app.adapters.SingleTextAdapter;
import app.databinding.FrameRecyclerRefreshBinding;
import app.handlers.ActionHandler;
import app.models.Hotel;
import app.network.callbacks.UserService;
import app.ui2.BaseFragment;
import common.EmptyViewBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import pl.elnobex.mkonferencja.R;

/**
 * The hotels of the event: a message row (messageText) above the hotel list, pull-to-refresh, and
 * an empty text. The hotels are read from the event database (ChatListLoadCoroutine) and shown by
 * HotelListUpdater; a tap on a hotel opens its details (ActionHandler kind 21).
 */
public final class HotelListFragment extends BaseFragment<FrameRecyclerRefreshBinding> {
    /**
     * Hotels the adapter is built over; may be null.
     */
    public ArrayList<Hotel> items;
    public SessionListAdapter adapter;
    /**
     * Message row placed above the hotels in the combined adapter.
     */
    public final SingleTextAdapter text = new SingleTextAdapter();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_recycler_refresh_plain, container, false);
        // missingId always holds the id looked up last, so the exception names the first child
        // that was not found.
        int missingId = R.id.emptyState;
        // Each required child is looked up in turn; the first missing one ends the chain and falls
        // through to the exception below.
        View emptyView = ViewBindings.findChildViewById(view, R.id.emptyState);
        if (emptyView != null) {
            EmptyViewBinding emptyViewBinding = EmptyViewBinding.bind(emptyView);
            missingId = R.id.list_results;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list_results);
            if (recyclerView != null) {
                missingId = R.id.swipeRefresh;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefresh);
                if (refreshLayout != null) {
                    // Bound only when all three children exist; the root is the layout's
                    // FrameLayout.
                    this.contentView = new FrameRecyclerRefreshBinding((FrameLayout) view, emptyViewBinding, recyclerView, refreshLayout);
                    return view;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        // A layout lacking one of the three ids fails here, for example naming the swipeRefresh id
        // when only that child is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without items the adapter starts over a new empty list.
        ArrayList<Hotel> hotels = items != null ? items : new ArrayList<>();
        // The row colour comes from UserService.accentColor().
        adapter = new SessionListAdapter(UserService.accentColor(), hotels, new ActionHandler(21, this));
        // If contentView was not bound, no adapter or refresh listener is set, though the load
        // below still starts.
        FrameRecyclerRefreshBinding binding = this.contentView;
        if (binding != null) {
            // ConcatAdapter shows the message row first, then the hotels, in one scrolling list.
            binding.recyclerView.setAdapter(new ConcatAdapter(new RecyclerView.Adapter[]{text, adapter}));
            SwipeRefreshLayout refreshLayout = binding.refreshLayout;
            // The list is read from the local database, so the spinner stops as soon as the
            // reload has started.
            refreshLayout.setOnRefreshListener(() -> {
                refreshData();
                refreshLayout.setRefreshing(false);
            });
        }
        // The first load runs as soon as the view exists, without waiting for a swipe.
        refreshData();
    }

    @Override
    public final Job loadData() {
        // Launched in the lifecycle scope, so the load is cancelled with the fragment's lifecycle;
        // the returned Job lets the caller track or cancel it.
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadHotelsBlock(this, null));
    }

    /**
     * Runs HotelListUpdater: the hotels are read off the main thread, then shown.
     */
    public static final class LoadHotelsBlock extends SuspendLambda implements Function2<Object, Object, Object> {
        public final HotelListFragment fragment;
        /**
         * 0 before HotelListUpdater runs, 1 after; other values throw.
         */
        public int label;

        public LoadHotelsBlock(HotelListFragment fragment, Continuation continuation) {
            super(2, continuation);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            // A new block is created for the given continuation and started with Unit as its first
            // result.
            return ((LoadHotelsBlock) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Continuation create(Object scope, Continuation continuation) {
            return new LoadHotelsBlock(this.fragment, continuation);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            switch (this.label) {
                case 0:
                    ResultKt.throwOnFailure(result);
                    // Moved to 1 before running the updater so a resume after suspension lands in
                    // case 1.
                    this.label = 1;
                    if (new HotelListUpdater(this.fragment).run(this) == suspended) {
                        return suspended;
                    }
                    break;
                case 1:
                    // Resuming with a failure from the updater rethrows it here.
                    ResultKt.throwOnFailure(result);
                    break;
                default:
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
            }
            return Unit.INSTANCE;
        }
    }
}
