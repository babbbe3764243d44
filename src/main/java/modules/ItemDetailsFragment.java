package modules;

import app.screens.ItemFactory;
import app.screens.StaticPageFragment;

/**
 * The single-page modules of the main menu (types 18 and 30): one static page of the event, or
 * (isGroup) a page group, shown by a StaticPageFragment.
 */
public final class ItemDetailsFragment {

    private ItemDetailsFragment() {
    }

    public static StaticPageFragment newInstance(int containerId, String title, int pageId, int layoutMode, int selectedPageId, boolean isGroup) {
        return ItemFactory.create(containerId, title, pageId, layoutMode, selectedPageId, isGroup);
    }
}
