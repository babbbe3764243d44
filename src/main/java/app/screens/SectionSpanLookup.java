/*
 * Gives a two-column gallery grid its span sizes. Header rows, and the first row when a message is
 * shown, take both columns; other items take one. It reads the fragment's message text and lists
 * on every call, so span sizes follow the current data.
 */
package app.screens;

import java.util.ArrayList;
import java.util.Collection;

import app.serial.AppUtils;
import androidx.recyclerview.widget.GridLayoutManager;

public final class SectionSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final GalleryListFragment data;

    public SectionSpanLookup(GalleryListFragment galleryFragment) {
        super();
        this.data = galleryFragment;
    }

    @Override // GridLayoutManager.SpanSizeLookup
    public final int getSpanSize(int i) {
        GalleryListFragment galleryFragment = this.data;
        boolean hasMessage = AppUtils.isNotNullOrEmpty(galleryFragment.messageText);
        int spanCount = 2;
        if (hasMessage) {
            Collection headers = galleryFragment.headerItems;
            if (headers == null || headers.isEmpty()) {
                Collection items = galleryFragment.galleryItems;
                // When a message is set but both lists are null or empty, the header count is zero
                // and every position gets span 1.
                if (items == null || items.isEmpty()) {
                    ArrayList list = galleryFragment.headerItems;
                    return i >= (list != null ? list.size() : 0) ? 1 : spanCount;
                }
            }
            // the message row spans the full width
            if (i == 0) {
                return 2;
            }
        }
        ArrayList arrayList = galleryFragment.headerItems;
        // Example: with three headers and no message, positions 0 to 2 span 2 and position 3
        // onward spans 1.
        return i >= (arrayList != null ? arrayList.size() : 0) ? 1 : spanCount;
    }
}
