package app.screens;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both callbacks end in owner.refreshData(), whichever one fires: a pull-to-refresh and a result
 * from the screen the gallery launched. onActivityResult ignores the value it is given.
 */
public final class GalleryRefreshCallback implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final GalleryListFragment owner;

    public GalleryRefreshCallback(GalleryListFragment galleryListFragment) {
        this.owner = galleryListFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult it = (ActivityResult) obj;
        GalleryListFragmentCompanion galleryListFragmentCompanion = GalleryListFragment.Companion;
        GalleryListFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.refreshData();
    }

    @Override
    public final void onRefresh() {
        GalleryListFragmentCompanion galleryListFragmentCompanion = GalleryListFragment.Companion;
        GalleryListFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.refreshData();
    }
}
