/*
 * Lets ActionBarDrawerToggle drive the plain framework ActionBar of an activity. Each method
 * fetches the activity's action bar afresh and, when there is none, does nothing or falls back to
 * the activity itself.
 */
package app.screens;

import android.app.Activity;
import android.app.ActionBar;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBarDrawerToggle;

/**
 * The drawer toggle's access to the action bar of an activity that does not provide its own
 * (not an AppCompat one): the framework action bar's up indicator and home description.
 */
public final class FrameworkToggleDelegate implements ActionBarDrawerToggle.Delegate {
    public final Activity activity;

    public FrameworkToggleDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
        // With no action bar both the indicator and its description are skipped.
        ActionBar actionBar = this.activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(upDrawable);
            actionBar.setHomeActionContentDescription(contentDescRes);
        }
    }

    @Override
    public final void setActionBarDescription(int contentDescRes) {
        ActionBar actionBar = this.activity.getActionBar();
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(contentDescRes);
        }
    }

    @Override
    public final Drawable getThemeUpIndicator() {
        // Reads homeAsUpIndicator from the action bar style resolved in the themed context, so the
        // drawable follows the bar's theme rather than the activity's.
        TypedArray attributes = getActionBarThemedContext().obtainStyledAttributes(null, new int[]{android.R.attr.homeAsUpIndicator}, android.R.attr.actionBarStyle, 0);
        Drawable indicator = attributes.getDrawable(0);
        attributes.recycle();
        return indicator;
    }

    @Override
    public final Context getActionBarThemedContext() {
        ActionBar actionBar = this.activity.getActionBar();
        // Without an action bar the activity itself serves as the context.
        return actionBar != null ? actionBar.getThemedContext() : this.activity;
    }

    @Override
    public final boolean isNavigationVisible() {
        ActionBar actionBar = this.activity.getActionBar();
        // True only when an action bar exists and its display options include home as up.
        return actionBar != null && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }
}
