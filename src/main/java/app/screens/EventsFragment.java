/*
 * Builds the events screen by binding its layout by hand, then sets up a list adapter, click
 * handlers and pull-to-refresh before loading data. onCreateView inflates the layout and stores an
 * EventsBinding in contentView. onViewCreated reads that binding to style the list and to build
 * the ItemAdapter with two ItemClickHandler instances. It places the adapter after the base
 * fragment's requestHelper in a ConcatAdapter and hooks up the refresh layout. It then calls
 * refreshData and syncEvents; syncEvents posts a banner task and starts a network request whose
 * handle is kept in firstDisposable.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import app.intents.IntentConfigurer;
import app.actions.RefreshAction;
import app.adapters.ItemAdapter;
import theme.ThemeColors;
import kotlinx.coroutines.BuildersKt;
import app.databinding.EventsBinding;
import app.handlers.DataCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import model.CurrentUser;
import app.network.callbacks.UserService;
import app.serial.AppUtils;
import tasks.BannerRunnable;
import app.ui2.BaseFragment;
import common.EmptyViewBinding;
import app.views.ListStyler;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import pl.elnobex.mkonferencja.R;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class EventsFragment extends BaseFragment<EventsBinding> {
    public static final BlankHolderOne Companion = new BlankHolderOne();
    /**
     * Assigned in onViewCreated, so each new view gets a new adapter built from the current user
     * and the items list.
     */
    public ItemAdapter adapter;
    public ArrayList items;

    @Override
    public final Job loadData() {
        // lifecycleScope cancels this job when the fragment's lifecycle is destroyed; the caller
        // gets the Job back and can cancel it earlier.
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshListJob(this, null));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view is not attached to container here because the fragment returns the root and the
        // container adds it later.
        View viewInflate = inflater.inflate(2131558538, container, false);
        // i holds the id of the view being looked up, so the exception below names the first
        // missing child. For example, a missing recyclerView leaves i2 at R.id.recyclerView, and
        // i2 is copied into i before the throw.
        int i = R.id.content;
        View viewD = ViewBindings.findChildViewById(viewInflate, R.id.content);
        if (viewD != null) {
            EmptyViewBinding emptyViewBindingF = EmptyViewBinding.bind(viewD);
            int i2 = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, R.id.recyclerView);
            if (recyclerView != null) {
                i2 = R.id.refreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(viewInflate, R.id.refreshLayout);
                if (swipeRefreshLayout != null) {
                    EventsBinding viewBinding = new EventsBinding((RelativeLayout) viewInflate, emptyViewBindingF, recyclerView, swipeRefreshLayout);
                    // Every later method reads views through contentView; if any child is missing,
                    // this line is never reached because the method throws.
                    this.contentView = viewBinding;
                    RelativeLayout relativeLayout = viewBinding.rootLayout;
                    Intrinsics.checkNotNullExpressionValue(relativeLayout, "getRoot(...)");
                    return relativeLayout;
                }
            }
            i = i2;
        }
        // Reached only when a required child is absent; the message includes the resource name for
        // the id left in i.
        String resourceName = viewInflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        EmptyViewBinding emptyViewBinding;
        EmptyViewBinding emptyViewBinding3;
        TextView textView;
        View textView3;
        RecyclerView recyclerView3;
        SwipeRefreshLayout swipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout2;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Each block re-reads contentView and checks it for null, so a view that was never bound
        // is skipped instead of crashing.
        EventsBinding eventsBinding = (EventsBinding) this.contentView;
        RecyclerView recyclerView = null;
        if (eventsBinding != null && (emptyViewBinding = eventsBinding.content) != null) {
            textView = (TextView) emptyViewBinding.emptyText;
        } else {
            textView = null;
        }
        if (textView != null) {
            // titleText is turned into styled text; when that gives null, a centered HTML version
            // of a string resource is shown instead.
            SpannableString spannableStringHtmlToSpannable = AppUtils.htmlToSpannable(null, this.titleText);
            textView.setText(spannableStringHtmlToSpannable == null ? AppUtils.centeredHtml(getString(2131951907)) : spannableStringHtmlToSpannable);
        }
        EventsBinding eventsBinding2 = (EventsBinding) this.contentView;
        if (eventsBinding2 != null && (emptyViewBinding3 = eventsBinding2.content) != null) {
            textView3 = (TextView) emptyViewBinding3.emptyText;
        } else {
            textView3 = null;
        }
        if (textView3 != null) {
            // The same text view is hidden right after its text is set, so the empty message
            // starts out invisible.
            textView3.setVisibility(View.GONE);
        }
        EventsBinding eventsBinding3 = (EventsBinding) this.contentView;
        if (eventsBinding3 != null && (recyclerView3 = eventsBinding3.recyclerView) != null) {
            ListStyler.apply(recyclerView3);
        }
        Context context = getContext();
        UserService userService = new UserService(context);
        CurrentUser currentUser = UserService.currentUser();
        // Without a current user, the adapter receives id -1.
        int id = currentUser != null ? currentUser.id : -1;
        int themeColor = ThemeColors.primary();
        ArrayList arrayList = this.items;
        // Mode 0 opens an item's detail screen and mode 1 handles a contact's phone or email
        // action; both act on this fragment.
        ItemClickHandler itemClickHandler = new ItemClickHandler(this, 0);
        ItemClickHandler contactClickHandler = new ItemClickHandler(this, 1);
        IntentConfigurer itemAction = new IntentConfigurer(userService, 14, this);
        ItemAdapter itemAdapter = this.adapter = new ItemAdapter(id, themeColor, arrayList, itemClickHandler, contactClickHandler, itemAction);
        EventsBinding eventsBinding4 = (EventsBinding) this.contentView;
        if (eventsBinding4 != null) {
            recyclerView = eventsBinding4.recyclerView;
        }
        if (recyclerView != null) {
            // requestHelper comes first in the ConcatAdapter, so its rows appear above the event
            // items.
            RecyclerView.Adapter[] adapters = {this.requestHelper, itemAdapter};
            recyclerView.setAdapter(new ConcatAdapter(adapters));
        }
        EventsBinding eventsBinding5 = (EventsBinding) this.contentView;
        if (eventsBinding5 != null && (swipeRefreshLayout2 = eventsBinding5.refreshLayout) != null) {
            // The refresh spinner uses the same primary theme color as the adapter.
            swipeRefreshLayout2.setColorSchemeColors(ThemeColors.primary());
        }
        EventsBinding eventsBinding6 = (EventsBinding) this.contentView;
        if (eventsBinding6 != null && (swipeRefreshLayout = eventsBinding6.refreshLayout) != null) {
            // A pull-to-refresh gesture runs RefreshAction in mode 17 with this fragment.
            swipeRefreshLayout.setOnRefreshListener(new RefreshAction(17, this));
        }
        // Both calls run on every view creation, so coming back to this screen repeats the network
        // request.
        refreshData();
        syncEvents();
    }

    /**
     * Queues the banner task on the refresh layout, then requests data for the current event from
     * the network.
     */
    public final void syncEvents() {
        EventsBinding eventsBinding = (EventsBinding) this.contentView;
        if (eventsBinding != null) {
            View refreshLayout = eventsBinding.refreshLayout;
            if (refreshLayout != null) {
                // post runs the task later on the UI thread, after the work already queued;
                // nothing is posted when the view is not bound.
                refreshLayout.post(new BannerRunnable(13, this));
            }
        }
        // The request uses the current event id, DataCallback in mode 11 receives the result, and
        // the returned handle replaces firstDisposable.
        this.firstDisposable = getApiClient().request(UserService.currentEventId(), new DataCallback(11, this));
    }
}
