/*
 * Lists feed entries in a pull-to-refresh RecyclerView, in one of two modes picked by isOffline.
 * In single-feed mode the feeds named in feedsJson fill a spinner, the stored or first URL becomes
 * selectedUrl, and every onResume fetches that URL with the app's OkHttp client. In the other mode
 * onResume asks the settings manager for the feeds of the user's groups, and admins see the
 * floating action button. onCreateView must have put the RefreshBinding in contentView; each later
 * step reads it and skips its view work when it is null.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;

import app.ui2.BaseFragment;
import app.databinding.RefreshBinding;
import app.adapters.SessionListAdapter2;
import app.callbacks.DispatchLambda;
import app.handlers.ResponseCallback;
import app.ui.click.ClickDispatcher;
import app.serial.AppUtils;
import app.network.callbacks.UserService;
import common.EmptyViewBinding;
import styling.ViewStyler;
import l.SpinnerItemListener;
import app.decorations.ScheduleDividerDecoration;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.viewbinding.ViewBindings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import okhttp3.Request;

public final class RssFeedFragment extends BaseFragment<RefreshBinding> {

    public static final EmptyMarker2 Companion = new EmptyMarker2();

    public ArrayList feedItems;

    /**
     * Parsed from feedsJson in onViewCreated, only in single-feed mode; each entry is read as an
     * object with name and url.
     */
    public JSONArray feedsArray;

    /**
     * Created in onViewCreated and placed after headerAdapter in the list's ConcatAdapter.
     */
    public SessionListAdapter2 feedAdapter;

    /**
     * Null until onViewCreated registers it; its results go to a NavigationCallbacks bound to this
     * fragment.
     */
    public ActivityResultLauncher filePicker;

    public String feedsJson;

    public String searchQuery;

    public String feedTitle;

    public boolean isOffline;

    /**
     * URL that loadSelectedFeed fetches; onViewCreated sets it from the stored choice or the first
     * feed.
     */
    public String selectedUrl;

    public String filterText = "";

    public RssFeedFragment() {
        new Handler(Looper.getMainLooper());
    }

    @Override // app.ui2.BaseFragment
    public final Job loadData() {
        // Starts LoadFeedsCoroutine immediately in the fragment's scope, adding nothing to the
        // scope's context, and returns its Job.
        return BuildersKt.launch(ViewStyler.getScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadFeedsCoroutine(this, null));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(2131689486, menu);
        MenuItem menuItem = menu.findItem(2131362621);
        View actionView = menuItem != null ? menuItem.getActionView() : null;
        // Only a SearchView action view gets the query listener; a missing item or another view
        // type leaves search unwired.
        SearchView searchView = actionView instanceof SearchView ? (SearchView) actionView : null;
        if (searchView != null) {
            searchView.setOnQueryTextListener(new SearchQueryListener(this, 0));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewInflate = inflater.inflate(2131558555, container, false);
        // i names the view currently being looked up, so when a lookup fails the exception below
        // reports that view's resource name.
        int i = 2131362200;
        View viewD = ViewBindings.findChildViewById(viewInflate, 2131362200);
        if (viewD != null) {
            EmptyViewBinding emptyViewBindingF = EmptyViewBinding.bind(viewD);
            i = 2131362265;
            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(viewInflate, 2131362265);
            if (floatingActionButton != null) {
                i = 2131362521;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, 2131362521);
                if (recyclerView != null) {
                    i = 2131362799;
                    Spinner spinner = (Spinner) ViewBindings.findChildViewById(viewInflate, 2131362799);
                    if (spinner != null) {
                        i = 2131362801;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, 2131362801);
                        if (linearLayout != null) {
                            i = 2131362844;
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(viewInflate, 2131362844);
                            if (swipeRefreshLayout != null) {
                                // The binding is built only when all six child views were found.
                                this.contentView = new RefreshBinding((RelativeLayout) viewInflate, emptyViewBindingF, floatingActionButton, recyclerView, spinner, linearLayout, swipeRefreshLayout);
                                // Needed for onCreateOptionsMenu to be called for this fragment.
                                setHasOptionsMenu(true);
                                RefreshBinding refreshBinding = (RefreshBinding) this.contentView;
                                if (refreshBinding != null) {
                                    // Returns the binding's root RelativeLayout as the fragment's
                                    // view.
                                    return refreshBinding.root;
                                }
                                return null;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = viewInflate.getResources().getResourceName(i);
        // A missing child view is a layout error and surfaces as a NullPointerException naming
        // that view.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to the screen reloads the feeds.
        refreshFeeds();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Spinner spinner;
        EmptyViewBinding emptyViewBinding;
        Spinner spinner2;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // registerForActivityResult has to run before the fragment reaches STARTED, which holds in
        // onViewCreated.
        this.filePicker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new NavigationCallbacks(this));
        RefreshBinding refreshBinding = (RefreshBinding) this.contentView;
        TextView textView = (refreshBinding == null || (emptyViewBinding = refreshBinding.emptyState) == null) ? null : (TextView) emptyViewBinding.title;
        if (textView != null) {
            SpannableString spannableStringHtmlToSpannable = AppUtils.htmlToSpannable(null, titleText);
            // The title comes from titleText as HTML; when htmlToSpannable gives null, a string
            // resource centered as HTML is used instead.
            textView.setText(spannableStringHtmlToSpannable == null ? AppUtils.centeredHtml(getString(2131951903)) : spannableStringHtmlToSpannable);
        }
        DispatchLambda handler = new DispatchLambda(7, this);
        this.feedAdapter = new SessionListAdapter2(handler);
        RefreshBinding refreshBinding2 = (RefreshBinding) this.contentView;
        RecyclerView recyclerView = refreshBinding2 != null ? refreshBinding2.recyclerView : null;
        if (recyclerView != null) {
            // Tells RecyclerView that adapter changes never change its own size, which saves
            // relayouts.
            recyclerView.setHasFixedSize(true);
        }
        RefreshBinding refreshBinding3 = (RefreshBinding) this.contentView;
        RecyclerView recyclerView2 = refreshBinding3 != null ? refreshBinding3.recyclerView : null;
        if (recyclerView2 != null) {
            Context contextRequireContext = requireContext();
            recyclerView2.addItemDecoration(new ScheduleDividerDecoration(contextRequireContext));
        }
        RefreshBinding refreshBinding4 = (RefreshBinding) this.contentView;
        RecyclerView recyclerView3 = refreshBinding4 != null ? refreshBinding4.recyclerView : null;
        if (recyclerView3 != null) {
            getContext();
            // Orientation 1 is VERTICAL and the list is not reversed.
            recyclerView3.setLayoutManager(new LinearLayoutManager(view.getContext(), 1, false));
        }
        RefreshBinding refreshBinding5 = (RefreshBinding) this.contentView;
        RecyclerView recyclerView4 = refreshBinding5 != null ? refreshBinding5.recyclerView : null;
        if (recyclerView4 != null) {
            SessionListAdapter2 sessionListAdapter2 = this.feedAdapter;
            RecyclerView.Adapter[] adapterItemArr = {headerAdapter, sessionListAdapter2};
            // ConcatAdapter shows all of headerAdapter's items first, then the feed items.
            recyclerView4.setAdapter(new ConcatAdapter(adapterItemArr));
        }
        if (this.isOffline) {
            try {
                // Malformed text makes JSONArray throw; the exception is printed and feedsArray
                // keeps its earlier value, so on a first view the spinner setup is skipped.
                this.feedsArray = new JSONArray(this.feedsJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (this.feedsArray != null) {
                // Fill the spinner with the feed names and preselect the stored feed
                AppConfig userManager = getUserManager();
                // Feed URL stored under rssSelectedUrl; null when there is no user manager.
                String string = userManager != null ? userManager.readString("rssSelectedUrl") : null;
                JSONArray jSONArray = this.feedsArray;
                int length = jSONArray != null ? jSONArray.length() : 0;
                String[] strArr = new String[length];
                JSONArray jSONArray2 = this.feedsArray;
                int length2 = jSONArray2 != null ? jSONArray2.length() : 0;
                int i = 0;
                // i ends as the index of the last entry whose url equals the stored one, else 0.
                // Example: stored URL b with entries a, b, c gives i = 1 and selectedUrl b; a
                // stored x matches nothing and leaves i = 0.
                for (int i2 = 0; i2 < length2; i2++) {
                    JSONArray jSONArray3 = this.feedsArray;
                    JSONObject jSONObjectOptJSONObject = jSONArray3 != null ? jSONArray3.optJSONObject(i2) : null;
                    // optString returns an empty string for a missing key; an entry that is not an
                    // object leaves a null name in strArr.
                    String strOptString = jSONObjectOptJSONObject != null ? jSONObjectOptJSONObject.optString("name") : null;
                    JSONArray jSONArray4 = this.feedsArray;
                    JSONObject jSONObjectOptJSONObject2 = jSONArray4 != null ? jSONArray4.optJSONObject(i2) : null;
                    String strOptString2 = jSONObjectOptJSONObject2 != null ? jSONObjectOptJSONObject2.optString("url") : null;
                    strArr[i2] = strOptString;
                    if (TextUtils.equals(string, strOptString2)) {
                        this.selectedUrl = strOptString2;
                        i = i2;
                    }
                }
                FragmentActivity fragmentActivity = requireActivity();
                // Entries use the platform's simple dropdown item layout and show the names from
                // strArr in feed order.
                ArrayAdapter arrayAdapter = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_spinner_dropdown_item, strArr);
                RefreshBinding refreshBinding6 = (RefreshBinding) this.contentView;
                if (refreshBinding6 != null && (spinner2 = refreshBinding6.spinner) != null) {
                    spinner2.setAdapter(arrayAdapter);
                }
                // Only with at least one feed: the hint becomes visible (0 is VISIBLE), and the
                // first feed's url becomes selectedUrl when it is still empty.
                if (length != 0) {
                    RefreshBinding refreshBinding7 = (RefreshBinding) this.contentView;
                    View view2 = refreshBinding7 != null ? refreshBinding7.hint : null;
                    if (view2 != null) {
                        view2.setVisibility(0);
                    }
                    if (TextUtils.isEmpty(this.selectedUrl)) {
                        JSONArray jSONArray5 = this.feedsArray;
                        JSONObject jSONObjectOptJSONObject3 = jSONArray5 != null ? jSONArray5.optJSONObject(0) : null;
                        this.selectedUrl = jSONObjectOptJSONObject3 != null ? jSONObjectOptJSONObject3.optString("url") : null;
                    }
                }
                RefreshBinding refreshBinding8 = (RefreshBinding) this.contentView;
                if (refreshBinding8 != null && (spinner = refreshBinding8.spinner) != null) {
                    // false skips the selection animation; the listener is attached only
                    // afterwards.
                    spinner.setSelection(i, false);
                }
                RefreshBinding refreshBinding9 = (RefreshBinding) this.contentView;
                if ((refreshBinding9 != null ? refreshBinding9.spinner : null) != null) {
                    // Changes of the spinner choice go to a SpinnerItemListener built with 2 and
                    // this fragment.
                    refreshBinding9.spinner.setOnItemSelectedListener(new SpinnerItemListener(2, this));
                }
            }
        }
        RefreshBinding refreshBinding10 = (RefreshBinding) this.contentView;
        if (refreshBinding10 != null) {
            FloatingActionButton floatingActionButton = refreshBinding10.fab;
            if (floatingActionButton != null) {
                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                // Throws NullPointerException if MKApp.instance is unset; the button uses the
                // configured main color, or a color resource when settings are null.
                Intrinsics.checkNotNull(app);
                AppConfig settings = app.getSettings();
                int color;
                if (settings != null) {
                    color = settings.mainColor;
                } else {
                    MKApp app1 = MKApp.instance;
                    Intrinsics.checkNotNull(app1);
                    color = ContextCompat.getColor(app1, 2131099684);
                }
                ViewStyler.setTint(floatingActionButton, color);
            }
        }
        RefreshBinding refreshBinding11 = (RefreshBinding) this.contentView;
        if (refreshBinding11 != null) {
            SwipeRefreshLayout swipeRefreshLayout = refreshBinding11.refreshLayout;
            if (swipeRefreshLayout != null) {
                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                Intrinsics.checkNotNull(app);
                AppConfig settings2 = app.getSettings();
                int color;
                if (settings2 != null) {
                    color = settings2.mainColor;
                } else {
                    MKApp app1 = MKApp.instance;
                    Intrinsics.checkNotNull(app1);
                    color = ContextCompat.getColor(app1, 2131099684);
                }
                // Same color rule for the refresh circle.
                swipeRefreshLayout.setColorSchemeColors(color);
            }
        }
        RefreshBinding refreshBinding12 = (RefreshBinding) this.contentView;
        if (refreshBinding12 != null) {
            SwipeRefreshLayout swipeRefreshLayout2 = refreshBinding12.refreshLayout;
            if (swipeRefreshLayout2 != null) {
                // A swipe down is handled by a NavigationCallbacks bound to this fragment.
                swipeRefreshLayout2.setOnRefreshListener(new NavigationCallbacks(this));
            }
        }
        // The button appears and gets its click handler only for admins outside single-feed mode;
        // otherwise it stays as the layout leaves it.
        if (UserService.isAdmin() && !this.isOffline) {
            RefreshBinding refreshBinding13 = (RefreshBinding) this.contentView;
            FloatingActionButton floatingActionButton2 = refreshBinding13 != null ? refreshBinding13.fab : null;
            if (floatingActionButton2 != null) {
                floatingActionButton2.show();
            }
            RefreshBinding refreshBinding14 = (RefreshBinding) this.contentView;
            View view3 = refreshBinding14 != null ? refreshBinding14.fab : null;
            if (view3 != null) {
                view3.setOnClickListener(new ClickDispatcher(28, this));
            }
        }
        // Single-feed mode loads nothing here: onResume, which follows, calls refreshFeeds and
        // that loads selectedUrl.
        if (this.isOffline) {
            return;
        }
        refreshData();
    }

    public final void refreshFeeds() {
        if (this.isOffline) {
            // Single-feed mode fetches the chosen URL directly instead of the server's feed list.
            loadSelectedFeed();
            return;
        }
        RefreshBinding refreshBinding = (RefreshBinding) this.contentView;
        if (refreshBinding != null) {
            SwipeRefreshLayout swipeRefreshLayout = refreshBinding.refreshLayout;
            if (swipeRefreshLayout != null) {
                // Posting queues RefreshTask on the layout's UI thread instead of running it
                // inline.
                swipeRefreshLayout.post(new RefreshTask(this, 0));
            }
        }
        // The request handle is kept in firstDisposable; the ResponseCallback built with this
        // fragment handles the answer.
        this.firstDisposable = getSettingsManager().fetchFeeds(UserService.getGroupsArray(), new ResponseCallback(18, this));
    }

    /**
     * Does nothing until a feed URL has been chosen. The spinner is disabled here, and this method
     * never enables it again.
     * The feed is fetched with the app's HTTP client; RssFeedCallback lists its entries, stops the
     * refresh circle and enables the spinner again.
     */
    public final void loadSelectedFeed() {
        if (this.selectedUrl == null) {
            return;
        }
        RefreshBinding refreshBinding = (RefreshBinding) this.contentView;
        SwipeRefreshLayout swipeRefreshLayout = refreshBinding != null ? refreshBinding.refreshLayout : null;
        if (swipeRefreshLayout != null) {
            // RefreshTask(this, 1) is posted the same way as in refreshFeeds.
            swipeRefreshLayout.post(new RefreshTask(this, 1));
        }
        RefreshBinding refreshBinding2 = (RefreshBinding) this.contentView;
        Spinner spinner = refreshBinding2 != null ? refreshBinding2.spinner : null;
        if (spinner != null) {
            spinner.setEnabled(false);
        }
        // url() throws IllegalArgumentException for text OkHttp cannot parse as an http or https
        // URL; the Call is kept in firstDisposable and enqueue runs it on OkHttp's threads.
        this.firstDisposable = MKApp.instance.httpClient.newCall(new Request.Builder().url(this.selectedUrl).build());
        this.firstDisposable.enqueue(new RssFeedCallback(this));
    }

    /**
     * Set by the main screen from the module: its item ids, condition text and view type.
     */
    public ArrayList<Integer> itemIds;
    public String parameter;
    public int displayMode;

    /**
     * A single-feed module (type 31), as the main screen sets it: the screen in offline mode
     * (isOffline), with the feeds its parameter lists (feedsJson) in the spinner.
     */
    public final boolean getSingleFeed() {
        return this.isOffline;
    }

    /**
     * Read by onViewCreated and refreshFeeds, so it has to be set before the view is created to
     * affect the spinner setup.
     */
    public final void setSingleFeed(boolean singleFeed) {
        this.isOffline = singleFeed;
    }

    public final String getFeedParameter() {
        return this.feedsJson;
    }

    /**
     * Parsed only in onViewCreated and only in single-feed mode.
     */
    public final void setFeedParameter(String feedParameter) {
        this.feedsJson = feedParameter;
    }

    /**
     * The launcher of the news form, filePicker.
     */
    public final ActivityResultLauncher getNewsLauncher() {
        // Null until onViewCreated has run.
        return filePicker;
    }
}
