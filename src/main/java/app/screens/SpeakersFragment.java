/*
 * Shows the speakers list screen. onCreateView inflates the list layout and binds its views by
 * hand. onViewCreated then sets the title, colours, recycler view and buttons from the app
 * settings and the user's role, calls refreshData, starts a speaker download through
 * refreshSpeakers, and registers a receiver for "notification.VIEW" broadcasts. onDestroyView
 * unregisters that receiver, so registrations and removals come in pairs across view lifetimes.
 * loadData launches ListStateUpdater in the fragment's lifecycle scope. Most setup reads
 * contentView afresh and skips a step when the binding or the view it needs is null.
 */
package app.screens;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;

import app.adapters.NoteListAdapter;
import core.AppCompanion;
import app.databinding.ListBinding;
import app.handlers.ResponseCallback;
import app.network.callbacks.UserService;
import app.receivers.BroadcastHandler;
import app.serial.AppUtils;
import app.ui2.BaseFragment;
import styling.ViewStyler;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Job;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SpeakersFragment extends BaseFragment<ListBinding> {
    public static final EmptyStub Companion = new EmptyStub();
    /**
     * Registered in onViewCreated and removed in onDestroyView; the same instance must be used for
     * the unregister call to match the registration.
     */
    public final BroadcastHandler notificationReceiver = new BroadcastHandler(17, this);
    public ArrayList categories;
    /**
     * Built in onViewCreated and placed after requestHelper in the recycler's ConcatAdapter, so
     * its rows appear below that adapter's rows.
     */
    public NoteListAdapter speakerAdapter;
    /**
     * Set in onViewCreated and null before the first view is created.
     */
    public ActivityResultLauncher resultLauncher3;

    /**
     * Shows the refresh spinner first, then asks the data manager to load speakers for the user's
     * groups, with a ResponseCallback tied to this fragment. The returned handle is stored in
     * firstDisposable, replacing any handle kept there before. onViewCreated calls this once per
     * view creation, right after refreshData.
     */
    public final void refreshSpeakers() {
        SwipeRefreshLayout swipeRefreshLayout;
        ListBinding listBinding = (ListBinding) this.contentView;
        if (listBinding != null && (swipeRefreshLayout = listBinding.refreshLayout) != null) {
            swipeRefreshLayout.setRefreshing(true);
        }
        AppCompanion appCompanion = MKApp.Companion;
        appCompanion.getClass();
        MKApp mKApp = MKApp.instance;
        Intrinsics.checkNotNull(mKApp);
        this.firstDisposable = mKApp.getDataManager().loadSpeakers(UserService.getGroupsArray(), new ResponseCallback(21, this));
    }

    @Override // app.ui2.BaseFragment
    public final Job loadData() {
        // Starts ListStateUpdater with the default start mode and no extra context; the returned
        // Job lets the caller cancel or await the update.
        return BuildersKt.launch(ViewStyler.lifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ListStateUpdater(this, null));
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.list, viewGroup, false);
        // i2 always holds the id currently being looked up, so when a view is missing the
        // exception names that view. For example, if the fab is absent, the message ends with the
        // resource name for R.id.fab.
        int i2 = R.id.button;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.button);
        if (button != null) {
            i2 = R.id.fab;
            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.fab);
            if (floatingActionButton != null) {
                i2 = R.id.layout;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.layout);
                if (frameLayout != null) {
                    i2 = R.id.recycler_view_widget;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view_widget);
                    if (recyclerView != null) {
                        i2 = R.id.refresh_layout;
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(inflate, R.id.refresh_layout);
                        if (swipeRefreshLayout != null) {
                            i2 = R.id.titleView;
                            TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.titleView);
                            if (textView != null) {
                                // The binding is stored in contentView, which every other method
                                // reads. If any view is missing, the method throws first and
                                // contentView is never set.
                                ListBinding listBinding = new ListBinding((ConstraintLayout) inflate, button, floatingActionButton, frameLayout, recyclerView, swipeRefreshLayout, textView);
                                this.contentView = listBinding;
                                return listBinding.root;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Uses requireActivity, so this must run while the fragment is attached; it undoes the
        // registration made in onViewCreated.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(this.notificationReceiver);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        View view2;
        RecyclerView recyclerView;
        RecyclerView recyclerView2;
        FloatingActionButton floatingActionButton;
        View layoutView;
        SwipeRefreshLayout swipeRefreshLayout;
        SwipeRefreshLayout swipeRefreshLayout2;
        FloatingActionButton floatingActionButton2;
        MaterialButton materialButton;
        FloatingActionButton floatingActionButton3;
        FloatingActionButton floatingActionButton4;
        View buttonView;
        View layoutView2;
        RecyclerView recyclerView4;
        int i2;
        int i3;
        int i4;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Registered here, before the fragment is started, as the Activity Result API requires; a
        // new registration is made each time the view is created.
        this.resultLauncher3 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new FragmentCallback(this));
        TextView textView = null;
        ListBinding listBinding5 = (ListBinding) this.contentView;
        if (listBinding5 != null) {
            view2 = listBinding5.titleView;
        } else {
            view2 = null;
        }
        if (view2 != null) {
            // Uses the configured title text when it converts to a spannable, and otherwise falls
            // back to the centred speakers_title string.
            SpannableString htmlToSpannable = AppUtils.htmlToSpannable(null, titleText);
            TextView textView2 = (TextView) view2;
            if (htmlToSpannable == null) {
                htmlToSpannable = AppUtils.centeredHtml(getString(R.string.speakers_title));
            }
            textView2.setText(htmlToSpannable);
        }
        NoteListAdapter noteListAdapter = new NoteListAdapter();
        AppCompanion appCompanion = MKApp.Companion;
        appCompanion.getClass();
        MKApp mKApp = MKApp.instance;
        Intrinsics.checkNotNull(mKApp);
        // The adapter gets the settings only when a login token exists, and it shows notes only
        // when push notifications are allowed for the user.
        if (mKApp.getCredentials().token != null) {
            MKApp mKApp2 = MKApp.instance;
            Intrinsics.checkNotNull(mKApp2);
            noteListAdapter.settings = mKApp2.getSettings();
        }
        noteListAdapter.showNotes = UserService.canPushNotifications();
        this.speakerAdapter = noteListAdapter;
        ListBinding listBinding6 = (ListBinding) this.contentView;
        if (listBinding6 != null && (recyclerView4 = listBinding6.recyclerView) != null) {
            recyclerView4.setHasFixedSize(false);
        }
        ListBinding listBinding7 = (ListBinding) this.contentView;
        if (listBinding7 != null) {
            recyclerView = listBinding7.recyclerView;
        } else {
            recyclerView = null;
        }
        if (recyclerView != null) {
            getContext();
            // Orientation 1 is vertical and the false flag keeps the normal top-to-bottom order.
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), 1, false));
        }
        ListBinding listBinding8 = (ListBinding) this.contentView;
        if (listBinding8 != null) {
            recyclerView2 = listBinding8.recyclerView;
        } else {
            recyclerView2 = null;
        }
        if (recyclerView2 != null) {
            // ConcatAdapter shows all of requestHelper's rows before the speaker rows.
            recyclerView2.setAdapter(new ConcatAdapter(new RecyclerView.Adapter[]{requestHelper, this.speakerAdapter}));
        }
        ListBinding listBinding9 = (ListBinding) this.contentView;
        if (listBinding9 != null && (floatingActionButton3 = listBinding9.fab) != null) {
            // The accent colour comes from the app settings, or from the colorAccent resource when
            // the settings are null; the refresh spinner below uses the same fallback.
            appCompanion.getClass();
            MKApp mKApp3 = MKApp.instance;
            Intrinsics.checkNotNull(mKApp3);
            AppConfig settings = mKApp3.getSettings();
            if (settings != null) {
                i3 = settings.colorAccent;
            } else {
                MKApp mKApp4 = MKApp.instance;
                Intrinsics.checkNotNull(mKApp4);
                i3 = ContextCompat.getColor(mKApp4, R.color.colorAccent);
            }
            ViewStyler.applyFabTint(floatingActionButton3, i3);
        }
        ListBinding listBinding10 = (ListBinding) this.contentView;
        if (listBinding10 != null && (swipeRefreshLayout2 = listBinding10.refreshLayout) != null) {
            appCompanion.getClass();
            MKApp mKApp5 = MKApp.instance;
            Intrinsics.checkNotNull(mKApp5);
            AppConfig settings2 = mKApp5.getSettings();
            if (settings2 != null) {
                i4 = settings2.colorAccent;
            } else {
                MKApp mKApp6 = MKApp.instance;
                Intrinsics.checkNotNull(mKApp6);
                i4 = ContextCompat.getColor(mKApp6, R.color.colorAccent);
            }
            swipeRefreshLayout2.setColorSchemeColors(i4);
        }
        ListBinding listBinding11 = (ListBinding) this.contentView;
        if (listBinding11 != null && (swipeRefreshLayout = listBinding11.refreshLayout) != null) {
            // A pull on the refresh layout is handled by a FragmentCallback bound to this
            // fragment.
            swipeRefreshLayout.setOnRefreshListener(new FragmentCallback(this));
        }
        // The FAB is shown with a click handler only for admins or for users whose role field
        // equals "ROLE_PUSHER"; for anyone else it is hidden and gets no handler.
        if (UserService.isAdmin() || TextUtils.equals(UserService.getUserField("role"), "ROLE_PUSHER")) {
            ListBinding listBinding12 = (ListBinding) this.contentView;
            if (listBinding12 != null && (floatingActionButton2 = listBinding12.fab) != null) {
                floatingActionButton2.show();
            }
            ListBinding listBinding13 = (ListBinding) this.contentView;
            if (listBinding13 != null && (floatingActionButton = listBinding13.fab) != null) {
                floatingActionButton.setOnClickListener(new PushMenuClickListener(this, 0));
            }
        } else {
            ListBinding listBinding14 = (ListBinding) this.contentView;
            if (listBinding14 != null && (floatingActionButton4 = listBinding14.fab) != null) {
                floatingActionButton4.hide();
            }
        }
        // Data refresh and the speaker download both start before the receiver is registered.
        refreshData();
        refreshSpeakers();
        // Only intents with the "notification.VIEW" action reach the receiver, and only when they
        // are sent through LocalBroadcastManager within this app.
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(this.notificationReceiver, new IntentFilter("notification.VIEW"));
        ListBinding listBinding15 = (ListBinding) this.contentView;
        if (listBinding15 != null) {
            layoutView = listBinding15.layout;
        } else {
            layoutView = null;
        }
        if (layoutView != null) {
            // The frame layout starts gone (8) and becomes visible (0) only when the module check
            // below passes.
            layoutView.setVisibility(8);
        }
        AppConfig appConfig = getUserManager();
        // With no user config the module counts as disabled. When it is enabled, the button is
        // tinted with the primary colour (from settings, else the colorPrimary resource), made
        // visible, and wired to a second PushMenuClickListener, and the frame is shown.
        if (appConfig != null && appConfig.isModuleEnabled(113)) {
            ListBinding listBinding16 = (ListBinding) this.contentView;
            if (listBinding16 != null && (materialButton = listBinding16.button) != null) {
                appCompanion.getClass();
                MKApp mKApp7 = MKApp.instance;
                Intrinsics.checkNotNull(mKApp7);
                AppConfig settings3 = mKApp7.getSettings();
                if (settings3 != null) {
                    i2 = settings3.colorPrimary;
                } else {
                    MKApp mKApp8 = MKApp.instance;
                    Intrinsics.checkNotNull(mKApp8);
                    i2 = ContextCompat.getColor(mKApp8, R.color.colorPrimary);
                }
                ViewStyler.applyButtonTint(materialButton, i2);
            }
            ListBinding listBinding17 = (ListBinding) this.contentView;
            if (listBinding17 != null) {
                view2 = listBinding17.button;
            } else {
                view2 = null;
            }
            if (view2 != null) {
                view2.setVisibility(0);
            }
            ListBinding listBinding18 = (ListBinding) this.contentView;
            if (listBinding18 != null && (buttonView = listBinding18.button) != null) {
                buttonView.setOnClickListener(new PushMenuClickListener(this, 1));
            }
            ListBinding listBinding19 = (ListBinding) this.contentView;
            if (listBinding19 != null) {
                layoutView2 = listBinding19.layout;
            } else {
                layoutView2 = null;
            }
            if (layoutView2 != null) {
                layoutView2.setVisibility(0);
            }
        } else {
            // Otherwise only the button is hidden; the frame stays gone from the earlier step.
            ListBinding listBinding20 = (ListBinding) this.contentView;
            if (listBinding20 != null) {
                textView = listBinding20.button;
            }
            if (textView != null) {
                textView.setVisibility(8);
            }
        }
    }
}
