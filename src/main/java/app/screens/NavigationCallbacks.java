package app.screens;

/**
 * f refreshes the feeds unconditionally. g refreshes them only when the result's r code is -1.
 */
public final class NavigationCallbacks implements c.b_2, p2.i_2 {
   public final RssFeedFragment owner;

   public NavigationCallbacks(RssFeedFragment owner) {
      this.owner = owner;
   }

   public final void f() {
      RssFeedFragment owner = this.owner;
      l5.b_2.k(owner, "this$0");
      owner.refreshFeeds();
   }

   public final void g(Object result) {
      c.a_2 activityResult = (c.a_2)result;
      RssFeedFragment owner = this.owner;
      l5.b_2.k(owner, "this$0");
      if (activityResult.r == -1) {
         owner.refreshFeeds();
      }
   }
}
