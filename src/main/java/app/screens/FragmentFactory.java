package app.screens;

import java.util.ArrayList;

public class FragmentFactory {
    // Bit 0 of the mask selects the default position, bit 1 the default item list
    public static GalleryListFragment createFragment$default(FragmentFactory galleryListFragmentCompanion, int i, ArrayList arrayList, String str, String str2, int i2) {
        if ((i2 & 1) != 0) {
            i = -2;
        }
        if ((i2 & 2) != 0) {
            arrayList = null;
        }
        galleryListFragmentCompanion.getClass();
        // Fields are set directly on the new fragment, with str as titleText and str2 as
        // messageText. Example: mask 3 gives lastPosition -2 and null galleryItems.
        GalleryListFragment galleryListFragment = new GalleryListFragment();
        galleryListFragment.lastPosition = i;
        galleryListFragment.galleryItems = arrayList;
        galleryListFragment.titleText = str;
        galleryListFragment.messageText = str2;
        return galleryListFragment;
    }

    /**
     * The gallery fragment for a position and items, as createFragment$default builds it (same
     * mask).
     */
    public static GalleryListFragment createFragment(FragmentFactory galleryListFragmentCompanion, int i, ArrayList arrayList, String str, String str2, int i2) {
        return createFragment$default(galleryListFragmentCompanion, i, arrayList, str, str2, i2);
    }
}
