/*
 * Runs one of two UI tasks for the navigation drawer fragment, chosen by actionId. Action 0 brings
 * the drawer toggle in line with whether the drawer is open, calling the toggle's a with 1.0 or
 * 0.0. When the toggle's e flag is set, it also passes the toggle's DrawerArrowDrawable to the
 * delegate as the up indicator. Any other id hides the floating action button of the fragment's
 * binding.
 */
package app.screens;

import android.util.Log;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.databinding.ConstraintFabBinding;
import pl.elnobex.mkonferencja.fragments.NavigationDrawerFragment;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public final class DrawerSyncRunnable implements Runnable {
    public final int actionId;
    public final NavigationDrawerFragment fragment;

    public DrawerSyncRunnable(NavigationDrawerFragment fragment, int actionId) {
        this.actionId = actionId;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (actionId) {
            case 0: {
                // Syncs the toggle indicator with the current drawer state
                DrawerToggleListener toggle = fragment.drawerToggle;
                DrawerLayout drawerLayout = toggle.b;
                // The same gravity value is checked both times, so the toggle and the indicator
                // branch look at the same drawer.
                boolean drawerOpen = drawerLayout.isDrawerOpen(8388611);
                // Open maps to 1.0 and closed to 0.0, with no in-between position passed here.
                if (drawerOpen) {
                    toggle.a(1.0F);
                } else {
                    toggle.a(0.0F);
                }
                if (toggle.e) {
                    DrawerArrowDrawable slider = toggle.c;
                    boolean drawerViewOpen = drawerLayout.isDrawerOpen(8388611);
                    if (drawerViewOpen) {
                        // The description resources of the up indicator are 0, so the open state selects nothing here.
                    }
                    // f is set after the warning is logged, so while it stays set, later runs skip
                    // the log even if the navigation icon is still hidden.
                    boolean warned = toggle.f;
                    ActionBarDrawerToggle.Delegate activityImpl = toggle.a;
                    if (!warned && !activityImpl.isNavigationVisible()) {
                        Log.w("ActionBarDrawerToggle",
                                "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
                        toggle.f = true;
                    }
                    // This runs even when the navigation icon is hidden; the warning above does
                    // not stop it.
                    activityImpl.setActionBarUpIndicator(slider, 0);
                }
                return;
            }
            default: {
                // A null binding or a null fab makes this task a no-op.
                ConstraintFabBinding binding = (ConstraintFabBinding) fragment.binding;
                if (binding != null) {
                    FloatingActionButton fab = binding.fab;
                    if (fab != null) {
                        fab.hide();
                    }
                }
                return;
            }
        }
    }
}
