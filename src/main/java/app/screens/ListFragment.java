/*
 * Fragment that shows a vertical list in a single RecyclerView with a divider decoration and an
 * HourlyWeatherAdapter. onCreateView inflates the layout and stores a binding in contentView.
 * onViewCreated then configures the RecyclerView through that binding, attaches a new adapter and
 * calls refreshData. loadData launches a coroutine in the fragment's lifecycle scope, so that work
 * is cancelled when the lifecycle is destroyed. items is filled from outside the class;
 * WeatherLoader, for one, assigns it.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.adapters.HourlyWeatherAdapter;
import androidx.viewbinding.ViewBindings;
import kotlinx.coroutines.BuildersKt;
import app.databinding.FrameRecyclerOnlyBinding;
import app.decorations.ScheduleDividerDecoration;
import androidx.lifecycle.LifecycleOwnerKt;
import app.ui2.BaseFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ListFragment extends BaseFragment<FrameRecyclerOnlyBinding> {
    public static final ListFragmentCompanion Companion = new ListFragmentCompanion();

    /**
     * WeatherLoader replaces this list with the weather rows it reads.
     */
    public ArrayList items;
    public HourlyWeatherAdapter adapter;
    public int selectedIndex;

    @Override
    public final Job loadData() {
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RecentMessagesCoroutine(this, null));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // system adds the view itself.
        View view = inflater.inflate(2131558576, container, false);
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362529);

        // If the layout lacks the expected child, this fails fast, with the resource name of the
        // missing id in the message.
        if (recyclerView == null) {
            String resourceName = view.getResources().getResourceName(2131362529);
            throw new NullPointerException("Missing required view with ID: " + resourceName);
        } else {
            FrameRecyclerOnlyBinding binder = new FrameRecyclerOnlyBinding(
                    (FrameLayout) view, recyclerView);
            // Every later step reads the binding from contentView, which is why onViewCreated
            // null-checks it each time.
            this.contentView = binder;
            return binder.rootLayout;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        FrameRecyclerOnlyBinding binding = (FrameRecyclerOnlyBinding) this.contentView;
        RecyclerView recyclerView;
        if (binding != null) {
            recyclerView = binding.recyclerView;
            if (recyclerView != null) {
                // Lets the RecyclerView re-measure itself when the adapter's contents change.
                recyclerView.setHasFixedSize(false);
            }
        }

        this.getContext();
        // Orientation 1 is vertical, and the layout is not reversed.
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext(), 1, false);
        binding = (FrameRecyclerOnlyBinding) this.contentView;
        RecyclerView managedView;
        if (binding != null) {
            managedView = binding.recyclerView;
        } else {
            managedView = null;
        }

        if (managedView != null) {
            managedView.setLayoutManager(layoutManager);
        }

        binding = (FrameRecyclerOnlyBinding) this.contentView;
        RecyclerView prev;
        if (binding != null) {
            recyclerView = binding.recyclerView;
            if (recyclerView != null) {
                RecyclerView prev2 = recyclerView;
                FragmentActivity activity = this.getActivity();
                ScheduleDividerDecoration itemDecoration =
                        new ScheduleDividerDecoration(activity);
                prev2.addItemDecoration(itemDecoration);
            }
        }

        HourlyWeatherAdapter it = new HourlyWeatherAdapter();
        adapter = it;
        binding = (FrameRecyclerOnlyBinding) this.contentView;
        if (binding != null) {
            prev = binding.recyclerView;
        } else {
            prev = null;
        }

        if (prev != null) {
            prev.setAdapter(adapter);
        }

        // Runs last, after the layout manager, the decoration and the adapter are all in place.
        this.refreshData();
    }
}
