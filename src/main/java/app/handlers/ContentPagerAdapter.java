/*
 * Serves as a ViewPager2 adapter in one of three modes fixed by the constructor: type 0 pages Item
 * photos for zooming, type 1 pages agenda groups as item lists for an AgendaFragment, and type 2
 * pages tabs by TabItem id. getItemId and containsItem give FragmentStateAdapter stable keys, so
 * they must agree: any id returned for a position has to be accepted by containsItem while that
 * page exists. createFragment builds a page from the element at a position. In type 1,
 * onBindViewHolder with payloads refreshes an already attached page in place instead of building a
 * new one.
 */
package app.handlers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.model.AgendaGroup;
import model.TabItem;
import app.screens.AgendaFragment;
import app.screens.EmptyContract;
import app.screens.GroupsFragment;
import app.screens.GroupsRankingFragment;
import app.screens.ItemListFragment;
import app.screens.NotificationListCompanion;
import app.screens.RankingFragment;
import app.screens.StreamListFragment;
import app.screens.TabbedListFragment;
import app.screens.TagFragment;
import app.screens.ZoomImageFragment;
import app.serial.AppUtils;
import app.json.JsonUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.model.Item;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.adapter.FragmentViewHolder;

public final class ContentPagerAdapter extends FragmentStateAdapter {
    /**
     * Mode set by the constructor: 0 for photos, 1 for agenda groups, 2 for tabs; every switch in
     * this class branches on it.
     */
    public final int type;
    /**
     * Its runtime type depends on the mode: AgendaFragment in type 1, TabbedListFragment in type
     * 2, EmptyContract in type 0; only type 1 reads it in this class.
     */
    public final Object owner;
    /**
     * Elements are Item, AgendaGroup or TabItem depending on type. Type 1 starts with its own
     * empty list, and this class never adds to it.
     */
    public final List items;

    public ContentPagerAdapter(AgendaFragment agendaFragment, Fragment fragment) {
        super(fragment);
        this.type = 1;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.owner = agendaFragment;
        this.items = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        int i = this.type;
        List list = this.items;
        switch (i) {
            case 0:
                // Type 0 may hold a null list, which counts as zero pages here, while
                // createFragment still requires it to be non-null.
                return AppUtils.sizeOrZero(list);
            case 1:
                return list.size();
            default:
                return list.size();
        }
    }

    @Override
    public final long getItemId(int i) {
        int i2 = this.type;
        List list = this.items;
        switch (i2) {
            case 1:
                return ((AgendaGroup) list.get(i)).groupId;
            case 2:
                return ((TabItem) list.get(i)).id;
            default:
                // Type 0 uses the position itself as the id, which is why containsItem accepts
                // exactly the range 0 to count minus one.
                return (long) i;
        }
    }

    @Override
    public final boolean containsItem(long j) {
        int i = this.type;
        boolean z = false;
        Iterable iterable = this.items;
        switch (i) {
            case 1:
                boolean z2 = iterable instanceof Collection;
                // An empty collection skips the scan and returns false.
                if (!z2 || !((Collection) iterable).isEmpty()) {
                    Iterator it = iterable.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            // The first group whose groupId equals the id ends the scan with true.
                            if (((AgendaGroup) it.next()).groupId == j) {
                                z = true;
                                break;
                            }
                        } else {
                            return z;
                        }
                    }
                }
                return z;
            case 2:
                Object obj = null;
                Iterator it2 = iterable.iterator();
                while (it2.hasNext()) {
                    Object next = it2.next();
                    if (((TabItem) next).id == j) {
                        obj = next;
                        break;
                    }
                }
                // A null match means no tab has that id. Example: tabs with ids 0, 1 and 4 make
                // containsItem(4) true and containsItem(2) false.
                if (((TabItem) obj) != null) {
                    z = true;
                }
                return z;
            default:
                // Example: with 3 photos, ids 0, 1 and 2 are kept, while 3 and -1 are not.
                if (j < 0 || j >= ((long) getItemCount())) {
                    return false;
                }
                return true;
        }
    }

    @Override
    public final Fragment createFragment(int i) {
        Object obj;
        int i2 = this.type;
        List list = this.items;
        switch (i2) {
            case 0:
                ZoomImageFragment.Companion companion = ZoomImageFragment.Companion;
                Intrinsics.checkNotNull(list);
                String str = ((Item) list.get(i)).photo;
                // A missing photo gives the zoom page an empty string rather than null.
                if (str == null) {
                    str = "";
                }
                companion.getClass();
                ZoomImageFragment zoomImageFragment = new ZoomImageFragment();
                zoomImageFragment.imageUrl = str;
                return zoomImageFragment;
            case 1:
                obj = list.get(i);
                Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
                AgendaGroup agendaGroup = (AgendaGroup) obj;
                NotificationListCompanion companion2 = ItemListFragment.Companion;
                ArrayList arrayList = agendaGroup.items;
                // owner is an AgendaFragment only in type 1. The page copies its favourites flag, and
                // its tabPosition as sortMode, at creation time only.
                AgendaFragment agendaFragment = (AgendaFragment) this.owner;
                boolean z = agendaFragment.hasError;
                int i3 = agendaFragment.tabPosition;
                companion2.getClass();
                ItemListFragment itemListFragment = new ItemListFragment();
                itemListFragment.sortMode = i3;
                itemListFragment.items = arrayList;
                // showAltEmptyText takes hasError only at creation; onBindViewHolder with payloads
                // updates it on a live page later.
                itemListFragment.showAltEmptyText = z;
                return itemListFragment;
            default:
                obj = list.get(i);
                long j = ((TabItem) obj).id;
                // The tab id, not its position, picks the page class, so a tab keeps its page type
                // wherever it sits. Ids 0 to 4 map to fixed fragments, and any other id, such as
                // 7, falls back to GroupsRankingFragment.
                if (j == 0) {
                    StreamListFragment.Companion.getClass();
                    return new StreamListFragment();
                } else if (j == 1) {
                    RankingFragment.Companion.getClass();
                    return new RankingFragment();
                } else if (j == 2) {
                    TagFragment.Companion.getClass();
                    return new TagFragment();
                } else if (j == 3) {
                    GroupsRankingFragment.Companion.getClass();
                    return new GroupsRankingFragment();
                } else if (j == 4) {
                    GroupsFragment.Companion.getClass();
                    return new GroupsFragment();
                } else {
                    GroupsRankingFragment.Companion.getClass();
                    return new GroupsRankingFragment();
                }
        }
    }

    @Override
    public final void onBindViewHolder(FragmentViewHolder fragmentViewHolder, int i, List list) {
        ItemListFragment itemListFragment;
        Fragment fragment;
        List list2 = this.items;
        Object obj = this.owner;
        switch (this.type) {
            case 1:
                Intrinsics.checkNotNullParameter(list, "payloads");
                // With no payloads this is an ordinary full bind through the two-argument
                // overload.
                if (list.isEmpty()) {
                    onBindViewHolder(fragmentViewHolder, i);
                    return;
                }
                // The tag is built from "f" and the holder's stable item id, then compared with
                // the tags of fragments already attached.
                String fragmentTag = JsonUtils.fragmentTag("f", fragmentViewHolder.getItemId());
                AgendaFragment agendaFragment = (AgendaFragment) obj;
                FragmentActivity activity = agendaFragment.getActivity();
                FragmentManager fragmentManager;
                List fragments;
                // If there is no activity or no fragment list, no page is found and the code falls
                // through to a full bind.
                if (activity != null && (fragmentManager = activity.getSupportFragmentManager()) != null
                        && (fragments = fragmentManager.getFragments()) != null) {
                    fragment = null;
                    // The page fragment is looked up among the children of every top-level fragment.
                    for (Fragment parentFragment : (Iterable<Fragment>) fragments) {
                        List childFragments = parentFragment.getChildFragmentManager().getFragments();
                        Intrinsics.checkNotNullExpressionValue(childFragments, "getFragments(...)");
                        for (Fragment fragment2 : (Iterable<Fragment>) childFragments) {
                            // The loop does not stop at a match, so when several children carry
                            // the tag, the last one found wins.
                            if (Intrinsics.areEqual(fragment2.getTag(), fragmentTag)) {
                                fragment = fragment2;
                            }
                        }
                    }
                } else {
                    fragment = null;
                }
                if (fragment != null) {
                    // A found fragment that is not an ItemListFragment is left as it is, and no
                    // full bind follows.
                    if (fragment instanceof ItemListFragment) {
                        itemListFragment = (ItemListFragment) fragment;
                    } else {
                        itemListFragment = null;
                    }
                    if (itemListFragment != null) {
                        itemListFragment.showAltEmptyText = agendaFragment.hasError;
                    }
                    if (itemListFragment != null) {
                        // Pushes the group's current items into the live page instead of creating
                        // a new fragment.
                        itemListFragment.showItems(((AgendaGroup) list2.get(i)).items);
                        return;
                    }
                    return;
                }
                // No attached fragment carries the tag, so the normal bind runs.
                onBindViewHolder(fragmentViewHolder, i);
                return;
            default:
                // Types 0 and 2 ignore payloads and always do a full bind.
                onBindViewHolder(fragmentViewHolder, i);
                return;
        }
    }

    /**
     * Type 2: the given tab list becomes items directly, without a copy.
     */
    public ContentPagerAdapter(TabbedListFragment tabbedListFragment, ArrayList arrayList, Fragment fragment) {
        super(fragment);
        this.type = 2;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.owner = tabbedListFragment;
        this.items = arrayList;
    }

    /**
     * Type 0: the photo list may be null, which getItemCount treats as empty.
     */
    public ContentPagerAdapter(FragmentActivity fragmentActivity, List list, EmptyContract emptyContract) {
        super(fragmentActivity);
        this.type = 0;
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        Intrinsics.checkNotNullParameter(emptyContract, "zoomImageListener");
        this.items = list;
        this.owner = emptyContract;
    }
}
