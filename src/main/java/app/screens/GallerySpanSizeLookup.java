package app.screens;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import databinding.GalleryBinding;

/**
 * Span sizes for the gallery's two-column grid. The list shows the banner, then the header rows,
 * then the gallery items: banner and header rows take both columns, gallery items take one.
 */
public final class GallerySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GalleryListFragment fragment;

    public GallerySpanSizeLookup(GalleryListFragment galleryListFragment) {
        super();
        this.fragment = galleryListFragment;
    }

    @Override // GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        GalleryListFragment fragment = this.fragment;
        GalleryBinding views = fragment.binding;
        RecyclerView.Adapter all = views != null && views.recyclerView != null ? views.recyclerView.getAdapter() : null;
        RecyclerView.Adapter items = fragment.galleryAdapter;
        // Every row ahead of the gallery items (banner and headers) is full width.
        int fullWidthRows = (all != null ? all.getItemCount() : 0) - (items != null ? items.getItemCount() : 0);
        // Example: a banner row and two headers give positions 0 to 2 a span of 2, and position 3
        // onward a span of 1.
        return position < fullWidthRows ? 2 : 1;
    }
}
