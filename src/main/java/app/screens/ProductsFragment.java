/*
 * Shows a list of products with pull-to-refresh and an empty-state message. onCreateView inflates
 * the binding into contentView and onDestroyView clears it, so every other access checks for null.
 * onViewCreated sets up the list and wraps ProductAdapter2 after requestHelper in a ConcatAdapter.
 * It then tints the refresh spinner, attaches RefreshAction, and calls refreshData and
 * loadProducts. loadProducts turns the spinner on and starts a ConferenceSyncManager request whose
 * reply goes to ResponseCallback code 15; loadData separately launches EmptyStateUpdateCoroutine
 * in the lifecycle scope.
 */
package app.screens;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.adapters.ProductAdapter2;
import app.handlers.ResponseCallback;
import app.ui.click.ClickDispatcher;
import app.databinding.ProductsBinding;
import app.actions.RefreshAction;
import app.ui2.BaseFragment;
import app.serial.AppUtils;
import common.EmptyViewBinding;
import app.util.EditTextUtil;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ProductsFragment extends BaseFragment<ProductsBinding> {
    public static final ReservedPlaceholder Companion = new ReservedPlaceholder();
    /**
     * Created in onViewCreated over the items list.
     */
    public ProductAdapter2 adapter;
    /**
     * The list handed to the adapter when it is constructed.
     */
    public ArrayList items;

    @Override // app.ui2.BaseFragment
    public final Job loadData() {
        // Returns the Job so the caller can cancel it; the lifecycle scope also cancels it when
        // the fragment is destroyed.
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmptyStateUpdateCoroutine(this, null));
    }

    @Override // app.ui2.BaseFragment, androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        ProductsBinding productsBinding = ProductsBinding.inflate(layoutInflater, viewGroup);
        this.contentView = productsBinding;
        return productsBinding.root;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the binding along with the view, so no view references are held after the view is
        // gone.
        this.contentView = null;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ProductsBinding productsBinding = (ProductsBinding) this.contentView;
        RecyclerView recyclerView;
        if (productsBinding != null && (recyclerView = productsBinding.recyclerView) != null) {
            recyclerView.setHasFixedSize(true);
        }
        ProductsBinding productsBinding2 = (ProductsBinding) this.contentView;
        RecyclerView recyclerView3 = null;
        RecyclerView recyclerView2 = productsBinding2 != null ? productsBinding2.recyclerView : null;
        if (recyclerView2 != null) {
            getContext();
            // Orientation 1 is LinearLayoutManager's vertical layout, not reversed.
            recyclerView2.setLayoutManager(new LinearLayoutManager(view.getContext(), 1, false));
        }
        ProductsBinding productsBinding3 = (ProductsBinding) this.contentView;
        RecyclerView recyclerView4;
        if (productsBinding3 != null && (recyclerView4 = productsBinding3.recyclerView) != null) {
            EditTextUtil.configure(recyclerView4);
        }
        ProductsBinding productsBinding4 = (ProductsBinding) this.contentView;
        EmptyViewBinding emptyViewBinding;
        TextView textView = (productsBinding4 == null || (emptyViewBinding = productsBinding4.emptyView) == null) ? null : (TextView) emptyViewBinding.text;
        if (textView != null) {
            // titleText is shown as HTML; if it converts to null, the centred no_data string is
            // used instead.
            SpannableString htmlToSpannable = AppUtils.htmlToSpannable(null, this.titleText);
            if (htmlToSpannable == null) {
                String string = getString(R.string.no_data);
                htmlToSpannable = AppUtils.centeredHtml(string);
            }
            textView.setText(htmlToSpannable);
        }
        // The adapter gets items, a SearchQueryListener (code 1) and a ClickDispatcher (code 27);
        // the final false is passed as is.
        ProductAdapter2 productAdapter2 = new ProductAdapter2(this.items, new SearchQueryListener(this, 1), new ClickDispatcher(27, this), false);
        this.adapter = productAdapter2;
        ProductsBinding productsBinding5 = (ProductsBinding) this.contentView;
        if (productsBinding5 != null) {
            recyclerView3 = productsBinding5.recyclerView;
        }
        if (recyclerView3 != null) {
            // Order matters in ConcatAdapter: requestHelper's rows come first and the products
            // follow.
            RecyclerView.Adapter[] adapters = new RecyclerView.Adapter[2];
            adapters[0] = this.requestHelper;
            adapters[1] = productAdapter2;
            recyclerView3.setAdapter(new ConcatAdapter(adapters));
        }
        ProductsBinding productsBinding6 = (ProductsBinding) this.contentView;
        SwipeRefreshLayout swipeRefreshLayout2;
        if (productsBinding6 != null && (swipeRefreshLayout2 = productsBinding6.swipeRefresh) != null) {
            int[] iArr = new int[1];
            AppConfig userManager = getUserManager();
            // Falls back to a fixed colour constant when getUserManager returns null.
            iArr[0] = userManager != null ? userManager.colorAccent : -16777216;
            swipeRefreshLayout2.setColorSchemeColors(iArr);
        }
        ProductsBinding productsBinding7 = (ProductsBinding) this.contentView;
        SwipeRefreshLayout swipeRefreshLayout;
        if (productsBinding7 != null && (swipeRefreshLayout = productsBinding7.swipeRefresh) != null) {
            // Pulling to refresh runs RefreshAction code 21.
            swipeRefreshLayout.setOnRefreshListener(new RefreshAction(21, this));
        }
        // refreshData from the base class runs first, then the fetch.
        refreshData();
        loadProducts();
    }

    public final void loadProducts() {
        ProductsBinding productsBinding = (ProductsBinding) this.contentView;
        SwipeRefreshLayout swipeRefreshLayout = productsBinding != null ? productsBinding.swipeRefresh : null;
        if (swipeRefreshLayout != null) {
            // The spinner is shown before the request starts.
            swipeRefreshLayout.setRefreshing(true);
        }
        // The returned handle is stored in firstDisposable; the reply goes to ResponseCallback
        // code 15 together with this fragment.
        this.firstDisposable = new ConferenceSyncManager(getActivity()).fetchFloorPlans(new ResponseCallback(15, this));
    }
}
