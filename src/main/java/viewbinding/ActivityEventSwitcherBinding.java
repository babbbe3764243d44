package viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import pl.elnobex.mkonferencja.R;

/**
 * Holds the views of the event switcher screen: one tab per saved event group above a pager of
 * group lists. The pager is reachable as pager and as viewPager.
 */
public final class ActivityEventSwitcherBinding {
    public final LinearLayout root;
    public final TabLayout tabs;
    public final ViewPager2 pager, viewPager;

    public ActivityEventSwitcherBinding(LinearLayout root, TabLayout tabs, ViewPager2 pager) {
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
        this.viewPager = pager;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ActivityEventSwitcherBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityEventSwitcherBinding inflate(LayoutInflater layoutInflater,
            ViewGroup parent, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_event_switcher, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Looks up each child; a missing one throws, naming its id. */
    public static ActivityEventSwitcherBinding bind(View view) {
        int id = R.id.tabLayout;
        TabLayout tabLayout = ViewBindings.findChildViewById(view, id);
        if (tabLayout != null) {
            id = R.id.viewPager;
            ViewPager2 viewPager2 = ViewBindings.findChildViewById(view, id);
            if (viewPager2 != null) {
                return new ActivityEventSwitcherBinding((LinearLayout) view, tabLayout, viewPager2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
