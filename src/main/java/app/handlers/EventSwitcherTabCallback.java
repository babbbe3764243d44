/*
 * Supplies tab titles for the event switcher's TabLayoutMediator and reloads its pages.
 * onConfigureTab labels each tab with one shared all-events string, or with a conference-group
 * name, shortened when long, plus a " DEV" marker when the group's guid contains a hyphen. It
 * falls back to a default string when the label ends up empty. refreshItems walks the view pager's
 * adapter and reloads each GroupListFragment it holds.
 */
package app.handlers;

import android.text.TextUtils;

import app.util.FragmentHelpers;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.model.ConferenceGroup;
import androidx.recyclerview.widget.RecyclerView;
import app.screens.GroupListFragment;
import viewbinding.ActivityEventSwitcherBinding;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.tabs.TabLayout;
import kotlin.text.StringsKt;
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;

public final class EventSwitcherTabCallback implements TabLayoutMediator.TabConfigurationStrategy {

    public final EventSwitcherActivity activity;

    public EventSwitcherTabCallback(EventSwitcherActivity activity) { this.activity = activity; }

    @Override public final void onConfigureTab(TabLayout.Tab tab, int position) {
        EventSwitcherCompanion companion = EventSwitcherActivity.Companion;
        EventSwitcherActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        // In all-events mode every tab, whatever its position, gets the same resource string, and
        // the events list is not read.
        if (!activity.allEventsMode) {
            ConferenceGroup group = (ConferenceGroup) FragmentHelpers.getChecked(activity.events, position, "get(...)");

            String name = group.name;
            // With no name the label is only the marker: a guid containing "-" gives " DEV",
            // otherwise "", and the default string below is used.
            if (TextUtils.isEmpty(name)) {
                String guid = group.guid;
                Intrinsics.checkNotNullExpressionValue(guid, "guid");
                name = StringsKt.contains(guid, "-", false) ? " DEV" : "";
            } else {
                Intrinsics.checkNotNullExpressionValue(name, "name");
                // Names over 30 characters keep their first 25 and gain "...", so a 40-character
                // name becomes 28 characters before the marker is added; a name of exactly 30
                // stays whole.
                if (name.length() > 30) {
                    String prefix = name.substring(0, 25);
                    Intrinsics.checkNotNullExpressionValue(prefix, "substring(...)");
                    name = prefix.concat("...");
                }

                String guid = group.guid;
                Intrinsics.checkNotNullExpressionValue(guid, "guid");
                name = FragmentHelpers.concat(name, StringsKt.contains(guid, "-", false) ? " DEV" : "");
            }

            // An empty name with a hyphen-free guid ends up here as "" and gets the default label.
            if (name.length() == 0) {
                tab.setText(activity.getString(2131951752));
            } else {
                tab.setText(name);
            }
        } else {
            tab.setText(activity.getString(2131951749));
        }
    }

    public final void refreshItems() {
        EventSwitcherCompanion companion = EventSwitcherActivity.Companion;
        EventSwitcherActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");

        ActivityEventSwitcherBinding eventSwitcherBinding = activity.binding;
        EventPagerAdapter pagerAdapter = null;
        if (eventSwitcherBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        RecyclerView.Adapter adapter = ((ViewPager2) eventSwitcherBinding.viewPager).getAdapter();
        // Any other adapter, or none at all, leaves pagerAdapter null and turns the refresh into a
        // no-op.
        if (adapter instanceof EventPagerAdapter) {
            pagerAdapter = (EventPagerAdapter) adapter;
        }

        if (pagerAdapter != null) {
            // Each fragment held by the adapter is reloaded in list order.
            for (GroupListFragment fragment : (ArrayList<GroupListFragment>) pagerAdapter.fragments) {
                fragment.reload();
            }
        }
    }

    /** Reloads every page (as refreshItems); the name the sort settings call after a change. */
    public final void refresh() {
        refreshItems();
    }
}
