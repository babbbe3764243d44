/*
 * Holds the views of the calendar agenda layout and builds that holder either by inflating the
 * layout or by binding an already inflated root. inflate creates the view tree and hands it to
 * bind, which looks up each required child by id in a fixed order and wraps the empty-state
 * TextView in an EmptyViewBinding. Only after every lookup succeeds does bind construct the holder
 * and set its root. Several getters return the same fields under other names: getEmptyLayout and
 * getEmptyView give one object, and getSwipeRefresh gives refreshLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBindings;
import pl.elnobex.mkonferencja.R;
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
 * Every final field is set once in the constructor; root is the one non-final field and is filled
 * in afterwards by bind.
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
     * Stores every view argument except rootLayout; root stays null here, so a holder built
     * directly through this constructor answers null from getRoot until something assigns root.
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

    /** The root view, set by inflate and bind. */
    public ConstraintLayout root;

    public ConstraintLayout getRoot() {
        return root;
    }

    /** The empty-state holder, under the names the agenda screen reads it by. */
    public EmptyViewBinding getEmptyLayout() {
        return content;
    }

    /**
     * Returns the same content object as getEmptyLayout, so state set through either name is seen
     * through the other.
     */
    public EmptyViewBinding getEmptyView() {
        return content;
    }

    /** The container of the day pages, whose background the agenda screen colours. */
    public FrameLayout getFrameContainer() {
        return firstContainer;
    }

    public static ConstraintCalendarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then adding the view by hand leaves attachment to
        // the caller; parent may be null only when attachToParent is false, since addView is then
        // called on it.
        View root = inflater.inflate(R.layout.constraint_calendar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Requires rootView to be a ConstraintLayout that contains all twelve child views; the cast at
     * the end throws ClassCastException otherwise.
     */
    public static ConstraintCalendarBinding bind(View rootView) {
        // id always holds the last id looked up, so when a lookup returns null and control falls
        // out of the nesting it names the first missing view: if the image and first button are
        // found but R.id.secondButton is not, the message ends with that view's resource name.
        int id = R.id.imageView;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.agendaFirstButton;
            MaterialButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton != null) {
                id = R.id.secondButton;
                MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
                if (secondButton != null) {
                    id = R.id.headerLayout;
                    ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                    if (headerLayout != null) {
                        id = R.id.agendaCalendar;
                        CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
                        if (calendarView != null) {
                            id = R.id.agendaSearch;
                            TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
                            if (searchInput != null) {
                                id = R.id.emptyView;
                                // The empty-state view is found as a plain TextView and wrapped by
                                // EmptyViewBinding.bind before the remaining lookups run.
                                TextView emptyView = ViewBindings.findChildViewById(rootView, id);
                                if (emptyView != null) {
                                    EmptyViewBinding content = EmptyViewBinding.bind(emptyView);
                                    id = R.id.agendaFirstContainer;
                                    FrameLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
                                    if (firstContainer != null) {
                                        id = R.id.agendaSecondContainer;
                                        FrameLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
                                        if (secondContainer != null) {
                                            id = R.id.refreshLayout;
                                            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (refreshLayout != null) {
                                                id = R.id.tabLayout;
                                                TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (tabLayout != null) {
                                                    id = R.id.agendaPager;
                                                    ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
                                                    if (pager != null) {
                                                        ConstraintCalendarBinding binding = new ConstraintCalendarBinding((ConstraintLayout) rootView,
                                                                imageView, firstButton, secondButton, headerLayout, calendarView, searchInput,
                                                                content, firstContainer, secondContainer, refreshLayout, tabLayout, pager);
                                                        // root is assigned after construction because the
                                                        // constructor does not keep its rootLayout argument.
                                                        binding.root = (ConstraintLayout) rootView;
                                                        return binding;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id into
        // its package:type/name form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
