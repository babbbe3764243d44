package app.screens;

/**
 * Both callbacks end in owner.subscribeUpdates(), whichever one fires. g ignores the value it is
 * given.
 */
public final class RefreshListener implements c.b_2, p2.i_2 {
    public final GalleryFragment owner;

    public RefreshListener(GalleryFragment galleryFragment) {
        this.owner = galleryFragment;
    }

    @Override
    public final void g(Object obj) {
        c.a_2 it = (c.a_2) obj;
        GalleryListFragmentCompanion galleryListFragmentCompanion = GalleryFragment.Companion;
        GalleryFragment owner = this.owner;
        l5.b_2.k(owner, "this$0");
        owner.subscribeUpdates();
    }

    @Override
    public final void f() {
        GalleryListFragmentCompanion galleryListFragmentCompanion = GalleryFragment.Companion;
        GalleryFragment owner = this.owner;
        l5.b_2.k(owner, "this$0");
        owner.subscribeUpdates();
    }
}
