/*
 * Shows the time slots of one day in a list. onCreateView binds the layout by hand, and
 * onViewCreated registers a result launcher, sets the empty text and layout manager, and creates
 * the slots adapter. Every resume calls refreshData, and loadData starts the loading coroutine in
 * the fragment's lifecycle scope. The binding is dropped in onDestroyView, and every later access
 * checks it for null.
 */
package app.invitation2;

import app.serial.AppUtils;

import app.databinding.RelativeRecyclerBinding;

import app.screens.RefreshListener;

import app.ui2.BaseFragment;

import app.invitation.SlotsAdapter;

import app.network.callbacks.UserService;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import common.EmptyViewBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import pl.elnobex.mkonferencja.R;

import pl.elnobex.mkonferencja.manager.AppConfig;

public final class TimeSlotsFragment extends BaseFragment<RelativeRecyclerBinding> {
    public static final TimeSlotsFragmentCompanion Companion = new TimeSlotsFragmentCompanion();
    public SlotsAdapter slotsAdapter;
    /**
     * RangeUpdateCoroutine assigns this field from the local store.
     */
    public ArrayList slotTimes;
    /**
     * Start of the day whose slots are read; RangeUpdateCoroutine queries from it up to 86399
     * later.
     */
    public int dayStart;
    /**
     * Launcher registered in onViewCreated with a RefreshListener for this fragment.
     */
    public ActivityResultLauncher resultLauncher4;

    @Override

    public Job loadData() {
        // Tied to the lifecycle scope, so the coroutine is cancelled when the fragment is
        // destroyed; DEFAULT start schedules it at once, and the returned Job lets the caller
        // cancel or await it.
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SlotsLoadCoroutine(this, null));
    }

    @Override

    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
    }

    @Override

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent,
            Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.relative_recycler, parent, false);
        // i holds the ID being sought, so a failed lookup can name the missing view.
        int i = R.id.emptyView;
        View findView = ViewBindings.findChildViewById(view, R.id.emptyView);
        if (findView != null) {
            EmptyViewBinding bindView = EmptyViewBinding.bind(findView);
            int i2 = R.id.recyclerViewSlots;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerViewSlots);
            if (recyclerView != null) {
                RelativeRecyclerBinding relativeRecyclerBinding = new RelativeRecyclerBinding((RelativeLayout) view, bindView, recyclerView);
                contentView = relativeRecyclerBinding;
                return relativeRecyclerBinding.rootLayout;
            }
            // The slots list was missing, so the error below must name it rather than the empty
            // view.
            i = i2;
        }
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override

    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding makes the null checks elsewhere skip their work instead of touching
        // views that no longer exist.
        contentView = null;
    }

    @Override

    public void onDetach() {
        super.onDetach();
    }

    @Override

    public void onResume() {
        super.onResume();
        // Data is refreshed each time the fragment resumes, not only on creation.
        refreshData();
    }

    @Override

    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Registered during view creation, before the fragment starts, as the Activity Result API
        // requires.
        resultLauncher4 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RefreshListener(8, this));

        RelativeRecyclerBinding binding = (RelativeRecyclerBinding) contentView;
        TextView textView = null;
        EmptyViewBinding contentBinding = binding != null ? binding.content : null;
        if (contentBinding != null) {
            textView = (TextView) contentBinding.textView;
        }
        if (textView != null) {

            SpannableString spannableStr = AppUtils.htmlToSpannable(null, titleText);
            // Falls back to the centered time_slots_title string when titleText gives no styled
            // text.
            textView.setText(spannableStr == null ? AppUtils.centeredHtml(getString(R.string.time_slots_title)) : spannableStr);
        }
        RelativeRecyclerBinding binding2 = (RelativeRecyclerBinding) contentView;
        if (binding2 != null) {

            RecyclerView recyclerView = binding2.recyclerView;
            if (recyclerView != null) {
                // The list's own size may change with its content, so fixed size is turned off.
                recyclerView.setHasFixedSize(false);
            }
        }
        Context context = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        RelativeRecyclerBinding binding3 = (RelativeRecyclerBinding) contentView;
        RecyclerView recyclerView2 = binding3 != null ? binding3.recyclerView : null;
        if (recyclerView2 != null) {
            recyclerView2.setLayoutManager(layoutManager);
        }

        AppConfig manager = getUserManager();
        // Without a config, no adapter is created or attached, and the list stays empty.
        if (manager != null) {
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            // Unlike requireActivity above, getActivity may return null, and that value is what
            // the UserService receives.
            FragmentActivity session = getActivity();

            UserService userService = new UserService(session);
            // The adapter starts with an empty list, and a SlotsChangeListener for this fragment
            // is passed as its change callback.
            slotsAdapter = new SlotsAdapter(activity, userService, manager, new ArrayList(), new SlotsChangeListener(this));


            SlotsAdapter adapter = slotsAdapter;
            RelativeRecyclerBinding binding4 = (RelativeRecyclerBinding) contentView;
            RecyclerView recyclerView3 = binding4 != null ? binding4.recyclerView : null;
            if (recyclerView3 != null) {
                recyclerView3.setAdapter(adapter);
            }
        }
    }
}
