package app.screens;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes for the gallery's two-column grid, the name the gallery screen gives them; the rule is
 * SectionSpanLookup's.
 */
public final class GallerySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SectionSpanLookup lookup;

    public GallerySpanSizeLookup(GalleryListFragment galleryListFragment) {
        super();
        this.lookup = new SectionSpanLookup(galleryListFragment);
    }

    @Override // GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int position) {
        return lookup.getSpanSize(position);
    }
}
