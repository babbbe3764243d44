/*
 * Holds a tabbed pager screen's views, a circular progress indicator, a TabLayout and a
 * ViewPager2, under both generic names and the tabbed list's names.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;

public final class ConstraintTabPagerBinding {
    public final CircularProgressIndicator progressIndicator;

    public final TabLayout tabLayout;

    public final ViewPager2 pager;

    /** The progress indicator and tab strip under the names the tabbed list uses. */
    public final CircularProgressIndicator progress;
    public final TabLayout tabs;

    /**
     * progress and tabs are the same objects as progressIndicator and tabLayout, and rootLayout is
     * not kept.
     */
    public ConstraintTabPagerBinding(ConstraintLayout rootLayout,
            CircularProgressIndicator progressIndicator, TabLayout tabLayout, ViewPager2 pager) {
        this.progressIndicator = progressIndicator;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.progress = progressIndicator;
        this.tabs = tabLayout;
    }

}
