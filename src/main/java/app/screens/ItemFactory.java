/*
 * Builds a StaticPageFragment by setting its six public fields directly from the arguments, with
 * no arguments bundle, and returns it.
 */
package app.screens;

public final class ItemFactory {
    public static StaticPageFragment create(int containerId, String title, int pageId, int layoutMode, int selectedPageId, boolean isGroup) {
        StaticPageFragment fragment = new StaticPageFragment();
        fragment.title = title;
        fragment.pageId = pageId;
        fragment.layoutMode = layoutMode;
        fragment.containerId = containerId;
        fragment.selectedPageId = selectedPageId;
        fragment.isGroup = isGroup;
        return fragment;
    }
}
