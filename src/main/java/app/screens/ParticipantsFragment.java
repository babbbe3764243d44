/*
 * Shows the participant list with pull-to-refresh, an empty-state text, a search box, an order
 * toggle and a tag picker. onCreateView builds the binding; onViewCreated decides whether tags are
 * allowed, creates the adapter, restores the saved order and wires the click and refresh
 * listeners. It then calls reload and subscribeUpdates. Loading itself is a ParticipantsLoadTask
 * coroutine launched by loadData. Search text arrives through SearchQueryListener type 1, which
 * stores it in query and refreshes. The order choice is kept in preferences under
 * "participantsOrderType" and shared by onViewCreated and onOptionsItemSelected.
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
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.Collection;

import app.adapters.RankedListAdapter;
import entity.Tag;
import common.EmptyViewBinding;
import app.databinding.FrameListRefreshBinding;
import tasks.BannerRunnable;
import app.handlers.ResponseCallback;
import screens.SuggestionSource;
import app.actions.RefreshAction;
import ui.UiHelper;
import app.network.callbacks.UserService;
import app.serial.AppUtils;
import app.ui2.BaseFragment;
import app.ui3.SuggestionDialog;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Job;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.AppConfig;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ParticipantsFragment extends BaseFragment<FrameListRefreshBinding> {
    public static final ParticipantsFragmentCompanion Companion = new ParticipantsFragmentCompanion();
    public ArrayList participants;
    public SearchView searchView;
    public String searchFilter;
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * A value of 1 turns tags off in onViewCreated.
     */
    public int listMode;
    public boolean selectionEnabled;
    /**
     * Either 0 or 1, flipped by the order menu item and saved to preferences after each flip.
     */
    public int orderType;
    /**
     * Search text written by the type 1 SearchQueryListener; any non-null value turns tags off in
     * onViewCreated.
     */
    public String query;
    public boolean restricted;
    public RankedListAdapter adapter;
    /**
     * Recomputed in onViewCreated; it also decides whether the order menu item is shown.
     */
    public boolean tagsAllowed = true;
    /**
     * Result and error callbacks a hosting screen may hand in; ParticipantsActivity sets both to
     * null.
     */
    public Object callback;
    public Object errorCallback;

    @Override
    public final Job loadData() {
        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled together with
        // that lifecycle; the returned Job lets callers track or cancel it.
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ParticipantsLoadTask(this, null));
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        int size = menu.size();
        boolean hidden = false;
        // Hides every item already in the menu before this screen's own menu is inflated; hidden
        // is never set true, so it only feeds the false branch below.
        for (int i = 0; i < size; i++) {
            menu.getItem(i).setVisible(false);
        }
        inflater.inflate(2131689481, menu);
        MenuItem orderItem = menu.findItem(2131362615);
        if (orderItem != null) {
            AppConfig config = getConfig();
            // The order item is visible only when a config exists, feature 106 is enabled and
            // tagsAllowed is true.
            orderItem.setVisible(config != null && config.isFeatureEnabled(106) && tagsAllowed ? true : hidden);
        }
        MenuItem tagsItem = menu.findItem(2131362623);
        if (tagsItem != null) {
            Collection tags = AppComponents.getStaticTags();
            // The tag picker appears only when at least one static tag exists.
            tagsItem.setVisible(!tags.isEmpty());
        }
        MenuItem searchItem = menu.findItem(2131362621);
        SearchView search = null;
        View actionView;
        if (searchItem != null) {
            actionView = searchItem.getActionView();
        } else {
            actionView = null;
        }
        // If the item is missing or its action view is not a SearchView, searchView stays null and
        // no query listener is attached.
        if (actionView instanceof SearchView) {
            search = (SearchView) actionView;
        }
        searchView = search;
        if (search != null) {
            search.setOnQueryTextListener(new SearchQueryListener(this, 1));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558556, container, false);
        // missingId always holds the id being checked, so the exception below names the first
        // child that was not found; if the list is absent it reports 2131362528.
        int missingId = 2131362200;
        View emptyView = ViewBindings.findChildViewById(view, 2131362200);
        if (emptyView != null) {
            EmptyViewBinding emptyBinding = EmptyViewBinding.bind(emptyView);
            missingId = 2131362528;
            ListView list = (ListView) ViewBindings.findChildViewById(view, 2131362528);
            if (list != null) {
                missingId = 2131362850;
                SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131362850);
                if (swipeRefresh != null) {
                    this.binding = new FrameListRefreshBinding((FrameLayout) view, emptyBinding, list, swipeRefresh);
                    // The options menu is requested only after every required child has been
                    // found.
                    setHasOptionsMenu(true);
                    FrameListRefreshBinding current = (FrameListRefreshBinding) this.binding;
                    return current != null ? current.root : null;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == 2131362615) {
            // Each press flips the order, 0 to 1 or 1 to 0, and shows a message matching the new
            // order.
            if (orderType == 0) {
                orderType = 1;
                String message = getString(2131952526);
                UiHelper.show(this, message, null, null, 14);
            } else {
                orderType = 0;
                String message = getString(2131952525);
                UiHelper.show(this, message, null, null, 14);
            }
            AppConfig config = getConfig();
            if (config != null) {
                int order = orderType;
                // Saved so that onViewCreated restores this order on the next visit.
                config.preferences.putInt("participantsOrderType", order);
            }
            reload();
        } else if (itemId == 2131362623) {
            ArrayList tags = AppComponents.getStaticTags();
            // names keeps the order of tags, so dialog index i refers to tags.get(i).
            String[] names = new String[tags.size()];
            int size = tags.size();
            for (int i = 0; i < size; i++) {
                names[i] = ((Tag) tags.get(i)).name;
            }
            SuggestionSource listener = new SuggestionSource(names, this);
            String title = getString(2131951795);
            String message = getString(2131951784);
            SuggestionDialog dialog = new SuggestionDialog();
            dialog.suggestionSource = listener;
            dialog.title = title;
            dialog.negativeText = message;
            dialog.items = names;
            dialog.showDialog(getParentFragmentManager(), "Dialog");
        }
        // Returns false for every item, including the two handled above.
        return false;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FrameListRefreshBinding current = (FrameListRefreshBinding) this.binding;
        AdapterView listView = null;
        EmptyViewBinding emptyBinding;
        TextView text;
        if (current != null && (emptyBinding = current.emptyView) != null) {
            text = (TextView) emptyBinding.text;
        } else {
            text = null;
        }
        if (text != null) {
            // The empty text is the screen's titleText.
            String emptyMessage = titleText;
            SpannableString message = AppUtils.formatText(null, emptyMessage);
            // Falls back to a fixed string resource when formatText returns null.
            text.setText(message == null ? AppUtils.toSpannable(getString(2131951915)) : message);
        }
        AppConfig config = getConfig();
        // Tags need feature 106. For example, with the feature on but listMode 1, tagsAllowed ends
        // false and the default order below becomes 0.
        tagsAllowed = config != null && config.isFeatureEnabled(106);
        if (query != null || restricted || listMode == 1) {
            tagsAllowed = false;
        }
        adapter = new RankedListAdapter(getActivity(), tagsAllowed, new ArrayList<>());
        AppConfig config1 = getConfig();
        int savedOrder;
        if (config1 != null) {
            // A saved order always wins; the default, used only when nothing is saved, is 1 with
            // tags and 0 without.
            int defaultOrder = tagsAllowed ? 1 : 0;
            savedOrder = config1.preferences.getInt("participantsOrderType", defaultOrder);
        } else {
            savedOrder = 0;
        }
        // orderType is read here, after tagsAllowed is final, because the default depends on it.
        orderType = savedOrder;
        FrameListRefreshBinding current1 = (FrameListRefreshBinding) this.binding;
        ListView list;
        if (current1 != null) {
            list = current1.list;
        } else {
            list = null;
        }
        if (list != null) {
            list.setAdapter(adapter);
        }
        // A listener handed in by the host replaces the default ParticipantClickListener.
        AdapterView.OnItemClickListener listener = itemClickListener;
        if (listener == null) {
            FrameListRefreshBinding current2 = (FrameListRefreshBinding) this.binding;
            if (current2 != null) {
                listView = current2.list;
            }
            if (listView != null) {
                listView.setOnItemClickListener(new ParticipantClickListener(this, 0));
            }
        } else {
            FrameListRefreshBinding current2 = (FrameListRefreshBinding) this.binding;
            if (current2 != null) {
                listView = current2.list;
            }
            if (listView != null) {
                listView.setOnItemClickListener(listener);
            }
        }
        FrameListRefreshBinding current2 = (FrameListRefreshBinding) this.binding;
        if (current2 != null) {
            SwipeRefreshLayout swipeRefresh = current2.swipeRefresh;
            if (swipeRefresh != null) {
                MKApp app = MKApp.instance;
                AppConfig appConfig = app.getConfig();
                int color;
                // The spinner uses the config's accent color, or a fixed color resource when there
                // is no config.
                if (appConfig != null) {
                    color = appConfig.accentColor;
                } else {
                    MKApp app1 = MKApp.instance;
                    color = ContextCompat.getColor(app1, 2131099684);
                }
                swipeRefresh.setColorSchemeColors(color);
            }
        }
        FrameListRefreshBinding current3 = (FrameListRefreshBinding) this.binding;
        if (current3 != null) {
            SwipeRefreshLayout swipeRefresh = current3.swipeRefresh;
            if (swipeRefresh != null) {
                // A pull gesture is handled by RefreshAction kind 23.
                swipeRefresh.setOnRefreshListener(new RefreshAction(23, this));
            }
        }
        // The first load starts before the update subscription is set up.
        reload();
        subscribeUpdates();
    }

    /**
     * Loads the participants again, as refreshData.
     */
    public final void reload() {
        refreshData();
    }

    /**
     * Posts BannerRunnable kind 17 on the refresh view, then subscribes to participant updates on
     * the user service's update topic.
     */
    public final void subscribeUpdates() {
        FrameListRefreshBinding current = (FrameListRefreshBinding) this.binding;
        if (current != null) {
            View swipeRefresh = current.swipeRefresh;
            if (swipeRefresh != null) {
                swipeRefresh.post(new BannerRunnable(17, this));
            }
        }
        // The subscription is kept in firstDisposable; incoming results go to ResponseCallback
        // kind 19.
        firstDisposable = getSettingsManager().fetchParticipants(UserService.getUpdateTopic(), new ResponseCallback(19, this));
    }

    /**
     * The parent id of the participants module opened last, set by the main screen.
     */
    public static int currentParentId;
    /**
     * Set by the main screen from the module: its item ids and condition text.
     */
    public ArrayList<Integer> itemIds;
    public String parameter;
}
