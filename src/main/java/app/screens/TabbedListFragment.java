/*
 * Builds a tabbed screen whose pages come from whichever of five modules the app config enables,
 * with the tabs and the pager linked by TabLayoutMediator. onCreateView binds the layout by hand
 * and fails at once when a required view is absent. onViewCreated colours the spinner and the tab
 * strip. It then either builds the tabs immediately or, when module 118, 121 or 122 is on, shows
 * the spinner and first asks the server for module data.
 */
package app.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.progressindicator.BaseProgressIndicator;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;

import app.ui2.BaseFragment;
import app.databinding.ConstraintTabPagerBinding;
import app.handlers.ContentPagerAdapter;
import app.handlers.ResponseCallback;
import common.EmptyViewBinding;
import model.TabItem;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import tabs.TabTitleStrategy;

public final class TabbedListFragment extends BaseFragment<ConstraintTabPagerBinding> {
    public static final TabbedListFragmentCompanion Companion = new TabbedListFragmentCompanion();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(2131558563, group, false);
        // id always holds the view being looked up, so the exception below names the first one not
        // found; with no tab strip, for example, the message names the tab layout's resource.
        int id = 2131362200;
        View emptyView = ViewBindings.findChildViewById(view, 2131362200);
        if (emptyView != null) {
            // The empty view only has to exist; its binding is not kept.
            EmptyViewBinding.bind(emptyView);
            id = 2131362690;
            CircularProgressIndicator indicator = (CircularProgressIndicator) ViewBindings.findChildViewById(view, 2131362690);
            if (indicator != null) {
                id = 2131362856;
                TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(view, 2131362856);
                if (tabs != null) {
                    id = 2131363152;
                    ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, 2131363152);
                    if (pager != null) {
                        ConstraintLayout root;
                        binding = new ConstraintTabPagerBinding(root = (ConstraintLayout) view, indicator, tabs, pager);
                        return root;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returns null.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ConstraintTabPagerBinding views = this.binding;
        if (views != null) {
            BaseProgressIndicator progress = views.progress;
            if (progress != null) {
                MKApp app = MKApp.instance;
                AppConfig config = app.getConfig();
                int color;
                // Both colours come from the app config when there is one, and from colour
                // resources otherwise.
                if (config != null) {
                    color = config.primaryColor;
                } else {
                    MKApp context = MKApp.instance;
                    color = ContextCompat.getColor(context, 2131099684);
                }
                progress.setIndicatorColor(color);
            }
        }
        ConstraintTabPagerBinding tabViews = this.binding;
        if (tabViews != null) {
            View tabs = tabViews.tabs;
            if (tabs != null) {
                MKApp app = MKApp.instance;
                AppConfig config = app.getConfig();
                int color;
                if (config != null) {
                    color = config.backgroundColor;
                } else {
                    MKApp context = MKApp.instance;
                    color = ContextCompat.getColor(context, 2131100481);
                }
                tabs.setBackgroundColor(color);
            }
        }
        // Modules 118, 121 and 122 need data from the server before the tabs are built
        AppConfig config = getConfig();
        // Tabs are built right away only when none of modules 118, 121 and 122 is on; a missing
        // config counts as none of them being on.
        if (config == null || !config.hasModule(118)) {
            AppConfig secondConfig = getConfig();
            if (secondConfig == null || !secondConfig.hasModule(121)) {
                AppConfig thirdConfig = getConfig();
                if (thirdConfig == null || !thirdConfig.hasModule(122)) {
                    setupTabs();
                    return;
                }
            }
        }
        ConstraintTabPagerBinding progressViews = this.binding;
        View progress;
        if (progressViews != null) {
            progress = progressViews.progress;
        } else {
            progress = null;
        }
        if (progress != null) {
            // The spinner is made visible while the module data is fetched, and the fetch's
            // subscription is kept in firstDisposable.
            progress.setVisibility(0);
        }
        firstDisposable = getApi().fetchModuleData(new ResponseCallback(26, this));
    }

    public final void setupTabs() {
        // Tabs are added in a fixed order, and each keeps its own id whichever others are present;
        // with only modules 121 and 119 on, for example, the tabs are ids 1 and 3 at positions 0
        // and 1.
        ArrayList list = new ArrayList<>();
        AppConfig config = getConfig();
        if (config != null && config.hasModule(118)) {
            String string = getString(2131952090);
            list.add(new TabItem(0L, string));
        }
        AppConfig secondConfig = getConfig();
        if (secondConfig != null && secondConfig.hasModule(121)) {
            String string = getString(2131952402);
            list.add(new TabItem(1L, string));
        }
        AppConfig thirdConfig = getConfig();
        if (thirdConfig != null && thirdConfig.hasModule(122)) {
            String string = getString(2131952405);
            list.add(new TabItem(2L, string));
        }
        AppConfig fourthConfig = getConfig();
        if (fourthConfig != null && fourthConfig.hasModule(119)) {
            String string = getString(2131952403);
            list.add(new TabItem(3L, string));
        }
        AppConfig fifthConfig = getConfig();
        if (fifthConfig != null && fifthConfig.hasModule(120)) {
            String string = getString(2131952404);
            list.add(new TabItem(4L, string));
        }
        ConstraintTabPagerBinding views = this.binding;
        ViewPager2 pager = null;
        ViewPager2 offscreenPager;
        if (views != null) {
            offscreenPager = views.pager;
        } else {
            offscreenPager = null;
        }
        if (offscreenPager != null) {
            // One page on each side of the current one is kept built.
            offscreenPager.setOffscreenPageLimit(1);
        }
        ConstraintTabPagerBinding adapterViews = this.binding;
        if (adapterViews != null) {
            pager = adapterViews.pager;
        }
        if (pager != null) {
            // The adapter gets the same list as the title strategy, so the page and the tab at
            // each position match.
            pager.setAdapter(new ContentPagerAdapter(this, list, this));
        }
        ConstraintTabPagerBinding tabViews = this.binding;
        ConstraintTabPagerBinding pagerViews = this.binding;
        TabTitleStrategy strategy = new TabTitleStrategy(list);
        // The binding must exist here, because these reads are not checked.
        TabLayout tabs = tabViews.tabs;
        ViewPager2 tabPager = pagerViews.pager;
        // The mediator is attached only after the pager has its adapter, which attach requires.
        new TabLayoutMediator(tabs, tabPager, strategy).attach();
    }
}
