/*
 * Runs one of two event switcher actions when called as a Kotlin no-argument function, with the
 * index from the constructor picking the action. Index 0 deletes the group currently shown in the
 * pager. It removes each of the group's conferences from the data manager and resets the app if
 * one of them was the active conference. It then deletes the group's rows from four tables,
 * reloads the groups and rebuilds the pager. Depending on what remains, it logs out, returns to
 * the splash screen or refreshes the adapter. Any other index shows a logging-out message and
 * sends a logout, and EventSwitcherCallback index 1 handles the reply.
 */
package app.handlers;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

import kotlin.Unit;
import app.api.ApiUrls;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.model.Conference;
import app.model.ConferenceGroup;
import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.EventSwitcherActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.manager.ConferenceGroupManager;
import pl.elnobex.mkonferencja.manager.GroupDatabaseHelper;
import pl.elnobex.mkonferencja.manager.PushMessagingHelper;
import pl.elnobex.mkonferencja.manager.PushMessagingService;
import viewbinding.ActivityEventSwitcherBinding;

public final class GroupDeleteAction extends Lambda implements Function0 {
    /**
     * Only 0 is tested; any other value runs the logout branch.
     */
    public final int caseIndex;
    public final EventSwitcherActivity activity;

    public GroupDeleteAction(EventSwitcherActivity eventSwitcherActivity, int i) {
        super(0);
        this.caseIndex = i;
        this.activity = eventSwitcherActivity;
    }

    public final void perform() {
        switch (this.caseIndex) {
            case 0:
                EventSwitcherActivity eventSwitcherActivity = this.activity;
                ArrayList arrayList = eventSwitcherActivity.events;
                Intrinsics.checkNotNull(arrayList);
                // events must be non-null and currentPosition a valid index into it, or this
                // throws before anything is deleted.
                String str = ((ConferenceGroup) arrayList.get(eventSwitcherActivity.currentPosition)).guid;
                MKApp.Companion.getClass();
                MKApp mKApp = MKApp.instance;
                Intrinsics.checkNotNull(mKApp);
                // The group's conferences are read before the database rows are deleted further
                // down.
                ArrayList conferencesByGroup = mKApp.getApiManager().getConferencesByGroup(str);
                int size = conferencesByGroup.size();
                for (int i = 0; i < size; i++) {
                    String str2 = ((Conference) conferencesByGroup.get(i)).slug;
                    MKApp.Companion.getClass();
                    MKApp mKApp2 = MKApp.instance;
                    Intrinsics.checkNotNull(mKApp2);
                    mKApp2.getDataManager().removeConference(str2);
                    MKApp mKApp3 = MKApp.instance;
                    Intrinsics.checkNotNull(mKApp3);
                    // If one of the removed conferences is the active one, the app is reset and
                    // installationId cleared. TextUtils.equals treats two nulls as equal, so a
                    // null activeSlug matches a null slug.
                    if (TextUtils.equals((String) mKApp3.getCredentials().activeSlug, str2)) {
                        MKApp mKApp4 = MKApp.instance;
                        Intrinsics.checkNotNull(mKApp4);
                        mKApp4.reset(false);
                        MKApp mKApp5 = MKApp.instance;
                        Intrinsics.checkNotNull(mKApp5);
                        mKApp5.getCredentials().installationId = null;
                    }
                }
                MKApp.Companion.getClass();
                MKApp mKApp6 = MKApp.instance;
                Intrinsics.checkNotNull(mKApp6);
                ConferenceGroupManager apiManager = mKApp6.getApiManager();
                int version = GroupDatabaseHelper.VERSION;
                // Remove the group and its conferences from the local database
                SQLiteDatabase writableDatabase = apiManager.dbHelper.getWritableDatabase();
                // Group tables are keyed by guid and conference tables by groupGuid; each table
                // pair covers both the stored and the active copy.
                writableDatabase.delete("groups", "guid = ?", new String[]{str});
                writableDatabase.delete("conferences", "groupGuid = ?", new String[]{str});
                writableDatabase.delete("active_groups", "guid = ?", new String[]{str});
                writableDatabase.delete("active_conferences", "groupGuid = ?", new String[]{str});
                apiManager.cachedGroups = null;
                apiManager.cachedConferences = null;
                apiManager.refresh();
                MKApp mKApp7 = MKApp.instance;
                Intrinsics.checkNotNull(mKApp7);
                // events is replaced by a fresh load, so later size checks see the list without
                // the deleted group.
                eventSwitcherActivity.events = mKApp7.getApiManager().loadGroups();
                eventSwitcherActivity.updateTabVisibility();
                // The position must be reset before setupViewPager, because the list is now one
                // shorter. For example, with three groups and index 2 showing, deleting it leaves
                // two groups, and index 2 would be out of range.
                eventSwitcherActivity.currentPosition = 0;
                eventSwitcherActivity.setupViewPager();
                ApiUrls.Companion.getClass();
                MenuItem menuItem = eventSwitcherActivity.tabActionItem;
                if (menuItem != null) {
                    menuItem.setVisible(false);
                }
                UserService userService = new UserService(eventSwitcherActivity);
                ArrayList arrayList2 = eventSwitcherActivity.events;
                // Three outcomes follow. An empty list with a logged-in user sends a logout
                // handled by EventSwitcherCallback index 0. An empty list without a login goes to
                // the splash screen. Otherwise the pager adapter is refreshed.
                if (arrayList2 != null && arrayList2.size() == 0 && UserService.isLoggedIn()) {
                    eventSwitcherActivity.showMessage(R.string.msg_logging_out);
                    PushMessagingService.Companion.getClass();
                    userService.sendLogout(PushMessagingHelper.getStoredToken(), new EventSwitcherCallback(eventSwitcherActivity, userService, 0));
                    return;
                }
                ArrayList arrayList3 = eventSwitcherActivity.events;
                Intrinsics.checkNotNull(arrayList3);
                if (arrayList3.size() == 0) {
                    NoExtras noExtras = NoExtras.INSTANCE;
                    Context applicationContext = eventSwitcherActivity.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    Intent intent = new Intent(applicationContext, SplashActivity.class);
                    noExtras.apply(intent);
                    intent.addFlags(268468224);
                    eventSwitcherActivity.startActivity(intent, null);
                    eventSwitcherActivity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                    return;
                }
                ActivityEventSwitcherBinding activityEventSwitcherBinding = eventSwitcherActivity.binding;
                if (activityEventSwitcherBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Reached only when groups remain. binding must already be set, or this throws.
                RecyclerView.Adapter adapter = ((ViewPager2) activityEventSwitcherBinding.pager).getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            default:
                EventSwitcherCompanion companion = EventSwitcherActivity.Companion;
                this.activity.showMessage(R.string.msg_logging_out);
                UserService userService2 = new UserService(this.activity);
                PushMessagingService.Companion.getClass();
                // Index 1 makes the callback show a snackbar on error instead of logging out.
                userService2.sendLogout(PushMessagingHelper.getStoredToken(), new EventSwitcherCallback(this.activity, userService2, 1));
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0:
                perform();
                return unit;
            default:
                perform();
                return unit;
        }
    }
}
