package app.screens;

import android.view.View;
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
   /*
    * The toggle's parts under the names the drawer sync reads them by: a the delegate, b the
    * drawer layout, c the arrow, e whether the indicator is on, f whether the missing-navigation
    * warning was logged.
    */
   public final ActionBarDrawerToggle.Delegate a;
   public final DrawerLayout b;
   public final DrawerArrowDrawable c;
   public final boolean e;
   public boolean f;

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
         this.toggleDelegate = new FrameworkToggleDelegate(activity);
      }

      this.drawerLayout = drawerLayout;
      this.arrowDrawable = new DrawerArrowDrawable(this.toggleDelegate.getActionBarThemedContext());
      this.toggleDelegate.getThemeUpIndicator();
      this.a = this.toggleDelegate;
      this.b = drawerLayout;
      this.c = this.arrowDrawable;
      this.e = this.indicatorEnabled;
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

   /**
    * The drawer follows the finger: the arrow shows how far it is open.
    */
   @Override
   public final void onDrawerSlide(View drawerView, float slideOffset) {
      a(Math.min(1.0F, Math.max(0.0F, slideOffset)));
   }

   @Override
   public final void onDrawerOpened(View drawerView) {
      a(1.0F);
      if (this.indicatorEnabled) {
         this.toggleDelegate.setActionBarDescription(0);
      }
   }

   @Override
   public final void onDrawerClosed(View drawerView) {
      a(0.0F);
      if (this.indicatorEnabled) {
         this.toggleDelegate.setActionBarDescription(0);
      }
   }

   @Override
   public final void onDrawerStateChanged(int newState) {
   }
}
