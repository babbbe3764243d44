/*
 * Shows the gallery as one scrolling list in which a banner row, header rows and gallery items are
 * joined by a ConcatAdapter. The list is laid out either as a single column with dividers or as a
 * two-column grid. The choice is kept in the galleryListType preference and flipped from an
 * options-menu item, and setGridLayout swaps the layout manager and decoration each time. A new
 * view shows the spinner and the stored gallery, then fetches from the server through refreshData.
 * A view rebuilt while galleryItems is still held reuses those items and starts no load.
 * Pull-to-refresh and the activity-result launcher both report to GalleryRefreshCallback.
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
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import pl.elnobex.mkonferencja.model.Item;

import adapters.GalleryRecyclerViewAdapter;
import app.adapters.WallAdapter;
import app.ui2.BaseFragment;
import databinding.GalleryBinding;
import decorations.GridSpacingDecoration;
import app.handlers.ActionHandler;
import app.handlers.ResponseCallback;
import kotlinx.coroutines.Job;
import common.EmptyViewBinding;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import recycler.DividerHelper;
import session.SessionState;
import tasks.UiTask;
import text.TextFormatter;
import styling.ViewStyler;
import androidx.activity.result.contract.ActivityResultContracts;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

public final class GalleryListFragment extends BaseFragment<GalleryBinding> {
    public static final GalleryListFragmentCompanion Companion = new GalleryListFragmentCompanion();
    /**
     * The main screen's way to build this screen for a module, with its label and description.
     */
    public static final GalleryListFragmentFactory newInstance = new GalleryListFragmentFactory();
    /**
     * Set by onCreateOptionsMenu and null until the menu is built, which is why each icon change
     * checks it first.
     */
    public MenuItem toggleItem;
    public WallAdapter headerAdapter;
    public GalleryRecyclerViewAdapter galleryAdapter;
    /**
     * Rebuilt empty on every view creation and handed to headerAdapter; unlike galleryItems it is
     * not carried over a restore.
     */
    public ArrayList headerItems;
    /**
     * Passed by reference to galleryAdapter and returned by getItems, so the adapter reads this
     * same list.
     */
    public ArrayList galleryItems;
    /**
     * True once the view is rebuilt with items kept; in that case no load is started and
     * refreshing is switched off.
     */
    public boolean restoring;
    public ActivityResultLauncher resultLauncher2;
    /**
     * The spacing or divider decoration currently on the list, kept so setGridLayout can remove it
     * before adding the next one; without that, each toggle would stack another decoration.
     */
    public RecyclerView.ItemDecoration gridDecoration;
    public int lastPosition = -2;

    @Override
    public final Job loadData() {
        // Runs GalleryLoadData in the fragment's lifecycleScope, so the job is cancelled when the
        // fragment's lifecycle is destroyed.
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GalleryLoadData(this, null));
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131689478, menu);
        toggleItem = menu.findItem(2131362611);
        // The icon follows the saved galleryListType preference, the same key onViewCreated reads
        // for the layout, so the icon and the layout agree when the menu is first built.
        AppConfig config = getConfig();
        if (config != null && config.preferences.getBoolean("galleryListType", false)) {
            MenuItem item = toggleItem;
            if (item != null) {
                item.setIcon(2131231048);
            }
        } else {
            MenuItem item = toggleItem;
            if (item != null) {
                item.setIcon(2131231047);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        // The binding is stored before returning so onViewCreated and later callbacks can reach
        // the views, and setHasOptionsMenu makes the host call onCreateOptionsMenu.
        this.binding = GalleryBinding.inflate(inflater, group);
        setHasOptionsMenu(true);
        GalleryBinding views = this.binding;
        return views != null ? views.root : null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding makes every later view access in this class find null and skip its
        // work, because each one checks the binding first.
        binding = null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2131362611) {
            GalleryRecyclerViewAdapter adapter = galleryAdapter;
            if (adapter != null) {
                // The toggle flips the adapter's mode, saves it, relays out the list and swaps the
                // icon, in that order, so the saved value and the icon match the mode just set.
                // For example, grid true becomes false, false is stored and the linear layout with
                // a divider is used. With no adapter, false is stored.
                adapter.gridMode ^= true;
            }
            AppConfig config = getConfig();
            if (config != null) {
                GalleryRecyclerViewAdapter current = galleryAdapter;
                config.putBoolean("galleryListType", current != null ? current.gridMode : false);
            }
            GalleryRecyclerViewAdapter current = galleryAdapter;
            setGridLayout(current != null ? current.gridMode : false);
            GalleryRecyclerViewAdapter updated = galleryAdapter;
            if (updated != null && updated.gridMode) {
                MenuItem toggle = toggleItem;
                if (toggle != null) {
                    toggle.setIcon(2131231048);
                }
            } else {
                MenuItem toggle = toggleItem;
                if (toggle != null) {
                    toggle.setIcon(2131231047);
                }
            }
        }
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Registration happens here, before the fragment is started, as the activity-result API
        // requires; its result goes to GalleryRefreshCallback, the same callback pull-to-refresh
        // uses.
        resultLauncher2 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GalleryRefreshCallback(this));
        GalleryBinding views = this.binding;
        if (views != null) {
            RecyclerView recyclerView = views.recyclerView;
            if (recyclerView != null) {
                // Fixed size lets the list skip measuring itself again when only its contents
                // change.
                recyclerView.setHasFixedSize(true);
            }
        }
        GalleryBinding emptyViews = this.binding;
        SwipeRefreshLayout layout = null;
        EmptyViewBinding emptyView;
        TextView message;
        if (emptyViews != null && (emptyView = emptyViews.emptyView) != null) {
            message = (TextView) emptyView.message;
        } else {
            message = null;
        }
        if (message != null) {
            // The configured empty text is used when it formats to something. Otherwise a fallback
            // string resource is shown.
            // The empty text is the screen's titleText.
            String emptyText = titleText;
            SpannableString string = TextFormatter.format(null, emptyText);
            message.setText(string == null ? TextFormatter.plain(getString(2131951910)) : string);
        }
        // Items kept from an earlier view mean the fragment is being restored
        if (galleryItems == null) {
            galleryItems = new ArrayList<>();
        } else {
            restoring = true;
        }
        // Header rows start empty on every view creation, even when gallery items are kept.
        ArrayList list = headerItems = new ArrayList<>();
        ActionHandler handler = new ActionHandler(18, this);
        headerAdapter = new WallAdapter(list, handler);
        AppConfig config = getConfig();
        boolean gridMode;
        if (config != null) {
            // This list-or-grid choice both builds the adapter in that mode and picks the layout
            // manager in setGridLayout below, so the two start in step.
            gridMode = config.preferences.getBoolean("galleryListType", false);
        } else {
            gridMode = false;
        }
        ArrayList items = galleryItems;
        GalleryItemAction itemAction = new GalleryItemAction(this, 0);
        GalleryClickHandler clickHandler = new GalleryClickHandler(this, 0);
        GalleryRecyclerViewAdapter adapter = galleryAdapter = new GalleryRecyclerViewAdapter(items, itemAction, clickHandler, gridMode);
        GalleryBinding recyclerViews = this.binding;
        RecyclerView recyclerView;
        if (recyclerViews != null) {
            recyclerView = recyclerViews.recyclerView;
        } else {
            recyclerView = null;
        }
        if (recyclerView != null) {
            WallAdapter header = headerAdapter;
            // Adapter order here is display order: banner, then header, then gallery items.
            // The row above the lists is the screen's requestHelper.
            RecyclerView.Adapter bannerAdapter = requestHelper;
            RecyclerView.Adapter[] adapters = {bannerAdapter, header, adapter};
            recyclerView.setAdapter(new ConcatAdapter(adapters));
        }
        GalleryBinding fabViews = this.binding;
        if (fabViews != null) {
            FloatingActionButton fab = fabViews.fab;
            if (fab != null) {
                MKApp app = MKApp.instance;
                AppConfig appConfig = app.getConfig();
                int color;
                // Without an app config, the fab falls back to a colour resource instead of the
                // configured primary colour; the refresh spinner below follows the same rule.
                if (appConfig != null) {
                    color = appConfig.primaryColor;
                } else {
                    MKApp context = MKApp.instance;
                    color = ContextCompat.getColor(context, 2131099684);
                }
                ViewStyler.tintFab(fab, color);
            }
        }
        GalleryBinding refreshViews = this.binding;
        if (refreshViews != null) {
            SwipeRefreshLayout swipeRefresh = refreshViews.swipeRefresh;
            if (swipeRefresh != null) {
                MKApp app = MKApp.instance;
                AppConfig appConfig = app.getConfig();
                int color;
                if (appConfig != null) {
                    color = appConfig.primaryColor;
                } else {
                    MKApp context = MKApp.instance;
                    color = ContextCompat.getColor(context, 2131099684);
                }
                swipeRefresh.setColorSchemeColors(color);
            }
        }
        // Called after the adapters are attached, it puts the first layout manager and decoration
        // on the list.
        setGridLayout(gridMode);
        GalleryBinding listenerViews = this.binding;
        if (listenerViews != null) {
            SwipeRefreshLayout swipeRefresh = listenerViews.swipeRefresh;
            if (swipeRefresh != null) {
                swipeRefresh.setOnRefreshListener(new GalleryRefreshCallback(this));
            }
        }
        // The add button is shown only to users allowed to upload
        fabSetup: {
            // The button stays hidden only when the user lacks upload access and the config is
            // absent or has uploads off; either access or enabled uploads shows it and sets its
            // click handler.
            if (!SessionState.hasUploadAccess()) {
                AppConfig appConfig = getConfig();
                if (appConfig == null || !appConfig.uploadsEnabled) {
                    GalleryBinding hideViews = this.binding;
                    if (hideViews != null) {
                        FloatingActionButton fab = hideViews.fab;
                        if (fab != null) {
                            fab.hide();
                        }
                    }
                    break fabSetup;
                }
            }
            GalleryBinding showViews = this.binding;
            if (showViews != null) {
                FloatingActionButton fab = showViews.fab;
                if (fab != null) {
                    fab.show();
                }
            }
            GalleryBinding clickViews = this.binding;
            if (clickViews != null) {
                View fab = clickViews.fab;
                if (fab != null) {
                    fab.setOnClickListener(new GalleryClickHandler(this, 1));
                }
            }
        }
        // This runs after the block above, so a restored view hides the button and disables
        // pull-to-refresh whatever that block decided.
        if (restoring) {
            GalleryBinding hideViews = this.binding;
            if (hideViews != null) {
                FloatingActionButton fab = hideViews.fab;
                if (fab != null) {
                    fab.hide();
                }
            }
            GalleryBinding layoutViews = this.binding;
            if (layoutViews != null) {
                layout = layoutViews.swipeRefresh;
            }
            if (layout != null) {
                layout.setEnabled(false);
            }
        }
        if (!restoring) {
            // A fresh view shows the spinner, then the stored gallery, then starts the server
            // fetch; a restored view does none of these and keeps the items it had.
            showProgress();
            // What is stored shows at once (an album opened after the gallery's fetch gets no new rows).
            showStored();
            refreshData();
        }
    }

    public final void refreshData() {
        GalleryBinding views = this.binding;
        if (views != null) {
            View swipeRefresh = views.swipeRefresh;
            if (swipeRefresh != null) {
                // The task is posted to the refresh layout's message queue, so it runs on the main
                // thread after the current work rather than inside this call.
                swipeRefresh.post(new UiTask(14, this));
            }
        }
        // The fetch's subscription is kept in firstDisposable, and its answer goes to
        // ResponseCallback.
        firstDisposable = getApi().loadGallery(new ResponseCallback(13, this));
    }


    /**
     * Fetches the gallery again (a pull-to-refresh or the return from adding photos), as
     * refreshData.
     */
    public final void subscribeUpdates() {
        refreshData();
    }

    /**
     * Reads the stored gallery again (the base screen's reload, which this screen's own
     * refreshData, the fetch, hides); the fetch's answer is stored first.
     */
    public final void showStored() {
        super.refreshData();
    }
    /**
     * Shows the pull-to-refresh spinner while the first load runs.
     */
    public final void showProgress() {
        GalleryBinding views = this.binding;
        if (views != null && views.swipeRefresh != null) {
            views.swipeRefresh.setRefreshing(true);
        }
    }

    public final void setGridLayout(boolean gridMode) {
        // The old decoration is removed first in either mode, so at most one decoration from this
        // method sits on the list.
        RecyclerView.ItemDecoration decoration = gridDecoration;
        if (decoration != null) {
            GalleryBinding views = this.binding;
            if (views != null) {
                RecyclerView recyclerView = views.recyclerView;
                if (recyclerView != null) {
                    recyclerView.removeItemDecoration(decoration);
                }
            }
        }
        RecyclerView.ItemDecoration newDecoration = null;
        if (gridMode) {
            // Grid mode uses two columns, and the span of each row is decided by
            // GallerySpanSizeLookup.
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            manager.setSpanSizeLookup(new GallerySpanSizeLookup(this));
            GalleryBinding views = this.binding;
            RecyclerView recyclerView;
            if (views != null) {
                recyclerView = views.recyclerView;
            } else {
                recyclerView = null;
            }
            if (recyclerView != null) {
                recyclerView.setLayoutManager(manager);
            }
            GalleryBinding decorationViews = this.binding;
            if (decorationViews != null) {
                RecyclerView list = decorationViews.recyclerView;
                if (list != null) {
                    // getDimension returns pixels as a float and the cast drops the fraction, so
                    // 12.75 becomes 12.
                    int spacing = (int) list.getContext().getResources().getDimension(2131165808);
                    GridSpacingDecoration spacingDecoration = new GridSpacingDecoration(spacing);
                    list.addItemDecoration(spacingDecoration);
                    newDecoration = spacingDecoration;
                }
            }
            // If the recycler view is gone, null is stored, so the next call has nothing to
            // remove.
            gridDecoration = newDecoration;
        } else {
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            GalleryBinding views = this.binding;
            RecyclerView recyclerView;
            if (views != null) {
                recyclerView = views.recyclerView;
            } else {
                recyclerView = null;
            }
            if (recyclerView != null) {
                recyclerView.setLayoutManager(manager);
            }
            GalleryBinding decorationViews = this.binding;
            if (decorationViews != null) {
                RecyclerView list = decorationViews.recyclerView;
                if (list != null) {
                    // List mode keeps whatever decoration DividerHelper added, so the next toggle
                    // can remove it.
                    newDecoration = DividerHelper.addDivider(list);
                }
            }
            gridDecoration = newDecoration;
        }
    }

    /**
     * The gallery items the rows show, galleryItems.
     */
    public final ArrayList<Item> getItems() {
        return galleryItems;
    }
}
