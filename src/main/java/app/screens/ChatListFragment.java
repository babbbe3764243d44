/*
 * Shows the user's chat rooms in a pull-to-refresh list and keeps the list current. onCreateView
 * binds the layout into contentView, which later steps read through null checks. onViewCreated
 * sets up the adapters, refresh colour, floating button and listeners, then starts the first load.
 * loadChats is the fetch path: it needs a stored user, takes the repository from the application
 * instance if it has none, turns the spinner on and requests rooms for the user's groups. Updates
 * also arrive from a local "refresh-read" broadcast while the fragment is resumed, and from
 * repository LiveData observed for the view's lifetime.
 */
package app.screens;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.adapters.ChatRoomsAdapter;
import app.handlers.ResponseCallback;
import app.chat.ChatRepository;
import app.databinding.ChatListBinding;
import app.click.ClickDispatcher;
import model.CurrentUser;
import app.network.callbacks.UserService;
import app.receivers.BroadcastHandler;
import tasks.BannerRunnable;
import app.ui2.BaseActivity;
import app.ui2.BaseFragment;
import app.serial.AppUtils;
import common.EmptyViewBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;
import styling.ViewStyler;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Fragment bound to ChatListBinding; contentView, requestHelper, titleText, firstDisposable,
 * refreshData and getUserManager are inherited, since none is declared here.
 */
public final class ChatListFragment extends BaseFragment<ChatListBinding> {

    public static final PlaceholderHolder Companion = new PlaceholderHolder();

    /**
     * Room adapter, created in onViewCreated and placed after requestHelper in the list's
     * ConcatAdapter.
     */
    public ChatRoomsAdapter adapter;
    /**
     * Source of room data; it stays null until a stored user exists and is filled in onViewCreated
     * or on the first loadChats that finds it null.
     */
    public ChatRepository repository;
    /**
     * Set to true as loadChats starts a fetch.
     */
    public boolean refreshing;

    // Track the activity result
    public ActivityResultLauncher activityLauncher;

    /**
     * Receiver for the "refresh-read" local broadcast; it is registered in onResume and
     * unregistered in onPause, so it only fires while the fragment is resumed.
     */
    public final BroadcastHandler refreshReceiver = new BroadcastHandler(15, this);

    public ChatListFragment() { }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the layout's child views, failing on the first one that is missing.
        View view = inflater.inflate(2131558534, container, false);
        // missingId always holds the ID of the view about to be looked up, so the exception below
        // names the first absent one; if the floating button is missing, it still holds the value
        // set just before that lookup.
        int missingId = 2131362200;
        View emptyView = ViewBindings.findChildViewById(view, 2131362200);
        if (emptyView != null) {
            EmptyViewBinding emptyViewBinding = EmptyViewBinding.bind(emptyView);
            missingId = 2131362262;
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(view, 2131362262);
            if (fab != null) {
                missingId = 2131362714;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362714);
                if (recyclerView != null) {
                    missingId = 2131362837;
                    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131362837);
                    if (swipeRefresh != null) {
                        // The binding is stored in contentView, which every other method reads;
                        // its root is a RelativeLayout.
                        ChatListBinding binding = new ChatListBinding((RelativeLayout) view, emptyViewBinding, fab, recyclerView, swipeRefresh);
                        contentView = binding;
                        return binding.root;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the failure message
        // readable.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Mirrors the registration in onResume; without it the receiver would stay registered
        // after the fragment leaves the foreground.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registered again on each resume because onPause removes it.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(refreshReceiver, new IntentFilter("refresh-read"));

        // Ensures the activity and the application instance are available.
        Context activity = getActivity();
        new Handler(Looper.getMainLooper());
        activity.getApplicationContext();
        Intrinsics.checkNotNull(MKApp.instance);

        // A logged-out user gets the login prompt only when the host is a BaseActivity; other
        // hosts show nothing.
        if(!UserService.isLoggedIn()){
            if(getActivity() instanceof BaseActivity){
                ((BaseActivity) getActivity()).showLoginRequired();
            }
        }
    }

    @Override
    public final void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The empty-state label comes from the included empty view binding; it is null when the
        // binding or its text is absent.
        TextView emptyTextView = contentView != null && contentView.emptyView != null ? (TextView) contentView.emptyView.text : null;
        if (emptyTextView != null) {
            // titleText, when set, is treated as HTML; otherwise a centred HTML version of a
            // string resource is shown.
            final SpannableString spannableString = titleText != null ? AppUtils.htmlToSpannable(null, titleText) : null;
            emptyTextView.setText(spannableString != null ? spannableString : AppUtils.centeredHtml(getString(2131952285)));
        }

        // The label starts hidden even though its text was just set.
        if (emptyTextView != null) emptyTextView.setVisibility(View.GONE);

        UserService userService = new UserService(getActivity());

        // The repository is only taken when a user is stored; loadChats tries again later if it is
        // still null.
        if(UserService.loadUser() != null) {
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            repository = app.getDatabase();
        }

        adapter = new ChatRoomsAdapter(new ChatListCallback(ChatListFragment.this, 0));

        // The launcher is kept in activityLauncher and handed out by getLauncher; its results and
        // pull-to-refresh go to separate ChatListResultListener instances.
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ChatListResultListener(ChatListFragment.this));

        if (contentView != null && contentView.recyclerView != null) contentView.recyclerView.setHasFixedSize(true);
        getActivity();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(view.getContext(), 1, false);
        mLayoutManager.setRecycleChildrenOnDetach(true);
        if (contentView != null && contentView.recyclerView != null) contentView.recyclerView.setLayoutManager(mLayoutManager);
        if (contentView != null && contentView.recyclerView != null) {
            // ConcatAdapter shows adapters in array order, so requestHelper's rows appear above
            // the rooms.
            RecyclerView.Adapter[] adapters = {requestHelper, adapter};
            contentView.recyclerView.setAdapter(new ConcatAdapter(adapters));
        }

        if (contentView != null && contentView.swipeRefresh != null) {
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            // The accent comes from the app settings when they are loaded, otherwise from the
            // colorAccent resource; the floating button uses the same fallback below.
            AppConfig settings = app.getSettings();
            int color;
            if (settings != null) {
                color = settings.colorAccent;
            } else {
                MKApp app1 = MKApp.instance;
                Intrinsics.checkNotNull(app1);
                color = ContextCompat.getColor(app1, R.color.colorAccent);
            }
            contentView.swipeRefresh.setColorSchemeColors(color);
        }
        if (contentView != null && contentView.swipeRefresh != null) contentView.swipeRefresh.setOnRefreshListener(new ChatListResultListener(ChatListFragment.this));

        if (contentView != null && contentView.fab != null){
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            AppConfig settings = app.getSettings();
            int color;
            if (settings != null) {
                color = settings.colorAccent;
            } else {
                MKApp app1 = MKApp.instance;
                Intrinsics.checkNotNull(app1);
                color = ContextCompat.getColor(app1, R.color.colorAccent);
            }
            ViewStyler.tintFab(contentView.fab, color);
        }
        // Taps go through ClickDispatcher with code 21 and the UserService built above.
        if (contentView != null && contentView.fab != null) contentView.fab.setOnClickListener(new ClickDispatcher(this, 21, userService));

        AppConfig manager = getUserManager();
        // The button is hidden only when chat is limited to groups and the user belongs to none of
        // allowChatForGroups; with no group restriction it stays visible.
        if (manager != null && manager.hasChatGroups()) {
            AppConfig manager2 = getUserManager();
            if (!UserService.hasAnyGroup(manager2 != null ? manager2.allowChatForGroups : null) && contentView != null && contentView.fab != null) contentView.fab.hide();
        }

        // refreshData from the base class runs before the first room fetch.
        refreshData();
        loadChats();

        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        LiveData liveData = app.chatRepository.liveData;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, so
        // the observer does not outlive the binding.
        liveData.observe(viewLifecycleOwner, new LiveDataObserver(1, new ChatListCallback(ChatListFragment.this, 1)));

    }

    /**
     * Runs ListRefreshCoroutine in the fragment's lifecycle scope, starting at once on the default
     * context; the returned Job lets the caller cancel it, and the scope cancels it when the
     * fragment is destroyed.
     */
    @Override
    public final Job loadData() {
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListRefreshCoroutine(ChatListFragment.this, null));
    }

    public final void loadChats() {
        // Ensures the activity and the application instance are available.
        Context activity = getActivity();
        new Handler(Looper.getMainLooper());
        activity.getApplicationContext();
        Intrinsics.checkNotNull(MKApp.instance);

        CurrentUser user = UserService.loadUser();
        // Without a stored user, the spinner is stopped, the login prompt is shown on a
        // BaseActivity host, and no fetch is made.
        if(user == null){
            if (contentView != null && contentView.swipeRefresh != null) contentView.swipeRefresh.setRefreshing(false);

            if(getActivity() instanceof BaseActivity){
                ((BaseActivity) getActivity()).showLoginRequired();
            }

            return;
        }

        // Fetches the repository now if onViewCreated found no user at that time.
        if (repository == null) {
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            repository = app.getDatabase();
        }

        // BannerRunnable code 12 is posted to the refresh layout's message queue, so it runs after
        // the current pass rather than inline.
        if (contentView != null && contentView.swipeRefresh != null) contentView.swipeRefresh.post(new BannerRunnable(12, this));
        refreshing = true;
        if (contentView != null && contentView.swipeRefresh != null) contentView.swipeRefresh.setRefreshing(true);

        // Rooms are requested for the user's group array and delivered to ResponseCallback code
        // 10; the returned handle goes into firstDisposable, or null if the application still gave
        // no repository.
        firstDisposable = repository != null ? repository.fetchRooms(UserService.getGroupsArray(), new ResponseCallback(10, this)) : null;
    }

    /**
     * Reloads the chat rooms, as loadChats.
     */
    public final void refreshRooms() {
        loadChats();
    }

    /**
     * The launcher of the participants screen, activityLauncher.
     */
    public final ActivityResultLauncher getLauncher() {
        return activityLauncher;
    }
}
