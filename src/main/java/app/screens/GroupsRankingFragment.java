/*
 * Shows a refreshable ranking of user groups in a ListView. onCreateView builds the binding.
 * onViewCreated installs a LeaderboardAdapter over an empty JSONArray, sets the empty-state text,
 * the refresh colour and the refresh listener, and then calls loadRanking. loadRanking posts a
 * BannerRunnable on the refresh layout and sends an asynchronous request for the groups ranking,
 * keeping the call in firstDisposable. All steps read the binding in this.binding and skip views
 * that are null.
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
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import org.json.JSONArray;

import app.actions.RefreshAction;
import app.adapters.LeaderboardAdapter;
import app.databinding.ConstraintListRefreshBinding;
import common.EmptyViewBinding;
import app.handlers.ResponseCallback;
import okhttp3.Call;
import app.network.callbacks.DataRequestListener;
import app.network.callbacks.UserService;
import app.serial.AppUtils;
import tasks.BannerRunnable;
import app.ui2.BaseFragment;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.AppConfig;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class GroupsRankingFragment extends BaseFragment<ConstraintListRefreshBinding> {
   public static final GroupsRankingCompanion Companion = new GroupsRankingCompanion();
   public LeaderboardAdapter adapter;

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(2131558545, group, false);
      // id is advanced before each lookup, so the exception below names the first view that is
      // missing.
      int id = 2131362200;
      View emptyView = ViewBindings.findChildViewById(view, 2131362200);
      if (emptyView != null) {
         EmptyViewBinding content = EmptyViewBinding.bind(emptyView);
         id = 2131362519;
         ListView list = (ListView) ViewBindings.findChildViewById(view, 2131362519);
         if (list != null) {
            id = 2131362840;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, 2131362840);
            if (refreshLayout != null) {
               ConstraintListRefreshBinding binding = new ConstraintListRefreshBinding((ConstraintLayout) view, content, list, refreshLayout);
               this.binding = binding;
               ConstraintLayout root = binding.root;
               Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
               return root;
            }
         }
      }

      // Reached when the empty view, the list or the refresh layout is absent.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void onViewCreated(View view, Bundle bundle) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, bundle);
      // Starting from an empty array means the list shows zero rows until the adapter's items are
      // replaced.
      JSONArray array = new JSONArray();
      FragmentActivity activity = this.getActivity();
      LeaderboardAdapter leaderboardAdapter = new LeaderboardAdapter(activity);
      leaderboardAdapter.items = array;
      this.adapter = leaderboardAdapter;
      ConstraintListRefreshBinding binding = (ConstraintListRefreshBinding) this.binding;
      ListView list;
      if (binding != null) {
         list = binding.list;
      } else {
         list = null;
      }

      if (list != null) {
         list.setAdapter(leaderboardAdapter);
      }

      ConstraintListRefreshBinding binding1 = (ConstraintListRefreshBinding) this.binding;
      EmptyViewBinding content;
      TextView textView;
      if (binding1 != null && (content = binding1.content) != null) {
         textView = (TextView) content.text;
      } else {
         textView = null;
      }

      if (textView != null) {
         // When htmlToSpannable returns null, the centered default string is shown instead.
         SpannableString text = AppUtils.htmlToSpannable(null, this.titleText);
         textView.setText(text == null ? AppUtils.centeredHtml(this.getString(2131951903)) : text);
      }

      ConstraintListRefreshBinding binding2 = (ConstraintListRefreshBinding) this.binding;
      if (binding2 != null) {
         SwipeRefreshLayout refreshLayout = binding2.refreshLayout;
         if (refreshLayout != null) {
            MKApp.Companion.getClass();
            MKApp app = MKApp.instance;
            // checkNotNull throws if the application instance has not been set.
            Intrinsics.checkNotNull(app);
            AppConfig config = app.getSettings();
            int color;
            // Prefers the accent colour from the app settings; without settings, the colour comes
            // from a colour resource.
            if (config != null) {
               color = config.colorAccent;
            } else {
               MKApp app1 = MKApp.instance;
               Intrinsics.checkNotNull(app1);
               color = ContextCompat.getColor(app1, 2131099684);
            }

            refreshLayout.setColorSchemeColors(color);
         }
      }

      ConstraintListRefreshBinding binding3 = (ConstraintListRefreshBinding) this.binding;
      if (binding3 != null) {
         SwipeRefreshLayout refreshLayout = binding3.refreshLayout;
         if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new RefreshAction(28, this));
         }
      }

      // Runs last, after the adapter and the refresh listener are in place.
      this.loadRanking();
   }

   public final void loadRanking() {
      ConstraintListRefreshBinding binding = (ConstraintListRefreshBinding) this.binding;
      if (binding != null) {
         View refreshLayout = binding.refreshLayout;
         if (refreshLayout != null) {
            // post queues the runnable on the view's message queue instead of running it now.
            refreshLayout.post(new BannerRunnable(23, this));
         }
      }

      // Each call builds a new UserService for the current activity.
      ApiManager service = new UserService(this.getActivity());
      ResponseCallback handler = new ResponseCallback(24, this);
      MKApp.Companion.getClass();
      MKApp app = MKApp.instance;
      Intrinsics.checkNotNull(app);
      // The URL is the stored credentials' base URL, then /user-groups-ranking.json, then
      // ApiManager's query parameters; checkNotNull above throws if the app instance is missing.
      Call call = service.request(app.getCredentials().getBaseUrl() + "/user-groups-ranking.json" + ApiManager.getQueryParams());
      // enqueue runs the OkHttp call asynchronously; the outcome goes to a DataRequestListener
      // built with the service and the ResponseCallback.
      call.enqueue(new DataRequestListener(service, handler, 2));
      // The Call replaces any earlier handle in firstDisposable, so a second loadRanking keeps
      // only the newest call.
      this.firstDisposable = call;
   }
}
