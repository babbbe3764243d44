/*
 * Lists surveys in a RecyclerView inside a swipe-to-refresh layout, with a header row above them.
 * onCreateView binds the views into contentView. onViewCreated sets up the list, empty-state text
 * and header, starts loadSurveys and registers publishReceiver for "survey.PUBLISH" broadcasts.
 * For speakers and admins it also shows and wires the add and admin buttons. loadSurveys fetches
 * the surveys of the user's groups through ConferenceSyncManager, and the loading flag refuses a
 * second fetch while one is marked running. onDestroyView drops the binding and unregisters the
 * receiver, so registration and removal pair up once per view.
 */
package app.screens;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.SurveyListAdapter;
import app.databinding.SurveyListBinding;
import app.network.callbacks.UserService;
import app.receivers.BroadcastHandler;
import app.serial.AppUtils;
import tasks.BannerRunnable;
import app.ui2.BaseFragment;
import common.EmptyViewBinding;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.viewbinding.ViewBindings;
import styling.ViewStyler;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class SurveyListFragment extends BaseFragment<SurveyListBinding> {
    public static final SurveyResultsCompanion Companion = new SurveyResultsCompanion();
    public List items;
    /**
     * Condition text stored by setParameter and returned by getParameter.
     */
    public String filterKey;
    public SurveyListAdapter adapter;
    /**
     * Set by loadSurveys. While it is true, every further call returns without fetching, so it has
     * to become false again before another load can start.
     */
    public boolean loading;
    /**
     * Registered anew on each onViewCreated; its results go to a SurveyListCallbacks.
     */
    public ActivityResultLauncher publishLauncher;
    /**
     * Created once with the fragment and reused across views. It is registered in onViewCreated
     * and unregistered in onDestroyView.
     */
    public final BroadcastHandler publishReceiver = new BroadcastHandler(19, this);

    @Override
    public Job loadData() {
        // Starts LoadSurveysContinuation on the lifecycle scope, so the job is cancelled when the
        // fragment is destroyed.
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSurveysContinuation(this, null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.survey_list, viewGroup, false);
        // i tracks the id of the view being looked up, so the exception can name the first missing
        // one.
        int i = R.id.addSurveyButton;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.addSurveyButton);
        if (materialButton != null) {
            i = R.id.adminButton;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.adminButton);
            if (materialButton2 != null) {
                i = R.id.content;
                View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.content);
                if (findChildViewById != null) {
                    EmptyViewBinding emptyViewBinding = new EmptyViewBinding((TextView) findChildViewById, (TextView) findChildViewById, 28);
                    // i2 takes over for the later lookups and is copied into i at the end of this
                    // branch. For example, a missing recyclerView leaves i2 at R.id.recyclerView,
                    // which then becomes i.
                    int i2 = R.id.surveyListContainer;
                    // surveyListContainer is only checked for presence and is not kept in the
                    // binding.
                    if (((FrameLayout) ViewBindings.findChildViewById(inflate, R.id.surveyListContainer)) != null) {
                        i2 = R.id.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recyclerView);
                        if (recyclerView != null) {
                            i2 = R.id.surveyRefreshLayout;
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.surveyRefreshLayout);
                            if (swipeRefreshLayout != null) {
                                this.contentView = new SurveyListBinding((ConstraintLayout) inflate, materialButton, materialButton2, emptyViewBinding, recyclerView, swipeRefreshLayout);
                                return (ConstraintLayout) inflate;
                            }
                        }
                    }
                    i = i2;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binding is cleared before the receiver is removed. requireActivity throws if the
        // fragment is no longer attached.
        this.contentView = null;
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(this.publishReceiver);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        SurveyListBinding surveyListBinding = (SurveyListBinding) this.contentView;
        View adminButton = null;
        EmptyViewBinding emptyViewBinding;
        TextView textView;
        if (surveyListBinding != null && (emptyViewBinding = surveyListBinding.content) != null) {
            textView = (TextView) emptyViewBinding.messageView;
        } else {
            textView = null;
        }
        if (textView != null) {
            String titleText = this.titleText;
            SpannableString text;
            // A null titleText, or one whose HTML conversion gives null, falls back to the centred
            // no_items string.
            if (titleText == null || (text = AppUtils.htmlToSpannable(null, titleText)) == null) {
                text = AppUtils.centeredHtml(getString(R.string.no_items));
            }
            textView.setText(text);
        }
        SurveyListBinding surveyListBinding2 = (SurveyListBinding) this.contentView;
        if (surveyListBinding2 != null) {
            RecyclerView recyclerView = surveyListBinding2.recyclerView;
            if (recyclerView != null) {
                // Fixed size tells the RecyclerView that adapter changes do not alter its own
                // size, so it need not re-measure for them.
                recyclerView.setHasFixedSize(true);
            }
        }
        SurveyListBinding surveyListBinding3 = (SurveyListBinding) this.contentView;
        if (surveyListBinding3 != null) {
            RecyclerView recyclerView = surveyListBinding3.recyclerView;
            if (recyclerView != null) {
                Context context = requireContext();
                // Orientation 1 draws dividers between vertically stacked rows, matching the
                // vertical layout manager below.
                recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
            }
        }
        getContext();
        // Vertical and not reversed, so the first survey is at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), 1, false);
        SurveyListBinding surveyListBinding4 = (SurveyListBinding) this.contentView;
        RecyclerView recyclerView2 = surveyListBinding4 != null ? surveyListBinding4.recyclerView : null;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(layoutManager);
        }
        ArrayList list = new ArrayList();
        SurveyListCallbacks callbacks = new SurveyListCallbacks(this);
        // The survey adapter starts with an empty list. The SurveyListCallbacks type also serves
        // the refresh listener and the activity result below, each as its own instance.
        SurveyListAdapter surveyListAdapter = this.adapter = new SurveyListAdapter(list, callbacks);
        SurveyListBinding surveyListBinding5 = (SurveyListBinding) this.contentView;
        RecyclerView recyclerView3 = surveyListBinding5 != null ? surveyListBinding5.recyclerView : null;
        if (recyclerView3 != null) {
            // The header adapter comes first, so its row sits above the surveys in one scrolling
            // list.
            RecyclerView.Adapter[] adapters = {this.headerAdapter, surveyListAdapter};
            recyclerView3.setAdapter(new ConcatAdapter(adapters));
        }
        SurveyListBinding surveyListBinding6 = (SurveyListBinding) this.contentView;
        if (surveyListBinding6 != null) {
            SwipeRefreshLayout swipeRefreshLayout = surveyListBinding6.refreshLayout;
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setOnRefreshListener(new SurveyListCallbacks(this));
            }
        }
        // The header text is set before the first load starts.
        setupHeader();
        loadSurveys();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(requireActivity());
        IntentFilter filter = new IntentFilter("survey.PUBLISH");
        // LocalBroadcastManager delivers only broadcasts sent within this app's process with the
        // matching action.
        broadcastManager.registerReceiver(this.publishReceiver, filter);
        // Both buttons are shown only to speakers and admins
        if (TextUtils.equals(UserService.getUserValue("role"), "ROLE_SPEAKER") || UserService.isAdmin()) {
            SurveyListBinding surveyListBinding7 = (SurveyListBinding) this.contentView;
            View addSurveyButton = surveyListBinding7 != null ? surveyListBinding7.addSurveyButton : null;
            if (addSurveyButton != null) {
                // 0 is View.VISIBLE.
                addSurveyButton.setVisibility(0);
            }
            SurveyListBinding surveyListBinding8 = (SurveyListBinding) this.contentView;
            if (surveyListBinding8 != null) {
                adminButton = surveyListBinding8.adminButton;
            }
            if (adminButton != null) {
                adminButton.setVisibility(0);
            }
            SurveyListBinding surveyListBinding9 = (SurveyListBinding) this.contentView;
            if (surveyListBinding9 != null) {
                View addButton = surveyListBinding9.addSurveyButton;
                if (addButton != null) {
                    // Action 0 goes to the add button and action 1 to the admin button.
                    addButton.setOnClickListener(new SurveyButtonClickListener(this, 0));
                }
            }
            SurveyListBinding surveyListBinding10 = (SurveyListBinding) this.contentView;
            if (surveyListBinding10 != null) {
                View adminView = surveyListBinding10.adminButton;
                if (adminView != null) {
                    adminView.setOnClickListener(new SurveyButtonClickListener(this, 1));
                }
            }
        }
        // Without an app config, the refresh colours and the add button tint are left at their
        // defaults.
        AppConfig appConfig = getAppConfig();
        if (appConfig != null) {
            SurveyListBinding surveyListBinding11 = (SurveyListBinding) this.contentView;
            if (surveyListBinding11 != null) {
                SwipeRefreshLayout swipeRefreshLayout = surveyListBinding11.refreshLayout;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setColorSchemeColors(appConfig.colorAccent);
                }
            }
            SurveyListBinding surveyListBinding12 = (SurveyListBinding) this.contentView;
            if (surveyListBinding12 != null) {
                MaterialButton addButton = surveyListBinding12.addSurveyButton;
                if (addButton != null) {
                    ViewStyler.tintButton(addButton, appConfig.colorAccent);
                }
            }
        }
        // The contract starts an activity for its result, which the callbacks receive.
        this.publishLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SurveyListCallbacks(this));
    }

    /**
     * The message above the surveys (messageText) in the header row.
     */
    public final void setupHeader() {
        this.headerAdapter.setText(this.messageText);
    }

    public final void loadSurveys() {
        SwipeRefreshLayout swipeRefreshLayout;
        // A fetch already marked running makes this call a no-op.
        if (this.loading) {
            return;
        }
        this.loading = true;
        SurveyListBinding surveyListBinding = (SurveyListBinding) this.contentView;
        if (surveyListBinding != null && (swipeRefreshLayout = surveyListBinding.refreshLayout) != null) {
            // The runnable is posted to the refresh layout, so it runs on the main thread after
            // the layout's pending work. It is skipped when there is no binding.
            swipeRefreshLayout.post(new BannerRunnable(29, this));
        }
        // A new ConferenceSyncManager is built for each call. The request covers the user's
        // groups, and its handle replaces the one in firstDisposable.
        this.firstDisposable = new ConferenceSyncManager(getActivity()).fetchSurveys(UserService.getGroupsArray(), new ResponseCallback(2, this));
    }

    /**
     * Set by the main screen from the module: its item ids (items) and condition text
     * (filterKey), which GroupParticipantsLoader reads.
     */
    public List getItemIds() {
        return items;
    }

    public void setItemIds(List itemIds) {
        // Stores the given list itself, not a copy, so later changes to that list are seen by
        // getItemIds.
        items = itemIds;
    }

    public String getParameter() {
        return filterKey;
    }

    /**
     * Replaces filterKey; null is stored as is.
     */
    public void setParameter(String parameter) {
        filterKey = parameter;
    }
}
