/*
 * Shows the conferences of one group and opens the one the user picks. onCreateView builds the
 * binding into contentView, and onViewCreated wires the adapter, empty text, layout manager and
 * swipe listener, then registers refreshReceiver for the ACTION_REFRESH_GROUPS broadcast, which
 * onDestroyView unregisters. refresh runs on every resume and starts a group fetch whose result
 * goes to reloadListener; it does nothing while firstDisposable is set. A picked conference goes
 * through openGroup, which either asks for the access code or launches SelectConferenceJob
 * straight away.
 */
package app.screens;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.actions.RefreshAction;
import app.adapters.EventAdapter2;
import app.databinding.GroupListBinding;
import app.handlers.ActionHandler;
import app.handlers.RefreshCallback;
import app.model.Conference;
import app.serial.AppUtils;
import app.ui2.BaseFragment;
import app.ui3.TextPromptDialog;
import app.util.EditTextUtil;
import common.EmptyViewBinding;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewbinding.ViewBindings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import app.receivers.BroadcastHandler;

public final class GroupListFragment extends BaseFragment<GroupListBinding> {
   public static final EmptyHolder Companion = new EmptyHolder();
   /**
    * Group whose conferences are fetched; while it is null, refresh shows the spinner but starts
    * no fetch.
    */
   public String groupId;
   public EventAdapter2 adapter;
   public int position;
   public boolean loading;
   /**
    * App-wide preferences, kept apart from the per-conference ones that openGroup opens under a
    * "config_" name.
    */
   public final EncryptedPrefs publicConfig = new EncryptedPrefs("publicConfig", false);
   /** The same preferences as publicConfig, as the events loader reads them. */
   public final EncryptedPrefs prefs = publicConfig;

   /**
    * Receiver for the refresh broadcast; registered in onViewCreated and unregistered in
    * onDestroyView, so it only listens while the view exists.
    */
   public final BroadcastHandler refreshReceiver = new BroadcastHandler(16, this);
   /**
    * Receives the result of the group fetch started in refresh.
    */
   public final GroupReloadListener reloadListener = new GroupReloadListener(1, this);

   /**
    * Static, so the dialog callback and openConference can share it without holding a reference to
    * this exact fragment.
    */
   public static final void openGroup(GroupListFragment fragment, Conference conference) {
      // Each conference has its own preference file named from its slug, e.g. slug "abc" gives
      // "config_abc", so confirming one code does not unlock others.
      EncryptedPrefs prefs = new EncryptedPrefs("config_" + conference.slug, false);
      // Protected conferences ask for the access code until it has been confirmed once
      if (conference.securedByCode && !prefs.getBoolean("accessCodeConfirmed", false)) {
         // PasswordCheckCallback receives the code the user types and sends it to the server for
         // checking.
         PasswordCheckCallback callback = new PasswordCheckCallback(fragment, conference);
         String neutralLabel = fragment.getString(2131951784);
         String positiveLabel = fragment.getString(2131952307);
         TextPromptDialog dialog = new TextPromptDialog();
         dialog.callback = callback;
         dialog.neutralLabel = neutralLabel;
         dialog.positiveLabel = positiveLabel;
         // The dialog is hosted by the activity's fragment manager under the tag "DialogInput".
         dialog.show(fragment.requireActivity().getSupportFragmentManager(), "DialogInput");
      } else {
         // An open or already confirmed conference is selected at once in a coroutine tied to this
         // fragment's lifecycle.
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectConferenceJob(fragment, conference, null));
      }
   }

   /**
    * The FetchGroupsJob runs in the lifecycle scope, so it is cancelled when the fragment's
    * lifecycle ends.
    */
   public Job loadData() {
      return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchGroupsJob(this, null));
   }

   /**
    * Each required child is looked up in turn and missingId is advanced before each lookup, so the
    * exception below names the first view that is absent.
    */
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      View view = inflater.inflate(2131558540, container, false);
      int missingId = 2131362200;
      View emptyView = ViewBindings.findChildViewById(view, 2131362200);
      if (emptyView != null) {
         EmptyViewBinding emptyBinding = EmptyViewBinding.bind(emptyView);
         missingId = 2131362516;
         RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131362516);
         if (recyclerView != null) {
            missingId = 2131362833;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(view, 2131362833);
            if (refreshLayout != null) {
               GroupListBinding binding = new GroupListBinding((FrameLayout)view, emptyBinding, recyclerView, refreshLayout);
               this.contentView = binding;
               FrameLayout root = binding.root;
               Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
               return root;
            }
         }
      }

      // Reached only when one of the three lookups returned null; the message carries that view's
      // resource name.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public void onDestroyView() {
      // Unregistering here pairs with the registration in onViewCreated, so a recreated view does
      // not leave a second receiver registered.
      super.onDestroyView();
      LocalBroadcastManager.getInstance(this.requireActivity()).unregisterReceiver(this.refreshReceiver);
      // Clearing the binding makes later refresh and setup calls see null and skip their view
      // work.
      this.contentView = null;
   }

   public void onResume() {
      super.onResume();
      // Refetches on every return to the screen, not only on first display.
      this.refresh();
   }

   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      GroupListBinding binding = (GroupListBinding)this.contentView;
      RecyclerView layoutTarget = null;
      EmptyViewBinding empty;
      TextView text;
      // Every step re-reads contentView and checks it for null, so a missing binding skips the
      // step instead of throwing.
      if (binding != null && (empty = binding.empty) != null) {
         text = (TextView)empty.text;
      } else {
         text = null;
      }

      if (text != null) {
         text.setText(AppUtils.centeredHtml(this.getString(2131952286)));
      }

      // The handler receives item actions from the adapter's rows.
      ActionHandler handler = new ActionHandler(17, this);
      EventAdapter2 adapter = this.adapter = new EventAdapter2(handler);
      GroupListBinding adapterBinding = (GroupListBinding)this.contentView;
      RecyclerView adapterTarget;
      if (adapterBinding != null) {
         adapterTarget = adapterBinding.recyclerView;
      } else {
         adapterTarget = null;
      }

      if (adapterTarget != null) {
         adapterTarget.setAdapter(adapter);
      }

      GroupListBinding layoutBinding = (GroupListBinding)this.contentView;
      if (layoutBinding != null) {
         layoutTarget = layoutBinding.recyclerView;
      }

      if (layoutTarget != null) {
         layoutTarget.setLayoutManager(new LinearLayoutManager(this.getActivity()));
      }

      GroupListBinding utilBinding = (GroupListBinding)this.contentView;
      if (utilBinding != null) {
         RecyclerView recyclerView = utilBinding.recyclerView;
         if (recyclerView != null) {
            // Applied only when the binding and its list both exist.
            EditTextUtil.apply(recyclerView);
         }
      }

      LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this.requireActivity());
      IntentFilter filter = new IntentFilter("ACTION_REFRESH_GROUPS");
      // Broadcasts with action ACTION_REFRESH_GROUPS sent through LocalBroadcastManager reach
      // refreshReceiver from this point on.
      broadcastManager.registerReceiver(this.refreshReceiver, filter);
      this.refreshData();
      GroupListBinding refreshBinding = (GroupListBinding)this.contentView;
      if (refreshBinding != null) {
         SwipeRefreshLayout refreshLayout = refreshBinding.refreshLayout;
         if (refreshLayout != null) {
            // Pulling down the list triggers the RefreshAction bound to this fragment.
            refreshLayout.setOnRefreshListener(new RefreshAction(18, this));
         }
      }
   }

   public final void refresh() {
      // A fetch is still pending, so no second one is started and the spinner state is left as it
      // is.
      if (this.firstDisposable != null) {
         return;
      }

      GroupListBinding binding = (GroupListBinding)this.contentView;
      SwipeRefreshLayout refreshLayout;
      if (binding != null) {
         refreshLayout = binding.refreshLayout;
      } else {
         refreshLayout = null;
      }

      if (refreshLayout != null) {
         // The spinner is shown before the fetch starts; a null groupId leaves it on without a
         // fetch.
         refreshLayout.setRefreshing(true);
      }

      MKApp app = MKApp.instance;
      Intrinsics.checkNotNull(app);
      ConferenceGroupManager manager = app.getApiManager();
      String groupId = this.groupId;
      if (groupId != null) {
         // The returned handle is kept in firstDisposable, which blocks further refresh calls
         // while it is set.
         this.firstDisposable = manager.fetchGroup(groupId, this.reloadListener);
      }
   }

   /**
    * Opens the chosen conference of the group, as openGroup.
    */
   public final void openConference(Conference conference) {
      // Delegates to the static openGroup, so the code prompt or the selection job is chosen in
      // one place.
      openGroup(this, conference);
   }

   /**
    * The app-wide store the event switcher reads the agreements through (its context), as the splash screen does
    * through MKApp.getDataManager(); a conference's settings do not exist yet in the switcher.
    */
   public final pl.elnobex.mkonferencja.manager.ApiManager userManager() {
      // Returns the application's data manager itself, not a copy.
      return MKApp.instance.getDataManager();
   }

   /**
    * Reloads the group's events, as refresh.
    */
   public final void reload() {
      // Reuses refresh, including its firstDisposable guard.
      refresh();
   }
}
