/*
 * The view is bound by hand from the plain layout. onViewCreated wires the adapter and
 * pull-to-refresh, then reads the store and asks the server. Both go through the repository, which
 * is set only when a user is stored. LoadRoomsBlock copies the stored rooms into the adapter, and
 * OpenRoomAction handles taps.
 */
package app.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;
import java.util.ArrayList;
import app.adapters.ChatRoomsAdapter;
import app.chat.ChatRepository;
import app.chat.ChatRoom;
import app.databinding.FrameRecyclerRefreshBinding;
import app.handlers.ResponseCallback;
import app.network.callbacks.UserService;
import app.ui2.BaseFragment;
import common.EmptyViewBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.ChatActivity;

/**
 * The chat rooms of the user's groups in a plain refreshable list: the rooms are fetched from the
 * server (its reply is handled by ResponseCallback kind 14, which reloads the list), the list shows
 * the rooms of the chat store, and a tap opens the room's chat.
 */
public final class ChatRoomFragment extends BaseFragment<FrameRecyclerRefreshBinding> {
    /**
     * Created in onViewCreated; until then LoadRoomsBlock does nothing.
     */
    public ChatRoomsAdapter adapter;
    /**
     * Stays null when no user is stored; fetchRooms and LoadRoomsBlock then do nothing.
     */
    public ChatRepository repository;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the other screens, this one inflates the plain layout and binds its three
        // required children one by one.
        View view = inflater.inflate(R.layout.frame_recycler_refresh_plain, container, false);
        // missingId always holds the id looked up last, so the exception names the first child
        // that was not found.
        int missingId = R.id.emptyState;
        // The children are looked up in a fixed order: emptyState, then list_results, then
        // swipeRefresh. The first one missing stops the chain.
        View emptyView = ViewBindings.findChildViewById(view, R.id.emptyState);
        if (emptyView != null) {
            EmptyViewBinding emptyViewBinding = EmptyViewBinding.bind(emptyView);
            missingId = R.id.list_results;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list_results);
            if (recyclerView != null) {
                missingId = R.id.swipeRefresh;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.swipeRefresh);
                if (refreshLayout != null) {
                    // The root of the layout must be a FrameLayout, or this cast throws.
                    this.contentView = new FrameRecyclerRefreshBinding((FrameLayout) view, emptyViewBinding, recyclerView, refreshLayout);
                    return view;
                }
            }
        }
        // Reached only when a child is missing. For example, a found emptyState but a missing
        // list_results leaves missingId at list_results, and that is the name in the exception.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a stored user there is no chat store to read or fetch into.
        if (UserService.loadUser() != null) {
            this.repository = MKApp.instance.getDatabase();
        }
        // The adapter exists before the list is wired, so every row tap reaches OpenRoomAction.
        this.adapter = new ChatRoomsAdapter(new OpenRoomAction(this));
        FrameRecyclerRefreshBinding binding = this.contentView;
        if (binding != null) {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            binding.recyclerView.setAdapter(this.adapter);
            // A pull on the list asks the server again; the spinner stops in the reply handler.
            binding.refreshLayout.setOnRefreshListener(this::fetchRooms);
        }
        // refreshData is called before the server request starts.
        refreshData();
        fetchRooms();
    }

    /**
     * Fetches the rooms of the user's groups; the reply (ResponseCallback 14) clears
     * firstDisposable, reloads the list and stops the spinner.
     */
    public final void fetchRooms() {
        FrameRecyclerRefreshBinding binding = this.contentView;
        // Without a repository no reply will ever stop the spinner, so it is stopped here.
        // Otherwise a pull would spin forever.
        if (this.repository == null) {
            if (binding != null) {
                binding.refreshLayout.setRefreshing(false);
            }
            return;
        }
        if (binding != null) {
            // The spinner is shown for calls made from onViewCreated too, not only for pulls.
            binding.refreshLayout.setRefreshing(true);
        }
        // The groups come from UserService.getGroupsArray. The returned handle is kept in
        // firstDisposable, so the pending request can be reached later.
        this.firstDisposable = this.repository.fetchRooms(UserService.getGroupsArray(), new ResponseCallback(14, this));
    }

    @Override
    public final Job loadData() {
        // lifecycleScope cancels the block when the fragment's lifecycle is destroyed. An empty
        // context keeps the scope's own dispatcher.
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadRoomsBlock(this, null));
    }

    /**
     * Reads the rooms of the chat store into the list.
     */
    public static final class LoadRoomsBlock extends SuspendLambda implements Function2<Object, Object, Object> {
        /**
         * The screen whose adapter and store the block reads.
         */
        public final ChatRoomFragment fragment;

        public LoadRoomsBlock(ChatRoomFragment fragment, Continuation continuation) {
            super(2, continuation);
            this.fragment = fragment;
        }

        /**
         * Each run gets a fresh instance bound to the same fragment.
         */
        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            return new LoadRoomsBlock(this.fragment, continuation);
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            // The body never suspends, so the whole reload runs inside this call.
            return ((LoadRoomsBlock) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object result) {
            // Rethrows a failure handed in on resume, before any list is touched.
            ResultKt.throwOnFailure(result);
            ChatRoomFragment fragment = this.fragment;
            ChatRoomsAdapter adapter = fragment.adapter;
            // The adapter is null before onViewCreated and the repository is null without a user;
            // either case leaves the list untouched.
            if (fragment.repository == null || adapter == null) {
                return Unit.INSTANCE;
            }
            // The adapter's list is cleared and refilled, not replaced. Rooms that leave the store
            // disappear, and none is shown twice.
            ArrayList rooms = fragment.repository.loadRooms();
            adapter.getRooms().clear();
            adapter.getRooms().addAll(rooms);
            // The whole list may have changed, so every row is redrawn.
            adapter.notifyDataSetChanged();
            FrameRecyclerRefreshBinding binding = fragment.contentView;
            if (binding != null && binding.content != null) {
                // The empty state shows only while there is no room.
                binding.content.getRoot().setVisibility(rooms.isEmpty() ? View.VISIBLE : View.GONE);
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * A tap on a room opens its chat under the room's name.
     */
    public static final class OpenRoomAction extends Lambda implements Function1 {
        public final ChatRoomFragment fragment;

        /**
         * Holds the fragment only so it can reach its activity when a row is tapped.
         */
        public OpenRoomAction(ChatRoomFragment fragment) {
            super(1);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke(Object obj) {
            ChatRoom room = (ChatRoom) obj;
            // A detached fragment or a null room opens nothing.
            if (this.fragment.getActivity() != null && room != null) {
                Intent intent = new Intent(this.fragment.getActivity(), ChatActivity.class);
                intent.putExtra("roomId", room.id);
                intent.putExtra("name", room.name);
                // Unlike the chat list's tap, this starts the chat directly, with no result
                // launcher and no transition animation.
                this.fragment.startActivity(intent);
            }
            return Unit.INSTANCE;
        }
    }
}
