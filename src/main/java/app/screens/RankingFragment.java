/*
 * Sets up a list screen that requests /ranking/daily.json and shows its results under a
 * pull-to-refresh layout. onCreateView inflates the layout and builds a RankingBinding from three
 * required child views, throwing a NullPointerException that names the first missing one; the
 * binding is kept in contentView, which every later step reads with a null check. onViewCreated
 * attaches an adapter to the list, fills the empty-state message, colors the refresh spinner from
 * the app settings and hooks the pull gesture, then calls loadRanking. loadRanking posts a
 * runnable to the refresh layout and enqueues the HTTP request, whose response goes to a
 * ResponseCallback built with this fragment.
 */
package app.screens;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.actions.RefreshAction;
import app.adapters.RankedListAdapter;
import common.EmptyViewBinding;
import app.databinding.RankingBinding;
import app.handlers.ResponseCallback;
import tasks.BannerRunnable;
import app.serial.AppUtils;
import app.ui2.BaseFragment;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.ResponseCallback2;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;

public final class RankingFragment extends BaseFragment<RankingBinding> {

    public static final NoOpHolder Companion = new NoOpHolder();

    public ArrayList items;
    /**
     * Created anew in each onViewCreated on an empty list and set on the list view, so it is null
     * until the view exists.
     */
    public RankedListAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // framework attaches the returned view itself.
        View root = inflater.inflate(2131558539, container, false);

        // loadingRoot always holds the ID being looked up next, so if a lookup returns null the
        // error below names that view; for example, a missing list view leaves it at
        // R.id.list_view.
        int loadingRoot = R.id.empty_layout;
        View emptyView = ViewBindings.findChildViewById(root, R.id.empty_layout);
        if (emptyView != null) {
            EmptyViewBinding emptyBinding = EmptyViewBinding.bind(emptyView);
            loadingRoot = R.id.list_view;

            ListView listView = (ListView) ViewBindings.findChildViewById(root, R.id.list_view);
            if (listView != null) {
                loadingRoot = R.id.swipe_container;

                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(root, R.id.swipe_container);
                if (refreshLayout != null) {
                    // All three children were found; the root is cast to ConstraintLayout, and a
                    // root of another type would throw ClassCastException.
                    RankingBinding binding = new RankingBinding(
                            (ConstraintLayout) root,
                            emptyBinding,
                            listView,
                            refreshLayout
                    );
                    // Later methods read the binding through contentView and check it for null
                    // each time rather than assuming it is set.
                    this.contentView = binding;

                    ConstraintLayout rootView = binding.root;
                    Intrinsics.checkNotNullExpressionValue(rootView, "getRoot(...)");
                    return rootView;
                }
            }
        }

        // Reached only when a lookup failed; getResourceName turns the numeric ID into its full
        // resource name for the message.
        StringBuilder msg = new StringBuilder("Missing required view with ID: ");
        String resourceName = root.getResources().getResourceName(loadingRoot);
        msg.append(resourceName);
        throw new NullPointerException(msg.toString());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // A fresh adapter on an empty list; its contents are not filled in this method.
        adapter = new RankedListAdapter(getActivity(), true, new ArrayList<>());

        // Set adapter for ListView
        RankingBinding binding = contentView;
        ListView listView = (binding != null) ? binding.listView : null;
        if (listView != null) {
            listView.setAdapter(adapter);
        }

        // Bind empty view message
        RankingBinding emptyBindingOwner = contentView;
        EmptyViewBinding emptyBinding = (emptyBindingOwner != null) ? emptyBindingOwner.emptyBinding : null;
        TextView emptyMessage = (emptyBinding != null) ? (TextView) emptyBinding.messageView : null;
        if (emptyMessage != null) {
            // When htmlToSpannable gives null, the centered string resource is shown instead.
            // The empty text is the screen's titleText.
            String awaitEdtCancellable = titleText;
            SpannableString spannable = AppUtils.htmlToSpannable(null, awaitEdtCancellable);
            if (spannable != null) {
                emptyMessage.setText(spannable);
            } else {
                emptyMessage.setText(AppUtils.centeredHtml(getString(2131951903)));
            }
        }

        // Apply accent color to swipe refresh
        int accentColor = 0;
        RankingBinding binding2 = contentView;
        SwipeRefreshLayout refreshView = null;
        if (binding2 != null) {
            refreshView = binding2.refreshContainer;
        }
        if (refreshView != null) {
            // Reads the app singleton; checkNotNull throws NullPointerException if MKApp.instance
            // has not been set.
            MKApp.Companion.getClass();
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            AppConfig settings = app.getSettings();
            // When settings are null the accent falls back to a color resource read through the
            // app context.
            if (settings != null) {
                accentColor = settings.colorAccent;
            } else {
                MKApp app2 = MKApp.instance;
                Intrinsics.checkNotNull(app2);
                accentColor = ContextCompat.getColor(app2, 2131099684);
            }
            refreshView.setColorSchemeColors(accentColor);
        }

        // Pull-to-refresh listener
        RankingBinding binding3 = contentView;
        SwipeRefreshLayout refreshView2 = (binding3 != null) ? binding3.refreshContainer : null;
        if (refreshView2 != null) {
            // Each pull on the layout invokes this RefreshAction, which holds a reference to this
            // fragment.
            RefreshAction refreshAction = new RefreshAction(26, this);
            refreshView2.setOnRefreshListener(refreshAction);
        }

        // The first request starts as soon as the views are configured, without waiting for a
        // pull.
        loadRanking();
    }

    /**
     * Every call posts the runnable again, builds a new callback and a new Call, and overwrites
     * firstDisposable with it; the request is sent even when contentView is null.
     */
    public final void loadRanking() {
        RankingBinding binding = contentView;
        SwipeRefreshLayout refreshView = null;
        if (binding != null) {
            refreshView = binding.refreshContainer;
        }
        if (refreshView != null) {
            // post queues the runnable on the UI thread's message queue, so it runs later rather
            // than inside this call.
            BannerRunnable runnable = new BannerRunnable(21, this);
            refreshView.post(runnable);
        }

        ConferenceSyncManager manager = getSettingsManager();
        ResponseCallback callback = new ResponseCallback(22, this);

        MKApp.Companion.getClass();
        MKApp instance = MKApp.instance;
        Intrinsics.checkNotNull(instance);
        // The URL is the base URL plus a fixed path plus query parameters: a base of BASE gives
        // BASE/ranking/daily.json followed by whatever ApiManager.getQueryParams returns.
        String baseUrl = instance.getCredentials().getBaseUrl();

        Call call = manager.request(baseUrl + "/ranking/daily.json" + ApiManager.getQueryParams());
        // enqueue returns at once and runs the request on OkHttp's dispatcher threads; the outcome
        // reaches ResponseCallback2, which wraps the manager and the fragment's callback.
        call.enqueue(new ResponseCallback2(manager, callback, 7));
        // The Call is kept in firstDisposable, replacing any earlier one stored there.
        this.firstDisposable = call;
    }
}
