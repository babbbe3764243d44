/*
 * Pages one GroupListFragment per conference group held in the owning activity's events list. It
 * reads that list on every call, so the pager follows changes to it. Each page's stable id is the
 * group's rowId, and containsItem checks ids against the same list, so the pager can drop pages
 * whose group has gone. Every created fragment is also collected in the fragments list.
 */
package app.handlers;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import kotlin.jvm.internal.Intrinsics;

import app.model.ConferenceGroup;
import app.screens.EmptyHolder;
import app.screens.GroupListFragment;
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;

public final class EventPagerAdapter extends FragmentStateAdapter {
    public final EventSwitcherActivity activity;
    /**
     * Every fragment that createFragment returns is appended here; this class never removes
     * entries.
     */
    public final ArrayList fragments;

    public EventPagerAdapter(EventSwitcherActivity eventSwitcherActivity, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        this.activity = eventSwitcherActivity;
        this.fragments = new ArrayList();
    }

    @Override
    public final boolean containsItem(long j) {
        Object obj;
        ArrayList arrayList = this.activity.events;
        if (arrayList != null) {
            Iterator it = arrayList.iterator();
            while (true) {
                if (it.hasNext()) {
                    obj = it.next();
                    if (((ConferenceGroup) obj).rowId == j) {
                        break;
                    }
                } else {
                    obj = null;
                    break;
                }
            }
            if (((ConferenceGroup) obj) != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Fragment createFragment(int i) {
        EmptyHolder emptyHolder = GroupListFragment.Companion;
        ArrayList arrayList = this.activity.events;
        Intrinsics.checkNotNull(arrayList);
        String str = ((ConferenceGroup) arrayList.get(i)).guid;
        emptyHolder.getClass();
        GroupListFragment groupListFragment = new GroupListFragment();
        groupListFragment.groupId = str;
        this.fragments.add(groupListFragment);
        return groupListFragment;
    }

    @Override
    public final int getItemCount() {
        ArrayList arrayList = this.activity.events;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public final long getItemId(int i) {
        ArrayList arrayList = this.activity.events;
        Intrinsics.checkNotNull(arrayList);
        return ((ConferenceGroup) arrayList.get(i)).rowId;
    }
}
