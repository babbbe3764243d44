/*
 * Runnable that turns on the swipe-refresh spinner of an RssFeedFragment. The index picks a
 * branch, and every branch turns the spinner on.
 */
package app.screens;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.RefreshBinding;
import app.ui2.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshRunnable implements Runnable {
   public final int index;
   public final RssFeedFragment owner;

   public RefreshRunnable(RssFeedFragment owner, int index) {
      this.index = index;
      this.owner = owner;
   }

   public final void run() {
      int index = this.index;
      SwipeRefreshLayout layout = null;
      BaseFragment fragment = this.owner;
      // Index 0 and every other value run the same steps.
      switch(index) {
      case 0: {
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         // contentView is read when the runnable runs, so a view destroyed before then yields null
         // and nothing happens.
         RefreshBinding binding = (RefreshBinding)fragment.contentView;
         if (binding != null) {
            layout = binding.refreshLayout;
         }

         if (layout != null) {
            layout.setRefreshing(true);
         }

         return;
      }
      default: {
         Intrinsics.checkNotNullParameter(fragment, "this$0");
         RefreshBinding binding = (RefreshBinding)fragment.contentView;
         if (binding != null) {
            layout = binding.refreshLayout;
         }

         if (layout != null) {
            layout.setRefreshing(true);
         }

         return;
      }
      }
   }
}
