/*
 * One pager adapter serves four screens, chosen by the constructor: kind 0 for the event switcher,
 * 1 for partner details, 2 for meeting time slots and 3 for the meetings fragment. Page count,
 * page fragments and ids are all read from the owner's fields at call time. Kind 3 uses each
 * meeting date as the page's stable id and checks ids against that list; the other kinds use the
 * position as id and accept any id inside the current count. Kinds 2 and 3 also record each
 * fragment they create in the owner.
 */
package app.handlers;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import kotlin.jvm.internal.Intrinsics;

import app.ui2.BaseFragment;
import app.invitation2.MeetingsFragment;
import app.invitation2.TimeSlotsFragmentCompanion;
import app.invitation2.TimeSlotsFragment;
import app.meeting.MeetingMode;
import entity.Partner;
import app.screens.EventDetailsFragment;
import app.screens.FragmentFactory;
import app.screens.GalleryListFragment;
import app.screens.GameInfoCompanion;
import app.screens.GroupListFragment;
import app.screens.MaterialFragmentCompanion;
import app.screens.MaterialFragment;
import app.meeting.coroutines.TimeSlotsPageCompanion;
import app.meeting.coroutines.TimeSlotsPageFragment;
import media.encoder.EncoderTask;
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;
import pl.elnobex.mkonferencja.activities.PartnerDetailsActivity;
import pl.elnobex.mkonferencja.meeting.MeetingTimeSlotsActivity;

public final class ScreenPagerAdapter extends FragmentStateAdapter {
    // Selects which owner type this adapter pages for.
    public final int kind;
    /**
     * Each method casts this to the owner type that matches kind.
     */
    public final Object owner;

    /**
     * Pages inside a fragment rather than an activity; this constructor always sets kind 3.
     */
    public ScreenPagerAdapter(MeetingsFragment meetingsFragment, Fragment fragment) {
        super(fragment);
        this.kind = 3;
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        this.owner = meetingsFragment;
    }

    @Override
    public final boolean containsItem(long j) {
        switch (this.kind) {
            case 3:
                return ((MeetingsFragment) this.owner).meetingDates.contains(j);
            default:
                return j >= 0 && j < getItemCount();
        }
    }

    @Override
    public final Fragment createFragment(int i) {
        BaseFragment baseFragment;
        BaseFragment empty;
        switch (this.kind) {
            case 0:
                // Kind 0 has a single page: a group list with no group id.
                GroupListFragment.Companion.getClass();
                GroupListFragment groupListFragment = new GroupListFragment();
                groupListFragment.groupId = null;
                return groupListFragment;
            case 1:
                // The page layout follows getItemCount. Position 0 is the details fragment, and
                // position 1 is the materials list when hasMaterials is 1. Any other position 1 or
                // 2 gets a GalleryListFragment built from items, and anything else falls back to
                // details. With hasMaterials 1 and hasParticipants 1 there are 3 pages: details,
                // materials, gallery.
                PartnerDetailsActivity partnerDetailsActivity = (PartnerDetailsActivity) this.owner;
                if (i == 0) {
                    GameInfoCompanion gameInfoCompanion = EventDetailsFragment.Companion;
                    Partner partner2 = partnerDetailsActivity.partner;
                    gameInfoCompanion.getClass();
                    EventDetailsFragment eventDetailsFragment2 = new EventDetailsFragment();
                    eventDetailsFragment2.conference = partner2;
                    empty = eventDetailsFragment2;
                } else if (partnerDetailsActivity.hasMaterials != 1 || i != 1) {
                    if (i == 1 || i == 2) {
                        FragmentFactory fragmentFactory = GalleryListFragment.Companion;
                        ArrayList<String> arrayList = partnerDetailsActivity.items;
                        // The page works on a copy of items, so it does not share the activity's
                        // list.
                        baseFragment = FragmentFactory.createFragment(fragmentFactory, 0, new ArrayList<>(arrayList), null, null, 1);
                    } else {
                        GameInfoCompanion gameInfoCompanion2 = EventDetailsFragment.Companion;
                        Partner partner3 = partnerDetailsActivity.partner;
                        gameInfoCompanion2.getClass();
                        EventDetailsFragment eventDetailsFragment3 = new EventDetailsFragment();
                        eventDetailsFragment3.conference = partner3;
                        baseFragment = eventDetailsFragment3;
                    }
                    empty = baseFragment;
                } else {
                    MaterialFragmentCompanion materialCompanion = MaterialFragment.Companion;
                    List<String> list = partnerDetailsActivity.materials;
                    // materials must be non-null whenever hasMaterials is 1, or this throws.
                    Intrinsics.checkNotNull(list);
                    ArrayList materialsCopy = new ArrayList<>(list);
                    materialCompanion.getClass();
                    MaterialFragment materialFragment = new MaterialFragment();
                    empty = materialFragment;
                    materialFragment.items = materialsCopy;
                    empty.titleText = null;
                    empty.messageText = null;
                }
                return empty;
            case 2:
                TimeSlotsPageCompanion timeSlotsPageCompanion = TimeSlotsPageFragment.Companion;
                MeetingTimeSlotsActivity meetingTimeSlotsActivity = (MeetingTimeSlotsActivity) this.owner;
                // Pages are editable only in NewMeetingMode.
                boolean z = meetingTimeSlotsActivity.mode == MeetingMode.NewMeetingMode;
                // slotTimes decides both the page count and the day each page shows, taken from
                // the same position.
                long longValue = ((Number) meetingTimeSlotsActivity.slotTimes.get(i)).longValue();
                ArrayList arrayList2 = meetingTimeSlotsActivity.items;
                List list2 = meetingTimeSlotsActivity.timeSlots;
                ArrayList arrayList3 = meetingTimeSlotsActivity.meetings;
                EncoderTask encoderTask = new EncoderTask(i, 7, meetingTimeSlotsActivity);
                timeSlotsPageCompanion.getClass();
                TimeSlotsPageFragment timeSlotsPageFragment = new TimeSlotsPageFragment();
                timeSlotsPageFragment.editable = z;
                timeSlotsPageFragment.dayMillis = longValue;
                // These lists are assigned by reference, so the page and the activity see the same
                // list objects.
                timeSlotsPageFragment.bookedIds = arrayList2;
                timeSlotsPageFragment.selectedIds = list2;
                timeSlotsPageFragment.emptyAction = encoderTask;
                timeSlotsPageFragment.slotRanges = arrayList3;
                // The activity keeps each created page under its position.
                meetingTimeSlotsActivity.fragments.put(i, timeSlotsPageFragment);
                return timeSlotsPageFragment;
            default:
                TimeSlotsFragmentCompanion timeSlotsCompanion = TimeSlotsFragment.Companion;
                MeetingsFragment meetingsFragment = (MeetingsFragment) this.owner;
                long longValue2 = ((Number) meetingsFragment.meetingDates.get(i)).longValue();
                String str4 = meetingsFragment.titleText;
                String str5 = meetingsFragment.messageText;
                timeSlotsCompanion.getClass();
                TimeSlotsFragment timeSlotsFragment = new TimeSlotsFragment();
                // Milliseconds become whole seconds as an int. For example, 1,700,000,000,000
                // becomes 1,700,000,000.
                timeSlotsFragment.dayStart = (int) (longValue2 / 1000);
                timeSlotsFragment.titleText = str4;
                timeSlotsFragment.messageText = str5;
                // Every created page is appended to meetingTimes.
                meetingsFragment.meetingTimes.add(timeSlotsFragment);
                return timeSlotsFragment;
        }
    }

    @Override
    public final int getItemCount() {
        Object obj = this.owner;
        switch (this.kind) {
            case 0:
                return 1;
            case 1:
                PartnerDetailsActivity partnerDetailsActivity = (PartnerDetailsActivity) obj;
                // The count is one details page plus hasMaterials plus hasParticipants. For
                // example, 1 + 1 + 0 gives 2 pages.
                return partnerDetailsActivity.hasMaterials + 1 + partnerDetailsActivity.hasParticipants;
            case 2:
                return ((MeetingTimeSlotsActivity) obj).slotTimes.size();
            default:
                return ((MeetingsFragment) obj).meetingDates.size();
        }
    }

    @Override
    public final long getItemId(int i) {
        switch (this.kind) {
            case 3:
                return ((Number) ((MeetingsFragment) this.owner).meetingDates.get(i)).longValue();
            default:
                return i;
        }
    }

    /**
     * Event switcher owner: kind 0, which always has exactly one page.
     */
    public ScreenPagerAdapter(EventSwitcherActivity eventSwitcherActivity, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.kind = 0;
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        this.owner = eventSwitcherActivity;
    }

    /**
     * Partner details owner: kind 1, whose page count depends on the hasMaterials and
     * hasParticipants flags.
     */
    public ScreenPagerAdapter(PartnerDetailsActivity partnerDetailsActivity, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.kind = 1;
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        this.owner = partnerDetailsActivity;
    }

    /**
     * Meeting time slots owner: kind 2, with one page per entry in slotTimes.
     */
    public ScreenPagerAdapter(MeetingTimeSlotsActivity meetingTimeSlotsActivity, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.kind = 2;
        Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
        this.owner = meetingTimeSlotsActivity;
    }
}
