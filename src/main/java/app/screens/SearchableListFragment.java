/*
 * Shows a pull-to-refresh list with a search view in the options menu, whose rows come from a
 * gallery adapter in mode 0 or a header list adapter otherwise. onCreateView binds the layout and
 * fails fast, naming the first missing view. onViewCreated wires the adapter, refresh colours and
 * listeners, then starts loading. loadItems fetches participants for the user's groups through
 * ConferenceSyncManager with a ResponseHandler. loadData starts a ResultListUpdater coroutine in
 * the fragment's lifecycle scope.
 */
package app.screens;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import app.adapters.GalleryRowAdapter;
import app.adapters.HeaderListAdapter;
import app.databinding.FrameListRefreshSecondBinding;
import app.handlers.ResponseHandler;
import app.network.callbacks.UserService;
import app.actions.RefreshAction;
import app.serial.AppUtils;
import tasks.BannerRunnable;
import app.ui.click.ClickDispatcher;
import app.ui2.BaseFragment;
import common.EmptyViewBinding;
import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class SearchableListFragment extends BaseFragment<FrameListRefreshSecondBinding> {
    public static final SearchableListFragmentCompanion Companion = new SearchableListFragmentCompanion();

    /**
     * Created in onViewCreated and set on the list; its class depends on mode at that moment.
     */
    public BaseAdapter adapter;

    /**
     * Passed to the gallery adapter in mode 0; the header list instead uses a click listener on
     * the ListView itself.
     */
    public final ClickDispatcher itemListener = new ClickDispatcher(29, this);

    public ArrayList items;

    /**
     * 0 selects the gallery adapter, and it is read once in onViewCreated, so later changes do not
     * swap the adapter.
     */
    public int mode;
    public String query;
    public String filter;
    /** The partner types the list is limited to (empty: all), compared with partnerTypeOperator. */
    public ArrayList partnerTypeIds;
    /*
     * mode, query and filter under the names the partner loader reads; it copies them before each
     * load.
     */
    public int displayMode;
    public String searchQuery;
    public String partnerTypeOperator;

    @Override
    public Job loadData() {
        // Runs in the lifecycle scope with an empty context and default start, so the updater
        // begins at once and is cancelled when the lifecycle is destroyed.
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResultListUpdater(this, null));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131689486, menu);
        // The query listener is attached only when the item exists and its action view is a
        // SearchView; otherwise typing in search triggers nothing here.
        MenuItem item = menu.findItem(2131362621);
        View actionView;
        if(item != null) {
            actionView = item.getActionView();
        } else {
            actionView = null;
        }
        SearchView searchView = null;
        if(actionView instanceof SearchView) {
            searchView = (SearchView) actionView;
        }

        if(searchView != null) {
            searchView.setOnQueryTextListener(new SearchQueryListener(this, 2));
        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        View root = inflater.inflate(2131558558, container, false);

        // missingId always holds the id being looked up, so the exception names the first view not
        // found. Example: if the empty view and list are found but the refresh layout is not, the
        // message names 2131362847.
        int missingId = 2131362200;
        View emptyView = ViewBindings.findChildViewById(root, 2131362200);
        if(emptyView != null) {
            EmptyViewBinding eb = EmptyViewBinding.bind(emptyView);
            missingId = 2131362535;
            ListView list = (ListView) ViewBindings.findChildViewById(root, 2131362535);

            if(list != null) {
                missingId = 2131362847;
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, 2131362847);
                if(refreshLayout != null) {
                    this.contentView = new FrameListRefreshSecondBinding((FrameLayout) root, eb, list, refreshLayout);
                    // Required for onCreateOptionsMenu to be called, which is where the search
                    // listener is installed.
                    this.setHasOptionsMenu(true);
                    FrameListRefreshSecondBinding b = (FrameListRefreshSecondBinding) this.contentView;
                    FrameLayout layout;
                    if(b != null) {
                        layout = b.rootLayout;
                    } else {
                        layout = null;
                    }

                    // The binding was assigned just above, so this returns the root layout.
                    return layout;
                }
            }
        }

        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FrameListRefreshSecondBinding b = (FrameListRefreshSecondBinding)this.contentView;
        TextView emptyText = null;
        if(b != null) {
            EmptyViewBinding eb = b.content;
            if(eb != null) {
                emptyText = (TextView) eb.emptyText;
            }
        }

        if(emptyText != null) {
            // If titleText converts to null, a centred HTML form of a string resource is shown
            // instead.
            SpannableString text = AppUtils.htmlToSpannable(null, this.titleText);
            emptyText.setText(text == null ? AppUtils.centeredHtml(this.getString(2131951916)) : text);
        }

        if(this.mode == 0) {
            this.adapter = new GalleryRowAdapter(this.getContext(), itemListener);
        } else {
            this.adapter = new HeaderListAdapter(this.getContext(), null);
            b = (FrameListRefreshSecondBinding)this.contentView;
            ListView list;
            if(b != null) {
                list = b.list;
            } else {
                list = null;
            }

            // Only header list mode gets a row click listener; gallery rows report through
            // itemListener.
            if(list != null) {
                list.setOnItemClickListener(new PartnerClickListener(this, 1));
            }
        }

        b = (FrameListRefreshSecondBinding)this.contentView;
        ListView list = null;
        if(b != null) {
            list = b.list;
        }

        if(list != null) {
            list.setAdapter(this.adapter);
        }

        b = (FrameListRefreshSecondBinding)this.contentView;
        if(b != null) {
            SwipeRefreshLayout refreshLayout = b.refreshLayout;
            if(refreshLayout != null) {
                int[] colors = new int[1];
                AppConfig userManager = this.getUserManager();
                // Without a user manager the refresh spinner uses a fixed fallback colour.
                colors[0] = userManager != null ? userManager.colorAccent : -16777216;
                refreshLayout.setColorSchemeColors(colors);
            }
        }

        b = (FrameListRefreshSecondBinding)this.contentView;
        if(b != null) {
            SwipeRefreshLayout refreshLayout = b.refreshLayout;
            if(refreshLayout != null) {
                refreshLayout.setOnRefreshListener(new RefreshAction(24, this));
            }
        }

        // refreshData runs before loadItems starts the participant fetch.
        this.refreshData();
        this.loadItems();
    }

    public void loadItems() {
        FrameListRefreshSecondBinding b = (FrameListRefreshSecondBinding)this.contentView;
        if(b != null) {
            View refreshLayout = b.refreshLayout;
            if(refreshLayout != null) {
                // Posting to the refresh layout's queue makes BannerRunnable run later on the main
                // thread, not inside this call.
                refreshLayout.post(new BannerRunnable(19, this));
            }
        }

        ConferenceSyncManager manager = new ConferenceSyncManager(this.getActivity());
        // The returned handle is kept in firstDisposable, and UserService's group list decides
        // which participants are fetched.
        this.firstDisposable = manager.fetchParticipants(UserService.getGroupsArray(), new ResponseHandler(this, 6, manager));
    }


    /**
     * Set by the main screen from the module: its item ids, condition text and parent id.
     */
    public ArrayList<Integer> itemIds;
    public String parameter;
    public int parentId;
}
