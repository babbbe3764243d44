package app.screens;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import pl.elnobex.mkonferencja.model.TagKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both callbacks end in owner.subscribeUpdates(), whichever one fires. onActivityResult ignores the value it is
 * given.
 */
public final class RefreshListener implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final GalleryListFragment owner;
    /** The product list of kind 1; null for the gallery. */
    public ProductListFragment productList;
    public int kind;

    public RefreshListener(GalleryListFragment galleryFragment) {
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

    /** The screen of kinds 0 (tag ranking), 2 (search), 3 (articles) and 4 (schedule); null otherwise. */
    public Object screen;

    public RefreshListener(int kind, TagFragment tagFragment) {
        this.owner = null;
        this.kind = kind;
        this.screen = tagFragment;
    }

    public RefreshListener(int kind, SearchFragment searchFragment) {
        this.owner = null;
        this.kind = kind;
        this.screen = searchFragment;
    }

    public RefreshListener(int kind, ArticleListFragment articleListFragment) {
        this.owner = null;
        this.kind = kind;
        this.screen = articleListFragment;
    }

    public RefreshListener(int kind, ScheduleFragment scheduleFragment) {
        this.owner = null;
        this.kind = kind;
        this.screen = scheduleFragment;
    }

    /** Kind 8: the meeting time slots, which reload after the screen they opened returns. */
    public RefreshListener(int kind, app.invitation2.TimeSlotsFragment timeSlotsFragment) {
        this.owner = null;
        this.kind = kind;
        this.screen = timeSlotsFragment;
    }

    /**
     * Reloads the screen: the selected tag's ranking, the search agenda, the article list or the
     * schedule.
     */
    private void refreshScreen() {
        switch (kind) {
            case 0:
                TagFragment tagFragment = (TagFragment) screen;
                TagKt tagKt = tagFragment.selectedTag;
                Intrinsics.checkNotNull(tagKt);
                tagFragment.loadRanking(tagKt.id);
                return;
            case 2:
                ((SearchFragment) screen).reloadData();
                return;
            case 3:
                ((ArticleListFragment) screen).refreshList();
                return;
            case 8:
                ((app.invitation2.TimeSlotsFragment) screen).refreshData();
                return;
            default:
                ((ScheduleFragment) screen).refresh();
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        if (screen != null) {
            refreshScreen();
            return;
        }
        if (productList != null) {
            productList.reloadProducts();
            return;
        }
        ActivityResult it = (ActivityResult) obj;
        GalleryListFragmentCompanion galleryListFragmentCompanion = GalleryListFragment.Companion;
        GalleryListFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.subscribeUpdates();
    }

    @Override
    public final void onRefresh() {
        if (screen != null) {
            refreshScreen();
            return;
        }
        if (productList != null) {
            productList.reloadProducts();
            return;
        }
        GalleryListFragmentCompanion galleryListFragmentCompanion = GalleryListFragment.Companion;
        GalleryListFragment owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.subscribeUpdates();
    }
}
