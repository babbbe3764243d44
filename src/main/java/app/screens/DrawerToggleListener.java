package app.screens;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import pl.elnobex.mkonferencja.fragments.NavigationDrawerFragment;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/**
 * Keeps the toggle's arrow drawable in step with the drawer slide offset.
 */
public final class DrawerToggleListener implements DrawerLayout.DrawerListener {
   public final DrawerArrowDrawable arrowDrawable;
   public final boolean enabled;
   public final DrawerLayout drawerLayout;
   public final NavigationDrawerFragment fragment;
   public final boolean indicatorEnabled;
   public boolean opened;
   public final ActionBarDrawerToggle.Delegate toggleDelegate;

   public DrawerToggleListener(DrawerLayout drawerLayout, NavigationDrawerFragment fragment, FragmentActivity activity) {
      this.fragment = fragment;
      this.enabled = true;
      this.indicatorEnabled = true;
      this.opened = false;
      // Uses the activity's own toggle delegate when it supplies one, and otherwise builds a
      // default delegate on the activity.
      if (activity instanceof ActionBarDrawerToggle.DelegateProvider) {
         this.toggleDelegate = ((ActionBarDrawerToggle.DelegateProvider)activity).getDrawerToggleDelegate();
      } else {
         this.toggleDelegate = new ActionBarDrawerToggle.FrameworkActionBarDelegate(activity);
      }

      this.drawerLayout = drawerLayout;
      this.arrowDrawable = new DrawerArrowDrawable(this.toggleDelegate.getActionBarThemedContext());
      this.toggleDelegate.getThemeUpIndicator();
   }

   public final void a(float offset) {
      DrawerArrowDrawable drawable = this.arrowDrawable;
      // Mirror the arrow once the drawer is fully open, restore it when fully closed
      if (offset == 1.0F) {
         // The flag is changed and redrawn only on an actual state change, so repeated callbacks
         // at the same end cost nothing.
         drawable.setVerticalMirror(true);
      } else if (offset == 0.0F) {
         drawable.setVerticalMirror(false);
      }

      // The offset is stored on every change, after the mirror flag for the two ends has been
      // settled.
      drawable.setProgress(offset);
   }
}
