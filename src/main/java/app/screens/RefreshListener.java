package app.screens;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both callbacks end in owner.subscribeUpdates(), whichever one fires. onActivityResult ignores the value it is
 * given.
 */
public final class RefreshListener implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final GalleryFragment owner;
    /** The product list of kind 1; null for the gallery. */
    public ProductListFragment productList;
    public int kind;

    public RefreshListener(GalleryFragment galleryFragment) {
        this.owner = galleryFragment;
    }

    /**
     * Kind 1: the product list, which both callbacks reload through reloadProducts.
     */
    public RefreshListener(int kind, ProductListFragment productListFragment) {
        this.owner = null;
        this.kind = kind;
        this.productList = productListFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        if (productList != null) {
            productList.reloadProducts();
            return;
        }
        ActivityResult it = (ActivityResult) obj;
        GalleryListFragmentCompanion galleryListFragmentCompanion = GalleryFragment.Companion;
        GalleryFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.subscribeUpdates();
    }

    @Override
    public final void onRefresh() {
        if (productList != null) {
            productList.reloadProducts();
            return;
        }
        GalleryListFragmentCompanion galleryListFragmentCompanion = GalleryFragment.Companion;
        GalleryFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.subscribeUpdates();
    }
}
