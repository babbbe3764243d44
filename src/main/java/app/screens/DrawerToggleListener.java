package app.screens;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import pl.elnobex.mkonferencja.fragments.NavigationDrawerFragment;

/**
 * Keeps the toggle's arrow drawable in step with the drawer slide offset.
 */
public final class DrawerToggleListener implements Q0.c_2 {
   public final g.j_2 arrowDrawable;
   public final boolean enabled;
   public final DrawerLayout drawerLayout;
   public final NavigationDrawerFragment fragment;
   public final boolean indicatorEnabled;
   public boolean opened;
   public final f.d_2 toggleDelegate;

   public DrawerToggleListener(DrawerLayout drawerLayout, NavigationDrawerFragment fragment, FragmentActivity activity) {
      this.fragment = fragment;
      this.enabled = true;
      this.indicatorEnabled = true;
      this.opened = false;
      // Uses the activity's own toggle delegate when it supplies one, and otherwise builds a
      // default delegate on the activity.
      if (activity instanceof f.e_2) {
         this.toggleDelegate = ((f.e_2)activity).getDrawerToggleDelegate();
      } else {
         this.toggleDelegate = new f.g_2(0, activity);
      }

      this.drawerLayout = drawerLayout;
      this.arrowDrawable = new g.j_2(this.toggleDelegate.p());
      this.toggleDelegate.l();
   }

   public final void a(float offset) {
      g.j_2 drawable = this.arrowDrawable;
      // Mirror the arrow once the drawer is fully open, restore it when fully closed
      if (offset == 1.0F) {
         // The flag is changed and redrawn only on an actual state change, so repeated callbacks
         // at the same end cost nothing.
         if (!drawable.i) {
            drawable.i = true;
            drawable.invalidateSelf();
         }
      } else if (offset == 0.0F) {
         if (drawable.i) {
            drawable.i = false;
            drawable.invalidateSelf();
         }
      }

      // The offset is stored on every change, after the mirror flag for the two ends has been
      // settled.
      if (drawable.j != offset) {
         drawable.j = offset;
         drawable.invalidateSelf();
      }
   }
}
