/*
 * Shows the logged-in user's matches as a list of invitations under a header, with pull-to-refresh
 * and a floating action button. onViewCreated wires the user session, the local repository, the
 * adapters, the listeners and a local-broadcast receiver for refresh-matching, which onDestroyView
 * unregisters again. Data is reloaded through refreshMatches on every resume, and the repository
 * passes the results to a response handler. The button is shown only inside the hotel matching
 * window read from the config. Outside that window, an explanatory text says whether the window
 * has not opened yet or is already over.
 */
package app.invitation2;

import app.serial.AppUtils;

import app.databinding.InvitationsBinding;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.receivers.BroadcastHandler;

import model.Contact2;
import model.CurrentUser;

import app.ui2.BaseFragment;

import app.network.callbacks.UserService;

import app.meeting.MeetingRepository;

import app.invitation.InvitationAdapter;

import app.invitation.ViewClickListener;

import common.EmptyViewBinding;

import app.views.ListStyler;

import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;

import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.AppConfig;

import java.util.ArrayList;

import org.json.JSONArray;

import styling.ViewStyler;

public final class MatchingFragment extends InvitationsFragment {
    public static final MatchingFragmentCompanion Companion = new MatchingFragmentCompanion();
    /**
     * The same list object is handed to the adapter and to the inherited invitations field, so
     * in-place changes to it are seen by both.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Listens for the refresh-matching action; it is registered in onViewCreated and unregistered
     * in onDestroyView.
     */
    public final BroadcastHandler refreshReceiver = new BroadcastHandler(21, this);
    /**
     * Result launcher registered in onViewCreated, with InviteResultHandler receiving the result.
     */
    public ActivityResultLauncher launcher;
    public UserService session;
    public InvitationAdapter listAdapter;
    public JSONArray matchesJson;
    public MeetingRepository repository;
    public Contact2 headerItem;

    @Override

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup parent, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The views are bound by hand: each required child is looked up in turn, and i2 always
        // holds the ID currently sought so a failure can name it.
        View view = layoutInflater.inflate(R.layout.invitations, parent, false);
        int i2 = R.id.emptyView;
        View findView = ViewBindings.findChildViewById(view, R.id.emptyView);
        if (findView != null) {
            EmptyViewBinding bindView = EmptyViewBinding.bind(findView);

            i2 = R.id.fab;
            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.fab);
            if (floatingActionButton != null) {
                i2 = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                if (recyclerView != null) {

                    i2 = R.id.refreshLayout;
                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, R.id.refreshLayout);
                    if (swipeRefreshLayout != null) {

                        i2 = R.id.emptyText;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.emptyText);
                        if (textView != null) {
                            // The binding is stored in both contentView and binding; the other
                            // methods here read it back through contentView and null-check each
                            // use.
                            InvitationsBinding invitationsBinding = new InvitationsBinding((FrameLayout) view, bindView, floatingActionButton, recyclerView, swipeRefreshLayout, textView);
                            contentView = invitationsBinding;
                            binding = invitationsBinding;
                            return invitationsBinding.rootView;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the message carries the resource name of the first
        // missing view.
        String resourceName = view.getResources().getResourceName(i2);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override

    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated; without it, the receiver would keep a
        // reference to this fragment and could still react to broadcasts after the view is gone.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshReceiver);
    }

    @Override

    public void onResume() {
        super.onResume();
        // Reloads every time the fragment becomes visible again, not just on first display.
        refreshMatches();
    }

    public final void refreshMatches() {
        // The load is given a response handler for this fragment, and its result is kept in
        // firstDisposable; with no repository, the field is set to null and nothing is loaded.
        firstDisposable = repository != null ? repository.loadMatches(new InvitationsResponseHandler(this, 2)) : null;
    }

    @Override


    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();

        session = new UserService(activity);
        // The session is set on this class and also on the base class, which keeps its own field.
        super.session = session;
        MKApp.Companion.getClass();
        MKApp mKApp = MKApp.instance;
        Intrinsics.checkNotNull(mKApp);
        repository = mKApp.getLocalStore();
        // Registration happens here, before the fragment is started, as the Activity Result API
        // requires.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new InviteResultHandler(this));

        InvitationsBinding invitationsBinding = (InvitationsBinding) contentView;
        TextView textView = null;
        EmptyViewBinding emptyViewBinding = invitationsBinding != null ? invitationsBinding.emptyBinding : null;
        if (emptyViewBinding != null) {
            textView = (TextView) emptyViewBinding.textView;
        }
        if (textView != null) {

            // titleText is used when it converts to styled text; otherwise the empty view falls
            // back to the centered invitations_empty string.
            SpannableString spannableStr = AppUtils.htmlToSpannable(null, titleText);
            textView.setText(spannableStr == null ? AppUtils.centeredHtml(getString(R.string.invitations_empty)) : spannableStr);
        }
        InvitationsBinding invitationsBinding2 = (InvitationsBinding) contentView;
        RecyclerView recyclerView = invitationsBinding2 != null ? invitationsBinding2.recyclerView : null;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        InvitationsBinding recyclerBinding = (InvitationsBinding) contentView;
        if (recyclerBinding != null) {

            RecyclerView recyclerView2 = recyclerBinding.recyclerView;
            if (recyclerView2 != null) {
                ListStyler.apply(recyclerView2);
            }
        }
        AppComponents.initialize();

        UserService manager = session;
        Intrinsics.checkNotNull(manager);
        // getUser and getUserField are called statically, so the checked session instance is not
        // what supplies the user; a null user fails the check below.
        CurrentUser loadUser = UserService.getUser();
        Intrinsics.checkNotNullExpressionValue(loadUser, "getUser(...)");

        String hotelRoom = UserService.getUserField("hotelRoom");
        ArrayList arrayList = items;
        // Two handlers of the same class, told apart by mode 0 and 1, are passed as the adapter's
        // status-change and avatar-click callbacks.
        InviteActionHandler onStatusChange = new InviteActionHandler(this, 0);
        InviteActionHandler onAvatarClick = new InviteActionHandler(this, 1);
        InvitationAdapter invitationAdapter = new InvitationAdapter(loadUser, hotelRoom, arrayList, onStatusChange, onAvatarClick);
        listAdapter = invitationAdapter;
        // Also published to the inherited adapter and invitations fields, so the base class holds
        // the same adapter and list.
        adapter = invitationAdapter;
        invitations = items;

        InvitationsBinding adapterBinding = (InvitationsBinding) contentView;
        RecyclerView recyclerView3 = adapterBinding != null ? adapterBinding.recyclerView : null;
        if (recyclerView3 != null) {
            // The header adapter comes first in the ConcatAdapter, so its rows sit above the
            // invitation rows.
            recyclerView3.setAdapter(new ConcatAdapter(new RecyclerView.Adapter[]{headerAdapter, invitationAdapter}));
        }
        InvitationsBinding refreshBinding = (InvitationsBinding) contentView;
        if (refreshBinding != null) {
            SwipeRefreshLayout swipeRefreshLayout = refreshBinding.refreshLayout;
            if (swipeRefreshLayout != null) {
                // The same handler class serves both as the result callback and as the
                // pull-to-refresh listener.
                swipeRefreshLayout.setOnRefreshListener(new InviteResultHandler(this));
            }
        }
        InvitationsBinding fabBinding = (InvitationsBinding) contentView;
        if (fabBinding != null) {
            View view2 = fabBinding.fab;
            if (view2 != null) {
                view2.setOnClickListener(new ViewClickListener(1, this));
            }
        }

        IntentFilter intentFilter = new IntentFilter("refresh-matching");
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(refreshReceiver, intentFilter);
        InvitationsBinding refreshColorBinding = (InvitationsBinding) contentView;
        if (refreshColorBinding != null) {
            SwipeRefreshLayout swipeRefreshLayout2 = refreshColorBinding.refreshLayout;
            if (swipeRefreshLayout2 != null) {
                // Accent color from the event settings, else the app's own accent color
                MKApp.Companion.getClass();
                MKApp mKApp2 = MKApp.instance;
                Intrinsics.checkNotNull(mKApp2);
                AppConfig mKApp3 = mKApp2.getSettings();
                int i2;
                if (mKApp3 != null) {
                    i2 = mKApp3.colorAccent;
                } else {

                    MKApp mKApp4 = MKApp.instance;
                    Intrinsics.checkNotNull(mKApp4);
                    i2 = ContextCompat.getColor(mKApp4, R.color.colorAccent);
                }
                swipeRefreshLayout2.setColorSchemeColors(i2);
            }
        }
        // The button is tinted with the same accent color rule as the refresh spinner above.
        InvitationsBinding fabColorBinding = (InvitationsBinding) contentView;
        if (fabColorBinding != null) {

            FloatingActionButton floatingActionButton = fabColorBinding.fab;
            if (floatingActionButton != null) {
                MKApp.Companion.getClass();
                MKApp mKApp5 = MKApp.instance;
                Intrinsics.checkNotNull(mKApp5);
                AppConfig mKApp6 = mKApp5.getSettings();
                int i3;
                if (mKApp6 != null) {
                    i3 = mKApp6.colorAccent;
                } else {

                    MKApp mKApp7 = MKApp.instance;
                    Intrinsics.checkNotNull(mKApp7);
                    i3 = ContextCompat.getColor(mKApp7, R.color.colorAccent);
                }
                ViewStyler.tintFab(floatingActionButton, i3);
            }
        }

        // Current time in seconds, compared against the config's matching dates. Example: with
        // from 1000, to 2000 and now 1500, the button is shown and the text hidden; now 500 shows
        // invitations_slots_not_yet, and now 2500 shows invitations_slots_past. Without a config
        // both dates are 0, the end becomes Integer.MAX_VALUE, and the button is shown.
        long currentTimeMillis = System.currentTimeMillis() / 1000;

        AppConfig mKApp8 = getUserManager();
        int matchingDateFrom = mKApp8 != null ? mKApp8.hotelMatchingDateFrom : 0;

        AppConfig mKApp9 = getUserManager();
        int matchingDateTo = mKApp9 != null ? mKApp9.hotelMatchingDateTo : 0;
        // Outside the matching period; an end date of 0 means no end
        if (matchingDateFrom > currentTimeMillis || currentTimeMillis > (matchingDateTo == 0 ? Integer.MAX_VALUE : matchingDateTo)) {
            InvitationsBinding invitationsBinding4 = (InvitationsBinding) contentView;
            if (invitationsBinding4 != null) {

                FloatingActionButton floatingActionButton2 = invitationsBinding4.fab;
                if (floatingActionButton2 != null) {
                    floatingActionButton2.hide();
                }
            }
            InvitationsBinding invitationsBinding5 = (InvitationsBinding) contentView;
            View view3 = invitationsBinding5 != null ? invitationsBinding5.emptyText : null;
            if (view3 != null) {
                // 0 is View.VISIBLE.
                view3.setVisibility(0);
            }
            // Before the start date the window has not opened yet; otherwise its end has already
            // passed.
            if (currentTimeMillis < matchingDateFrom) {
                InvitationsBinding invitationsBinding6 = (InvitationsBinding) contentView;
                View view4 = invitationsBinding6 != null ? invitationsBinding6.emptyText : null;
                if (view4 != null) {

                    TextView textView2 = (TextView) view4;
                    textView2.setText(getString(R.string.invitations_slots_not_yet));
                }
            } else {
                InvitationsBinding invitationsBinding7 = (InvitationsBinding) contentView;
                View view5 = invitationsBinding7 != null ? invitationsBinding7.emptyText : null;
                if (view5 != null) {

                    TextView textView3 = (TextView) view5;
                    textView3.setText(getString(R.string.invitations_slots_past));
                }
            }
        } else {
            InvitationsBinding invitationsBinding8 = (InvitationsBinding) contentView;
            if (invitationsBinding8 != null) {

                FloatingActionButton floatingActionButton3 = invitationsBinding8.fab;
                if (floatingActionButton3 != null) {
                    floatingActionButton3.show();
                }
            }
            InvitationsBinding invitationsBinding9 = (InvitationsBinding) contentView;
            View view6 = invitationsBinding9 != null ? invitationsBinding9.emptyText : null;
            if (view6 != null) {
                // 8 is View.GONE, so the text takes no space while the window is open.
                view6.setVisibility(8);
            }
        }
    }
}
