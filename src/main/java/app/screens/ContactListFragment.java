/*
 * Shows a list of menu-style items in a vertical RecyclerView, tinted with the configured primary
 * colour. onCreateView inflates the layout and builds a FrameRecyclerBinding, throwing when a
 * required child view is absent. onViewCreated then copies whatever items were set through
 * setGroups into a MenuItemAdapter that is wired to an ActionHandler. The items and ids are plain
 * public fields read when the view is created. Changing them afterwards is not passed on to the
 * adapter.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;

import app.adapters.MenuItemAdapter;
import app.databinding.FrameRecyclerBinding;
import app.handlers.ActionHandler;
import app.ui2.BaseFragment;
import app.util.EditTextUtil;
import common.EmptyViewBinding;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;

public final class ContactListFragment extends BaseFragment<FrameRecyclerBinding> {
    public static final ContactListFragmentCompanion Companion = new ContactListFragmentCompanion();
    /**
     * A null list is allowed and gives an empty adapter; onViewCreated adds its elements to the
     * adapter's own list.
     */
    public ArrayList items;
    public int scrollPosition;
    public int selectedIndex;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View view = inflater.inflate(2131558530, viewGroup, false);
        // id of the last view looked up, reported when it is missing
        int missingId = 2131362200;
        // The empty-state view is only checked for and bound; its binding is not kept.
        final View emptyView = ViewBindings.findChildViewById(view, 2131362200);
        if (emptyView != null) {
            EmptyViewBinding.bind(emptyView);
            // missingId moves forward before each lookup, so the exception names the first view
            // not found, e.g. the recycler when only the empty view exists.
            missingId = 2131362516;
            final RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362516);
            if (recyclerView != null) {
                // The inflated root is cast to FrameLayout, so the layout's top element must be
                // one.
                final FrameLayout root = (FrameLayout) view;
                this.contentView = new FrameRecyclerBinding(root, recyclerView);
                return root;
            }
        }
        final String resourceName = view.getResources().getResourceName(missingId);
        // Throwing instead of returning means the fragment never gets a view without its recycler
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        final MKApp app = MKApp.instance;
        final AppConfig settings = app.getSettings();
        int colorPrimary;
        // When getSettings returns null, a colour resource is used instead.
        if (settings != null) {
            colorPrimary = settings.colorPrimary;
        }
        else {
            final MKApp instance = MKApp.instance;
            colorPrimary = ContextCompat.getColor(instance, 2131100481);
        }
        // Action code 12 plus this fragment tells ActionHandler how to react to row taps; the
        // mapping lives in ActionHandler.
        final ActionHandler handler = new ActionHandler(12, this);
        final MenuItemAdapter adapter = new MenuItemAdapter(colorPrimary, handler);
        final ArrayList items = this.items;
        final ArrayList adapterItems = adapter.items;
        // The adapter's list is cleared, then filled from items, and refreshItems runs only after
        // the copy, so the adapter sees the full contents.
        adapterItems.clear();
        if (items != null) {
            adapterItems.addAll(items);
        }
        adapter.refreshItems();
        final FrameRecyclerBinding contentView = (FrameRecyclerBinding) this.contentView;
        final RecyclerView recyclerView = null;
        RecyclerView recyclerView2;
        if (contentView != null) {
            recyclerView2 = contentView.recyclerView;
        }
        else {
            recyclerView2 = null;
        }
        if (recyclerView2 != null) {
            recyclerView2.setAdapter(adapter);
        }
        final FrameRecyclerBinding contentView2 = (FrameRecyclerBinding) this.contentView;
        RecyclerView recyclerView3 = recyclerView;
        if (contentView2 != null) {
            recyclerView3 = contentView2.recyclerView;
        }
        if (recyclerView3 != null) {
            this.getActivity();
            // 1 is LinearLayoutManager.VERTICAL and false means not reversed, so rows run top to
            // bottom in list order.
            recyclerView3.setLayoutManager(new LinearLayoutManager(view.getContext(), 1, false));
        }
        final FrameRecyclerBinding contentView3 = (FrameRecyclerBinding) this.contentView;
        if (contentView3 != null) {
            final RecyclerView recyclerView4 = contentView3.recyclerView;
            if (recyclerView4 != null) {
                EditTextUtil.configure(recyclerView4);
            }
        }
    }

    /**
     * Set by the main screen for an agenda module: the user's agenda groups, which are the items
     * the list shows, the module's parent id and the container the chosen group's schedule loads
     * into.
     */
    public ArrayList getGroups() {
        return items;
    }

    public void setGroups(ArrayList groups) {
        items = groups;
    }

    /**
     * Both ids are public so the creator can fill them before the fragment is shown; within this
     * class only parentId is read, through getComponentId.
     */
    public int parentId;
    public int containerId;

    /**
     * The agenda module's parent id, label and description, which a chosen group's agenda screen
     * carries over.
     */
    public final int getComponentId() {
        return parentId;
    }

    /**
     * Delegates to the inherited getLabel().
     */
    public final String getComponentType() {
        return getLabel();
    }

    /**
     * Delegates to the inherited getDescription().
     */
    public final String getComponentTitle() {
        return getDescription();
    }
}
