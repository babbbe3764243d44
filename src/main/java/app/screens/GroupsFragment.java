/*
 * Shows a ranked list of entries beside a spinner, inside a swipe-to-refresh layout. onCreateView
 * binds the layout's views into a ConstraintSpinnerListBinding held in contentView. onViewCreated
 * then attaches an empty RankedListAdapter, sets the empty-state text and refresh colour, wires
 * the refresh and spinner listeners and calls loadGroups. loadGroups requests the participants of
 * the user's groups with a UserGroupsCallback. loadData starts LoadGroupsContinuation in the
 * fragment's lifecycle scope, so the coroutine is cancelled when the fragment's lifecycle is
 * destroyed.
 */
package app.screens;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapters.RankedListAdapter;
import app.databinding.ConstraintSpinnerListBinding;
import app.network.callbacks.UserService;
import app.actions.RefreshAction;
import app.selection.SpinnerSelectedListener;
import app.serial.AppUtils;
import tasks.BannerRunnable;
import app.ui2.BaseFragment;
import common.EmptyViewBinding;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.model.GroupKt;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class GroupsFragment extends BaseFragment<ConstraintSpinnerListBinding> {
    public static final GroupsFragmentCompanion Companion = new GroupsFragmentCompanion();
    /**
     * Built in onViewCreated with an empty list, so it stays null until the view exists.
     */
    public RankedListAdapter adapter;
    public GroupKt group;
    public ArrayList selectedGroups;
    public List items;
    public boolean refreshEnabled = true;

    @Override
    public Job loadData() {
        // Runs on the fragment's lifecycle scope with the default start, so the job is scheduled
        // at once and cancelled when the fragment is destroyed.
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadGroupsContinuation(this, null));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.constraint_spinner_list, viewGroup, false);
        // i always holds the id being looked up, so the exception below names the first required
        // view that was missing.
        int i = R.id.content;
        View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.content);
        if (findChildViewById != null) {
            // The content view fills both views of the empty-state binding and must be a TextView,
            // or the cast throws.
            EmptyViewBinding emptyViewBinding = new EmptyViewBinding((TextView) findChildViewById, (TextView) findChildViewById, 28);
            i = R.id.list;
            ListView listView = (ListView) ViewBindings.findChildViewById(inflate, R.id.list);
            if (listView != null) {
                i = R.id.listContainer;
                // listContainer is only checked for presence; the binding does not keep it.
                if (((MaterialCardView) ViewBindings.findChildViewById(inflate, R.id.listContainer)) != null) {
                    i = R.id.spinner;
                    AppCompatSpinner appCompatSpinner = (AppCompatSpinner) ViewBindings.findChildViewById(inflate, R.id.spinner);
                    if (appCompatSpinner != null) {
                        i = R.id.refreshLayout;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.refreshLayout);
                        if (swipeRefreshLayout != null) {
                            this.contentView = new ConstraintSpinnerListBinding((ConstraintLayout) inflate, emptyViewBinding, listView, appCompatSpinner, swipeRefreshLayout);
                            ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                            return constraintLayout;
                        }
                    }
                }
            }
        }
        // For example, if the layout has no spinner, i is R.id.spinner and the message carries
        // that id's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        this.adapter = new RankedListAdapter(getActivity(), true, new ArrayList());
        ConstraintSpinnerListBinding constraintSpinnerListBinding = (ConstraintSpinnerListBinding) this.contentView;
        // Every binding access is null-checked because contentView is only set by onCreateView.
        ListView listView = constraintSpinnerListBinding != null ? constraintSpinnerListBinding.list : null;
        if (listView != null) {
            listView.setAdapter(this.adapter);
        }
        ConstraintSpinnerListBinding constraintSpinnerListBinding2 = (ConstraintSpinnerListBinding) this.contentView;
        TextView textView = constraintSpinnerListBinding2 != null && constraintSpinnerListBinding2.content != null ? (TextView) constraintSpinnerListBinding2.content.messageView : null;
        if (textView != null) {
            // titleText supplies the empty-state message as HTML. When the conversion gives null,
            // the centred no_items string is used instead.
            SpannableString htmlToSpannable = AppUtils.htmlToSpannable(null, this.titleText);
            if (htmlToSpannable == null) {
                htmlToSpannable = AppUtils.centeredHtml(getString(R.string.no_items));
            }
            textView.setText(htmlToSpannable);
        }
        ConstraintSpinnerListBinding constraintSpinnerListBinding3 = (ConstraintSpinnerListBinding) this.contentView;
        if (constraintSpinnerListBinding3 != null) {
            SwipeRefreshLayout swipeRefreshLayout = constraintSpinnerListBinding3.refreshLayout;
            if (swipeRefreshLayout != null) {
                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                // checkNotNull throws if the application instance is not set, before any settings
                // are read.
                Intrinsics.checkNotNull(app);
                AppConfig settings = app.getSettings();
                int color;
                if (settings != null) {
                    color = settings.colorAccent;
                } else {
                    // No app settings yet: fall back to the accent color resource
                    MKApp app2 = MKApp.instance;
                    Intrinsics.checkNotNull(app2);
                    color = ContextCompat.getColor(app2, R.color.colorAccent);
                }
                swipeRefreshLayout.setColorSchemeColors(color);
            }
        }
        ConstraintSpinnerListBinding constraintSpinnerListBinding4 = (ConstraintSpinnerListBinding) this.contentView;
        if (constraintSpinnerListBinding4 != null) {
            SwipeRefreshLayout swipeRefreshLayout2 = constraintSpinnerListBinding4.refreshLayout;
            if (swipeRefreshLayout2 != null) {
                // Pulling to refresh goes through a RefreshAction bound to this fragment.
                swipeRefreshLayout2.setOnRefreshListener(new RefreshAction(29, this));
            }
        }
        // The first load is requested before the spinner gets its listener.
        loadGroups();
        ConstraintSpinnerListBinding constraintSpinnerListBinding5 = (ConstraintSpinnerListBinding) this.contentView;
        AppCompatSpinner appCompatSpinner = constraintSpinnerListBinding5 != null ? constraintSpinnerListBinding5.spinner : null;
        // Without a binding or spinner, setup ends here and no selection listener is attached.
        if (appCompatSpinner == null) {
            return;
        }
        appCompatSpinner.setOnItemSelectedListener(new SpinnerSelectedListener(3, this));
    }

    public final void loadGroups() {
        SwipeRefreshLayout swipeRefreshLayout;
        ConstraintSpinnerListBinding constraintSpinnerListBinding = (ConstraintSpinnerListBinding) this.contentView;
        if (constraintSpinnerListBinding != null && (swipeRefreshLayout = constraintSpinnerListBinding.refreshLayout) != null) {
            // The runnable is posted to the refresh layout, so it runs on the main thread when the
            // layout processes its queue. It is skipped when there is no binding.
            swipeRefreshLayout.post(new BannerRunnable(24, this));
        }
        // The participant request is filtered by the user's group array. Its handle is assigned to
        // firstDisposable, replacing whatever handle was stored there.
        this.firstDisposable = getSettingsManager().fetchParticipants(UserService.getGroupsArray(), new UserGroupsCallback(this));
    }
}
