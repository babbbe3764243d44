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

    public RefreshListener(GalleryFragment galleryFragment) {
        this.owner = galleryFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult it = (ActivityResult) obj;
        GalleryListFragmentCompanion galleryListFragmentCompanion = GalleryFragment.Companion;
        GalleryFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.subscribeUpdates();
    }

    @Override
    public final void onRefresh() {
        GalleryListFragmentCompanion galleryListFragmentCompanion = GalleryFragment.Companion;
        GalleryFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.subscribeUpdates();
    }
}
