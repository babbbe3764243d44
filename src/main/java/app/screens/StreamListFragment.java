/*
 * Shows a list of streams in a ListView under a pull-to-refresh layout, with an empty-state text.
 * onCreateView builds the binding and stores it in contentView; onViewCreated then reads that
 * binding to attach the adapter, set the empty text, color the spinner and add the refresh
 * listener, and last calls refreshData. loadData launches FetchStreamsJob in the lifecycle scope.
 * Every view step checks the binding for null, so it is skipped when no binding exists.
 */
package app.screens;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;

import app.actions.RefreshAction;
import app.adapters.RankedListAdapter;
import app.databinding.StreamListBinding;
import app.serial.AppUtils;
import app.ui2.BaseFragment;
import common.EmptyViewBinding;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class StreamListFragment extends BaseFragment<StreamListBinding> {
   public static final EmptyMarker Companion = new EmptyMarker();
   /**
    * Created in onViewCreated with an empty list; null before then.
    */
   public RankedListAdapter adapter;
   /**
    * List written by LoadGroupsJob from the session store's stream query.
    */
   public ArrayList streams;

   /**
    * The FetchStreamsJob is tied to the fragment's lifecycle scope, so it is cancelled when the
    * fragment's lifecycle ends.
    */
   public Job loadData() {
      return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchStreamsJob(this, null));
   }

   /**
    * missingId is advanced before each child lookup, so the exception below names whichever
    * required view was not found first.
    */
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(2131558544, container, false);
      int missingId = 2131362200;
      View emptyView = ViewBindings.findChildViewById(view, 2131362200);
      if (emptyView != null) {
         EmptyViewBinding emptyBinding = EmptyViewBinding.bind(emptyView);
         missingId = 2131362519;
         ListView list = (ListView)ViewBindings.findChildViewById(view, 2131362519);
         if (list != null) {
            missingId = 2131362840;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(view, 2131362840);
            if (refreshLayout != null) {
               // The inflated root is cast to ConstraintLayout, so the layout's root must be one.
               StreamListBinding binding = new StreamListBinding((ConstraintLayout)view, emptyBinding, list, refreshLayout);
               this.contentView = binding;
               ConstraintLayout root = binding.root;
               Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
               return root;
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      // Reached only when a required child is absent; the message carries that view's resource
      // name.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // The adapter starts empty and is attached before any data is loaded.
      RankedListAdapter adapter = this.adapter = new RankedListAdapter(this.getActivity(), true, new ArrayList<>());
      StreamListBinding binding = (StreamListBinding)this.contentView;
      ListView list;
      if (binding != null) {
         list = binding.list;
      } else {
         list = null;
      }

      // A null binding or list leaves the adapter unattached.
      if (list != null) {
         list.setAdapter(adapter);
      }

      StreamListBinding textBinding = (StreamListBinding)this.contentView;
      EmptyViewBinding empty;
      TextView text;
      if (textBinding != null && (empty = textBinding.empty) != null) {
         text = (TextView)empty.text;
      } else {
         text = null;
      }

      if (text != null) {
         // titleText is converted from HTML first; when that gives null, a centered default string
         // is shown instead.
         SpannableString message = AppUtils.htmlToSpannable(null, this.titleText);
         text.setText(message == null ? AppUtils.centeredHtml(this.getString(2131951903)) : message);
      }

      StreamListBinding colorBinding = (StreamListBinding)this.contentView;
      if (colorBinding != null) {
         SwipeRefreshLayout refreshLayout = colorBinding.refreshLayout;
         if (refreshLayout != null) {
            // The spinner color comes from the app settings' accent color, or from a color
            // resource when settings are not loaded yet.
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            AppConfig settings = app.getSettings();
            int color;
            if (settings != null) {
               color = settings.colorAccent;
            } else {
               MKApp fallbackApp = MKApp.instance;
               Intrinsics.checkNotNull(fallbackApp);
               color = ContextCompat.getColor(fallbackApp, 2131099684);
            }

            refreshLayout.setColorSchemeColors(color);
         }
      }

      StreamListBinding listenerBinding = (StreamListBinding)this.contentView;
      if (listenerBinding != null) {
         SwipeRefreshLayout refreshLayout = listenerBinding.refreshLayout;
         if (refreshLayout != null) {
            // Pulling down the list triggers the RefreshAction bound to this fragment.
            refreshLayout.setOnRefreshListener(new RefreshAction(27, this));
         }
      }

      // Called last, after the adapter and listeners are in place.
      this.refreshData();
   }
}
