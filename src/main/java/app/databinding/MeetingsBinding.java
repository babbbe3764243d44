package app.databinding;

import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of the B2B meetings screen: the day tabs over a pager of time slot pages, the
 * add-time button and floating button, and the choice between local and event time zone.
 */
public final class MeetingsBinding {
    public final ConstraintLayout rootView;
    public final MaterialButton addTime;
    public final FloatingActionButton addTimeFab;
    public final RadioGroup timezoneGroup;
    public final MaterialRadioButton timezoneLocal, timezoneZone;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager, timeSlotsPager;

    /** The pager is also reachable as timeSlotsPager. */
    public MeetingsBinding(ConstraintLayout rootView, MaterialButton addTime,
            FloatingActionButton addTimeFab, RadioGroup timezoneGroup,
            MaterialRadioButton timezoneLocal, MaterialRadioButton timezoneZone,
            TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.addTime = addTime;
        this.addTimeFab = addTimeFab;
        this.timezoneGroup = timezoneGroup;
        this.timezoneLocal = timezoneLocal;
        this.timezoneZone = timezoneZone;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.timeSlotsPager = viewPager;
    }
}
