package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.applandeo.materialcalendarview.CalendarView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;

import common.EmptyViewBinding;

/**
 * Holds a calendar screen: header, search input, two buttons, two frame containers, a tab strip
 * with pager, and a refreshable empty-state view.
 */
public final class ConstraintCalendarBinding {
    public final ImageView imageView;
    public final TextInputEditText searchInput;
    public final MaterialButton firstButton, secondButton;
    public final EmptyViewBinding content;
    public final ConstraintLayout headerLayout;
    public final ViewPager2 pager;
    public final FrameLayout firstContainer, secondContainer;
    public final CalendarView calendarView;
    public final TabLayout tabLayout;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * The root is not stored. firstButton/secondButton and firstContainer/secondContainer share
     * types and are matched by position, so a swapped pair compiles unnoticed.
     */
    public ConstraintCalendarBinding(ConstraintLayout rootLayout, ImageView imageView,
            MaterialButton firstButton, MaterialButton secondButton,
            ConstraintLayout headerLayout, CalendarView calendarView,
            TextInputEditText searchInput, EmptyViewBinding content, FrameLayout firstContainer,
            FrameLayout secondContainer, SwipeRefreshLayout refreshLayout, TabLayout tabLayout,
            ViewPager2 pager) {
        this.imageView = imageView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.headerLayout = headerLayout;
        this.calendarView = calendarView;
        this.searchInput = searchInput;
        this.content = content;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.refreshLayout = refreshLayout;
        this.tabLayout = tabLayout;
        this.pager = pager;
    }


    /** The refresh layout, read as swipeRefresh by the agenda screen. */
    public SwipeRefreshLayout getSwipeRefresh() {
        return refreshLayout;
    }
}
