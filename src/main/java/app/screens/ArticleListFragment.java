/*
 * Shows a refreshable RecyclerView list inside a ConstraintLayout that also holds an empty-state
 * text view. onCreateView builds the view binding. onViewCreated then fills the empty-state text,
 * puts the base class's requestHelper adapter ahead of a StreamAdapter, and hooks up
 * pull-to-refresh. onResume reloads the data through refreshList each time the screen comes back.
 * Every later step reads the binding stored in this.binding and skips its work when the binding or
 * a view inside it is null, while loadData runs a separate coroutine in the scope from
 * ViewStyler.getScope.
 */
package app.screens;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.adapters.StreamAdapter;
import app.databinding.ConstraintRecyclerRefreshBinding;
import common.EmptyViewBinding;
import app.handlers.ActionHandler;
import app.network.callbacks.UserService;
import app.serial.AppUtils;
import app.util.EditTextUtil;
import styling.ViewStyler;
import app.ui2.BaseFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ArticleListFragment extends BaseFragment<ConstraintRecyclerRefreshBinding> {
   public static final ListCompanion Companion = new ListCompanion();
   /**
    * Created anew in every onViewCreated and placed second in the ConcatAdapter, so its rows
    * follow the requestHelper rows.
    */
   public StreamAdapter adapter;

   @Override
   public final Job loadData() {
      // Launches LoadArticleListCoroutine with the default start, so it is scheduled at once; the
      // returned Job lets the caller cancel or wait for it.
      return BuildersKt.launch(ViewStyler.getScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadArticleListCoroutine(this, null));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(2131558571, group, false);
      // id is advanced before each lookup, so the exception below names the first view that is
      // missing.
      int id = 2131362200;
      View emptyView = ViewBindings.findChildViewById(view, 2131362200);
      if (emptyView != null) {
         EmptyViewBinding content = EmptyViewBinding.bind(emptyView);
         id = 2131362513;
         RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362513);
         if (recyclerView != null) {
            id = 2131362833;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131362833);
            if (refreshLayout != null) {
               ConstraintRecyclerRefreshBinding binding = new ConstraintRecyclerRefreshBinding((ConstraintLayout) view, content, recyclerView, refreshLayout);
               this.binding = binding;
               return binding.root;
            }
         }
      }

      // Reached when any of the three child views is absent; for example, a missing RecyclerView
      // leaves id at the recycler's id, and that resource name goes into the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Runs on every resume, including the first one after onViewCreated, so the list is reloaded
      // each time the screen becomes visible again.
      this.refreshList();
   }

   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, bundle);
      ConstraintRecyclerRefreshBinding binding = (ConstraintRecyclerRefreshBinding) this.binding;
      RecyclerView recyclerView = null;
      EmptyViewBinding content;
      TextView textView;
      if (binding != null && (content = binding.content) != null) {
         textView = (TextView) content.text;
      } else {
         textView = null;
      }

      if (textView != null) {
         String title = this.titleText;
         SpannableString text;
         // Falls back to the centered default string when there is no title or when
         // htmlToSpannable gives no result for it.
         if (title == null || (text = AppUtils.htmlToSpannable(null, title)) == null) {
            text = AppUtils.centeredHtml(this.getString(2131951903));
         }

         textView.setText(text);
      }

      ActionHandler handler = new ActionHandler(28, this);
      // The adapter gets an ActionHandler bound to this fragment; it must exist before the
      // ConcatAdapter below is built from it.
      this.adapter = new StreamAdapter(handler);
      ConstraintRecyclerRefreshBinding binding1 = (ConstraintRecyclerRefreshBinding) this.binding;
      if (binding1 != null) {
         RecyclerView list = binding1.recyclerView;
         if (list != null) {
            list.setHasFixedSize(false);
         }
      }

      ConstraintRecyclerRefreshBinding binding2 = (ConstraintRecyclerRefreshBinding) this.binding;
      if (binding2 != null) {
         RecyclerView list = binding2.recyclerView;
         if (list != null) {
            EditTextUtil.configure(list);
         }
      }

      ConstraintRecyclerRefreshBinding binding3 = (ConstraintRecyclerRefreshBinding) this.binding;
      if (binding3 != null) {
         recyclerView = binding3.recyclerView;
      }

      if (recyclerView != null) {
         StreamAdapter streamAdapter = this.adapter;
         // Order matters: requestHelper's items come before the stream items in the combined list.
         RecyclerView.Adapter[] adapters = {this.requestHelper, streamAdapter};
         recyclerView.setAdapter(new ConcatAdapter(adapters));
      }

      // Called only after the combined adapter is attached to the RecyclerView.
      this.clearItems();
      ConstraintRecyclerRefreshBinding binding4 = (ConstraintRecyclerRefreshBinding) this.binding;
      if (binding4 != null) {
         SwipeRefreshLayout refreshLayout = binding4.refreshLayout;
         if (refreshLayout != null) {
            // A swipe on the refresh layout goes to a RefreshListener built with this fragment.
            refreshLayout.setOnRefreshListener(new RefreshListener(3, this));
         }
      }
   }

   /**
    * Turns on the refresh spinner first, then subscribes through the settings manager to
    * UserService.getGroupsArray with a ResponseCallback for this fragment; the new handle
    * overwrites whatever firstDisposable held.
    */
   public final void refreshList() {
      ConstraintRecyclerRefreshBinding binding = (ConstraintRecyclerRefreshBinding) this.binding;
      SwipeRefreshLayout refreshLayout;
      if (binding != null) {
         refreshLayout = binding.refreshLayout;
      } else {
         refreshLayout = null;
      }

      if (refreshLayout != null) {
         refreshLayout.setRefreshing(true);
      }

      this.firstDisposable = this.getSettingsManager().subscribe(UserService.getGroupsArray(), new ResponseCallback(1, this));
   }

   /**
    * The message shown above the list when it has rows.
    */
   public final String getEmptyMessage() {
      // Returns the base class's messageText, which is separate from the titleText used for the
      // empty-state text in onViewCreated.
      return messageText;
   }
}
