package tabs;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import model.TabItem;

/**
 * Names the tabs of a pager after its items: tab i shows the title of item i.
 */
public final class TabTitleStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final List<TabItem> items;

    public TabTitleStrategy(List<TabItem> items) {
        this.items = items;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(this.items.get(position).title);
    }
}
