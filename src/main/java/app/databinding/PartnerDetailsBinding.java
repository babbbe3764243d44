package app.databinding;

import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the partner details screen: a tab strip over a pager of detail pages.
 */
public final class PartnerDetailsBinding {
    public final RelativeLayout root;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public PartnerDetailsBinding(RelativeLayout root, TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
