/*
 * Search screen that lists events in a RecyclerView wrapped in a swipe-refresh layout.
 * onCreateView binds the layout and enables the options menu. onViewCreated then sets the
 * empty-state text, the list (header adapter followed by EventAdapter), the divider, the layout
 * manager and the refresh colour and listener, and finally calls refreshData and then reloadData.
 * The options menu attaches a SearchQueryListener to the search action's SearchView. reloadData
 * posts a UiRunnable and requests an agenda update for the user's groups, and loadData launches a
 * ReloadGridJob coroutine in the fragment's lifecycle scope.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.EventAdapter;
import app.callbacks.DispatchLambda;
import common.EmptyViewBinding;
import app.databinding.FrameRecyclerRefreshPlainBinding;
import app.network.callbacks.UserService;
import app.requests.AgendaUpdateCallback;
import app.serial.AppUtils;
import app.tasks.UiRunnable;
import app.decorations.ScheduleDividerDecoration;
import app.ui2.BaseFragment;

import java.util.ArrayList;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.viewbinding.ViewBindings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class SearchFragment extends BaseFragment<FrameRecyclerRefreshPlainBinding> {

    public static final SearchFragmentCompanion Companion = new SearchFragmentCompanion();
    /**
     * Created in onViewCreated, so it is null before the view exists.
     */
    public EventAdapter adapter;
    public ArrayList filteredItems;
    public String searchQuery;
    /**
     * Written by setParameter and returned by getParameter.
     */
    public String savedQuery;
    public ArrayList items;
    public static int counter;

    public final void reloadData() {
        FrameRecyclerRefreshPlainBinding refreshBinding = (FrameRecyclerRefreshPlainBinding) this.binding;
        View refreshView = refreshBinding != null ? refreshBinding.refreshLayout : null;
        if (refreshView != null) {
            // The post happens only when a binding with a refresh layout exists, but the agenda
            // request below is sent in every case.
            refreshView.post(new UiRunnable(27, this));
        }
        // The returned handle is kept in firstDisposable, and the request carries the groups from
        // UserService.
        this.firstDisposable = getSettingsManager().fetchAgendaUpdate(UserService.getGroupsArray(), new AgendaUpdateCallback(29, this));
    }

    @Override
    public final Job loadData() {
        // lifecycleScope cancels the job when the fragment's lifecycle is destroyed.
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReloadGridJob(this, null));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_fragment_search, menu);
        MenuItem menuItem = menu.findItem(R.id.action_search);
        View actionView = menuItem != null ? menuItem.getActionView() : null;
        // When the action view is missing or is not a SearchView, no query listener is attached.
        SearchView searchView = actionView instanceof SearchView ? (SearchView) actionView : null;
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchQueryListener(this, 3));
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.frame_recycler_refresh_plain, viewGroup, false);
        // missingId tracks the child currently being looked up, so the exception below names the
        // first view that could not be found.
        int missingId = 2131362200;
        View emptyView = ViewBindings.findChildViewById(view, 2131362200);
        if (emptyView != null) {
            EmptyViewBinding emptyViewBinding = EmptyViewBinding.bind(emptyView);
            missingId = 2131362528;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362528);
            if (recyclerView != null) {
                missingId = 2131362850;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131362850);
                if (refreshLayout != null) {
                    // The binding is assigned only when all three children exist; otherwise the
                    // method throws.
                    this.binding = new FrameRecyclerRefreshPlainBinding((FrameLayout) view, emptyViewBinding, recyclerView, refreshLayout);
                    // Enabling the options menu here is what makes onCreateOptionsMenu run for
                    // this fragment.
                    setHasOptionsMenu(true);
                    FrameRecyclerRefreshPlainBinding rootBinding = (FrameRecyclerRefreshPlainBinding) this.binding;
                    return rootBinding != null ? rootBinding.rootLayout : null;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Data is refreshed only when the fragment becomes visible, not when it is hidden.
        if (!hidden) {
            this.searchQuery = this.searchQuery;
            refreshData();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView3;
        RecyclerView recyclerView2;
        SwipeRefreshLayout swipeRefreshLayout2;
        SwipeRefreshLayout swipeRefreshLayout;
        super.onViewCreated(view, savedInstanceState);
        TextView emptyText = null;
        FrameRecyclerRefreshPlainBinding emptyBinding = (FrameRecyclerRefreshPlainBinding) this.binding;
        EmptyViewBinding emptyViewBinding = emptyBinding != null ? emptyBinding.content : null;
        if (emptyViewBinding != null) {
            emptyText = (TextView) emptyViewBinding.messageView;
        }
        if (emptyText != null) {
            // The title text is converted from HTML. When that conversion yields null, the
            // centered "nothing found" string is shown instead.
            SpannableString spannableString = AppUtils.htmlToSpannable((Integer) null, this.titleText);
            emptyText.setText(spannableString != null ? spannableString : AppUtils.centeredHtml(getString(R.string.nothing_found)));
        }
        // The adapter must exist before the ConcatAdapter below is built from it.
        this.adapter = new EventAdapter(new DispatchLambda(8, this));
        FrameRecyclerRefreshPlainBinding sizeBinding = (FrameRecyclerRefreshPlainBinding) this.binding;
        if (!(sizeBinding == null || (recyclerView3 = sizeBinding.recyclerView) == null)) {
            recyclerView3.setHasFixedSize(true);
        }
        FrameRecyclerRefreshPlainBinding dividerBinding = (FrameRecyclerRefreshPlainBinding) this.binding;
        if (!(dividerBinding == null || (recyclerView2 = dividerBinding.recyclerView) == null)) {
            Context context2 = requireContext();
            recyclerView2.addItemDecoration(new ScheduleDividerDecoration(context2));
        }
        FrameRecyclerRefreshPlainBinding layoutBinding = (FrameRecyclerRefreshPlainBinding) this.binding;
        RecyclerView recyclerView4 = layoutBinding != null ? layoutBinding.recyclerView : null;
        if (recyclerView4 != null) {
            getContext();
            // Orientation 1 is LinearLayoutManager.VERTICAL, and false means the list is not
            // reversed.
            recyclerView4.setLayoutManager(new LinearLayoutManager(view.getContext(), 1, false));
        }
        FrameRecyclerRefreshPlainBinding adapterBinding = (FrameRecyclerRefreshPlainBinding) this.binding;
        RecyclerView adapterView;
        if (adapterBinding != null) {
            adapterView = adapterBinding.recyclerView;
        } else {
            adapterView = null;
        }
        if (adapterView != null) {
            EventAdapter eventAdapter = this.adapter;
            // ConcatAdapter shows the adapters in array order, so header rows come before the
            // events.
            RecyclerView.Adapter[] adapters = {this.headerAdapter, eventAdapter};
            adapterView.setAdapter(new ConcatAdapter(adapters));
        }
        FrameRecyclerRefreshPlainBinding colorBinding = (FrameRecyclerRefreshPlainBinding) this.binding;
        if (!(colorBinding == null || (swipeRefreshLayout2 = colorBinding.refreshLayout) == null)) {
            int[] iArr = new int[1];
            AppConfig u2 = getUserManager();
            // The accent colour comes from AppConfig, with a fixed fallback colour when there is
            // no config.
            iArr[0] = u2 != null ? u2.colorAccent : -16777216;
            swipeRefreshLayout2.setColorSchemeColors(iArr);
        }
        FrameRecyclerRefreshPlainBinding refreshBinding = (FrameRecyclerRefreshPlainBinding) this.binding;
        if (!(refreshBinding == null || (swipeRefreshLayout = refreshBinding.refreshLayout) == null)) {
            swipeRefreshLayout.setOnRefreshListener(new RefreshListener(2, this));
        }
        // refreshData runs before reloadData starts the agenda request.
        refreshData();
        reloadData();
    }

    /**
     * The module's item ids, set by the main screen: the speaker categories the list is limited to
     * (kept as filteredItems).
     */
    public ArrayList<Integer> getItemIds() {
        return filteredItems;
    }

    /**
     * Stores the caller's list itself, so changes the caller makes later are visible here. Null is
     * accepted.
     */
    public void setItemIds(ArrayList<Integer> itemIds) {
        this.filteredItems = itemIds;
    }

    /**
     * The module's condition, set by the main screen: "==" keeps the listed categories, any other
     * value leaves them out (kept as savedQuery).
     */
    public String getParameter() {
        return savedQuery;
    }

    /**
     * Null is accepted and stored as is.
     */
    public void setParameter(String parameter) {
        this.savedQuery = parameter;
    }
}
