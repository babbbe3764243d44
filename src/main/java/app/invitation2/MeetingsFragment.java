/*
 * Shows the member's meetings for an event, with one ViewPager2 page and tab for each meeting day,
 * a choice between the event's timezone and the device's timezone, and a menu toggle for reminder
 * alarms. onViewCreated builds the screen in order: it applies the timezone choice, registers the
 * result launcher, colors or hides the add controls, fills meetingDates, sets the pager adapter,
 * starts observing stored meetings, picks the first page and attaches the tabs. onResume applies
 * the timezone again and hides the add controls once the event's last day is over. The timezone
 * choice is kept in AppConfig under "timezone" and "timezoneType", and the reminder setting under
 * "meetings_notifications". scheduleAlarms and cancelAlarms build matching PendingIntents, so an
 * alarm set by one can be cancelled by the other. The refresh receiver is registered in onAttach
 * and unregistered in onDetach, so those two must stay paired.
 */
package app.invitation2;

import app.common.DateUtils;
import app.handlers.ScreenPagerAdapter;

import app.databinding.MeetingsBinding;

import app.screens.ResponseCallback;

import app.ui2.BaseActivity;
import app.ui2.BaseFragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import app.network.callbacks.UserService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlinx.coroutines.BuildersKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.tabs.TabLayout;

import androidx.core.content.ContextCompat;

import androidx.activity.result.contract.ActivityResultContracts;

import app.meeting.MeetingRepository;
import app.meeting.MeetingStatus;

import model.Meeting;

import ui.UiHelper;

import app.receivers.BroadcastHandler;

import model.CurrentUser;
import model.Contact2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.receiver.AlarmReceiver;

import kotlinx.coroutines.Job;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.material.tabs.TabLayoutMediator;

import styling.ViewStyler;

import app.serial.AppUtils;

import androidx.viewbinding.ViewBindings;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import androidx.lifecycle.LifecycleOwnerKt;

/**
 * The view binding lives in the inherited contentView field and is null until onCreateView builds
 * it, which is why nearly every use is null-checked.
 */
public final class MeetingsFragment extends BaseFragment<MeetingsBinding> {
    public static final MeetingsFragmentCompanion Companion = new MeetingsFragmentCompanion();
    /**
     * Assigned in onViewCreated with the pattern "dd MMMM yyyy" and the device's default locale.
     * It is null before then.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Registered in onViewCreated, with a SlotCallbacks instance receiving the result of
     * activities started through it.
     */
    public ActivityResultLauncher resultLauncher;
    public final ArrayList meetingTimes = new ArrayList();
    /**
     * Meeting-day timestamps in milliseconds from DateUtils.getMeetingDays. A day's position in
     * this list is used as its pager page index when onViewCreated picks the starting page.
     */
    public final ArrayList meetingDates = new ArrayList();
    /**
     * Set when the options menu is created and null before that. Its icon mirrors the stored
     * "meetings_notifications" flag.
     */
    public MenuItem notificationItem;
    /**
     * Null during the first applyTimezone call from onViewCreated, so that call does not refresh
     * the pages. Later calls from onResume do.
     */
    public ScreenPagerAdapter pagerAdapter;

    /**
     * Receives "refresh-meetings" local broadcasts only while the fragment is attached, between
     * onAttach and onDetach.
     */
    public final BroadcastHandler refreshReceiver = new BroadcastHandler(22, this);

    /**
     * The event zone comes from config.timezone and falls back to "UTC". When meetingType is 1,
     * the selector is hidden, the event zone is stored with type 0, and the method returns early
     * without attaching listeners or refreshing pages. Otherwise the stored choice is read and
     * seeded if blank. The selector is shown only when the device zone's rules differ from the
     * event zone's. Then the radio button matching the stored type is checked and the listeners
     * are attached.
     */
    public final void applyTimezone() {
        String str = "UTC";
        String timezone;
        AppConfig config = getUserManager();
        if (config != null && (timezone = config.timezone) != null) {
            str = timezone;
        }
        TimeZone timeZone = TimeZone.getTimeZone(str);
        AppConfig config2 = getUserManager();
        boolean fixedTimezone = (config2 == null || config2.meetingType != 1) ? false : true;
        if (fixedTimezone) {
            MeetingsBinding binding = (MeetingsBinding) this.contentView;
            RadioGroup radioGroup = binding != null ? binding.timezoneGroup : null;
            if (radioGroup != null) {
                radioGroup.setVisibility(8);
            }
            AppConfig config6 = getUserManager();
            if (config6 != null) {
                config6.saveString("timezone", timeZone.getID());
            }
            AppConfig config7 = getUserManager();
            if (config7 != null) {
                config7.saveLong(0L, "timezoneType");
                return;
            }
            return;
        }
        AppConfig config3 = getUserManager();
        String readString = config3 != null ? config3.readString("timezone") : null;
        // The device's current default zone. It is used as the "local" option.
        TimeZone timeZone2 = Calendar.getInstance().getTimeZone();
        AppConfig config4 = getUserManager();
        // A missing value is read as null, and null or any value other than 1 checks the
        // event-zone button below.
        Long readLong = config4 != null ? config4.readLong("timezoneType") : null;
        // On first use nothing is stored yet, so the event zone with type 0 becomes the saved
        // choice. readString is then updated so timeZone4 below is built from it.
        if (AppUtils.isBlankOrNullText(readString)) {
            String id = timeZone.getID();
            AppConfig config5 = getUserManager();
            if (config5 != null) {
                config5.saveString("timezone", id);
            }
            AppConfig config8 = getUserManager();
            if (config8 != null) {
                config8.saveLong(0L, "timezoneType");
            }
            readString = id;
        }
        TimeZone timeZone4 = TimeZone.getTimeZone(readString);
        // hasSameRules compares offsets and daylight-saving rules, not IDs. A device in
        // Europe/Berlin viewing a Europe/Warsaw event would match, so the selector is hidden and
        // the event zone is forced.
        if (timeZone2.hasSameRules(timeZone)) {
            MeetingsBinding binding2 = (MeetingsBinding) this.contentView;
            RadioGroup radioGroup2 = binding2 != null ? binding2.timezoneGroup : null;
            if (radioGroup2 != null) {
                radioGroup2.setVisibility(8);
            }
            AppConfig config9 = getUserManager();
            if (config9 != null) {
                config9.saveString("timezone", timeZone.getID());
            }
            AppConfig config10 = getUserManager();
            if (config10 != null) {
                config10.saveLong(0L, "timezoneType");
            }
        } else {
            MeetingsBinding binding3 = (MeetingsBinding) this.contentView;
            RadioGroup radioGroup3 = binding3 != null ? binding3.timezoneGroup : null;
            if (radioGroup3 != null) {
                radioGroup3.setVisibility(0);
            }
        }
        // Checking a button here happens before its listener is attached further down, so this
        // initial state does not trigger a TimezoneCheckListener.
        if (readLong == null || readLong.longValue() != 1) {
            MeetingsBinding binding4 = (MeetingsBinding) this.contentView;
            MaterialRadioButton zoneButton = binding4 != null ? binding4.timezoneZone : null;
            if (zoneButton != null) {
                zoneButton.setChecked(true);
            }
        } else {
            MeetingsBinding binding5 = (MeetingsBinding) this.contentView;
            MaterialRadioButton localButton = binding5 != null ? binding5.timezoneLocal : null;
            if (localButton != null) {
                localButton.setChecked(true);
            }
            // When the local option is chosen but the stored zone no longer matches the device's
            // rules, for example after the device's zone changes, the stored zone is moved to the
            // device zone's ID.
            if (!timeZone2.hasSameRules(timeZone4)) {
                AppConfig config11 = getUserManager();
                if (config11 != null) {
                    config11.saveString("timezone", timeZone2.getID());
                }
            }
        }
        // The local button's listener gets the device zone with 0, and the event-zone button's
        // listener gets the event zone with 1. Both are attached after the checks above.
        TimezoneCheckListener timezoneCheckListener = new TimezoneCheckListener(this, timeZone2, 0);
        MeetingsBinding binding6 = (MeetingsBinding) this.contentView;
        MaterialRadioButton localButton2 = binding6 != null ? binding6.timezoneLocal : null;
        if (localButton2 != null) {
            localButton2.setOnCheckedChangeListener(timezoneCheckListener);
        }
        TimezoneCheckListener timezoneCheckListener2 = new TimezoneCheckListener(this, timeZone, 1);
        MeetingsBinding binding7 = (MeetingsBinding) this.contentView;
        MaterialRadioButton zoneButton2 = binding7 != null ? binding7.timezoneZone : null;
        if (zoneButton2 != null) {
            zoneButton2.setOnCheckedChangeListener(timezoneCheckListener2);
        }
        // Pages are redrawn so times shown follow the zone just stored.
        ScreenPagerAdapter screenPagerAdapter = this.pagerAdapter;
        if (screenPagerAdapter != null) {
            screenPagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Cancels reminders by rebuilding, for each stored meeting, a PendingIntent with the same
     * receiver class and request code that scheduleAlarms used. Intent extras play no part in
     * PendingIntent matching, so this bare intent still finds the scheduled alarm. With no
     * context, alarmManager is null and nothing is cancelled.
     */
    public final void cancelAlarms() {
        MKApp mKApp = MKApp.instance;
        MeetingRepository localStore = mKApp.getLocalStore();
        Context context = getContext();
        AlarmManager alarmManager = (AlarmManager) (context != null ? context.getSystemService("alarm") : null);
        // The range 0 to Integer.MAX_VALUE is passed so that every stored meeting is covered.
        Iterator it = localStore.getMeetings(0, Integer.MAX_VALUE).iterator();
        while (it.hasNext()) {
            Meeting meeting = (Meeting) it.next();
            Intent intent = new Intent(getContext(), (Class<?>) AlarmReceiver.class);
            Context context2 = getContext();
            // meeting alarms use the meeting id offset by 400000 as request code
            PendingIntent broadcast = PendingIntent.getBroadcast(context2, meeting.id + 400000, intent, 201326592);
            if (alarmManager != null) {
                alarmManager.cancel(broadcast);
            }
        }
    }

    /**
     * Starts a MeetingSyncBlock coroutine in the fragment's lifecycle scope, so it is cancelled
     * when that lifecycle is destroyed. The Job is returned so a caller can cancel or join it.
     */
    public final Job launchSync() {
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MeetingSyncBlock(this, null));
    }

    /**
     * Does nothing for a logged-out user. Otherwise it subscribes to stored meetings with a
     * ResponseCallback and keeps the subscription in the inherited firstDisposable field.
     */
    public final void observeMeetings() {
        Context activity = getActivity();
        new Handler(Looper.getMainLooper());
        activity.getApplicationContext();
        if (!UserService.isLoggedIn()) {
            return;
        }
        MKApp mKApp = MKApp.instance;
        this.firstDisposable = mKApp.getLocalStore().loadMeetings(new ResponseCallback(8, this));
    }

    /**
     * Sets one reminder per qualifying stored meeting, 15 minutes before its start. The request
     * code and receiver match cancelAlarms. AlarmManager.set replaces an alarm already set for an
     * equal PendingIntent, so scheduling again does not duplicate reminders.
     */
    public final void scheduleAlarms() {
        MKApp mKApp = MKApp.instance;
        MeetingRepository localStore = mKApp.getLocalStore();
        Context applicationContext = requireContext().getApplicationContext();
        new Handler(Looper.getMainLooper());
        applicationContext.getApplicationContext();
        CurrentUser loadUser = UserService.loadUser();
        Context context = getContext();
        AlarmManager alarmManager = (AlarmManager) (context != null ? context.getSystemService("alarm") : null);
        List<Meeting> meetings = localStore.getMeetings(0, Integer.MAX_VALUE);
        for (Meeting meeting : meetings) {
            // Despite its name this holds seconds, matching meeting.startTime, which the
            // comparison below treats as seconds.
            long currentTimeMillis = System.currentTimeMillis() / 1000;
            // only accepted meetings starting at least 15 minutes from now get a reminder
            if (meeting.status == MeetingStatus.STATUS_ACCEPTED && meeting.startTime - 900 >= currentTimeMillis) {
                Intent intent = new Intent(getContext(), (Class<?>) AlarmReceiver.class);
                intent.putExtra("meeting", meeting);
                intent.putExtra("meetingId", meeting.id);
                MKApp mKApp3 = MKApp.instance;
                // The first element of the stored credentials pair is passed to the receiver as
                // "slug".
                intent.putExtra("slug", (String) mKApp3.getCredentials().first);
                intent.putExtra("type", "meeting");
                String string = getString(R.string.meeting_soon);
                Context context2 = getContext();
                // The other participant is named in the title: the sender normally, or the
                // receiver when the current user sent the invitation.
                int contactId = meeting.senderId;
                if (contactId == loadUser.id) {
                    contactId = meeting.receiverId;
                }
                Contact2 contact = AppComponents.getContact(context2, contactId);
                intent.putExtra("title", string + " - " + (contact != null ? contact.getDisplayName() : null));
                PendingIntent broadcast = PendingIntent.getBroadcast(getContext(), meeting.id + 400000, intent, 201326592);
                // The start time is converted to milliseconds and 900000 ms is subtracted. For
                // example, a startTime of 1,700,000,000 s gives a trigger at 1,699,999,100,000 ms,
                // 15 minutes earlier.
                long triggerAt = meeting.startTime * 1000L - 900000L;
                if (alarmManager != null) {
                    alarmManager.set(0, triggerAt, broadcast);
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The receiver must be unregistered through the same LocalBroadcastManager in onDetach.
        LocalBroadcastManager localBroadcast = LocalBroadcastManager.getInstance(requireActivity());
        IntentFilter intentFilter = new IntentFilter("refresh-meetings");
        localBroadcast.registerReceiver(this.refreshReceiver, intentFilter);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.meetings_menu, menu);
        this.notificationItem = menu.findItem(R.id.action_notifications);
        AppConfig config = getUserManager();
        // A missing config counts as reminders off, so the disabled icon is shown.
        if (config == null || !config.readBoolean("meetings_notifications")) {
            MenuItem menuItem = this.notificationItem;
            if (menuItem != null) {
                menuItem.setIcon(R.drawable.ic_notify_disabled);
            }
        } else {
            MenuItem menuItem2 = this.notificationItem;
            if (menuItem2 != null) {
                menuItem2.setIcon(R.drawable.ic_notify_enabled);
            }
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each required child is looked up by hand, and viewId records the ID being checked. If,
        // say, timezoneLocal is absent, the exception below names R.id.timezoneLocal.
        View inflate = inflater.inflate(R.layout.meetings, container, false);
        int viewId = R.id.addTime;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate, R.id.addTime);
        if (materialButton != null) {
            viewId = R.id.addTimeFab;
            FloatingActionButton floatingActionButton = (FloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.addTimeFab);
            if (floatingActionButton != null) {
                viewId = R.id.timezoneGroup;
                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(inflate, R.id.timezoneGroup);
                if (radioGroup != null) {
                    viewId = R.id.timezoneLocal;
                    MaterialRadioButton localButton = (MaterialRadioButton) ViewBindings.findChildViewById(inflate, R.id.timezoneLocal);
                    if (localButton != null) {
                        viewId = R.id.timezoneZone;
                        MaterialRadioButton zoneButton = (MaterialRadioButton) ViewBindings.findChildViewById(inflate, R.id.timezoneZone);
                        if (zoneButton != null) {
                            viewId = R.id.timezones;
                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(inflate, R.id.timezones);
                            if (tabLayout != null) {
                                viewId = R.id.viewPager;
                                ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(inflate, R.id.viewPager);
                                if (viewPager2 != null) {
                                    ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                    this.contentView = new MeetingsBinding(constraintLayout, materialButton, floatingActionButton, radioGroup, localButton, zoneButton, tabLayout, viewPager2);
                                    // Without this, onCreateOptionsMenu and onOptionsItemSelected
                                    // would not be called for this fragment.
                                    setHasOptionsMenu(true);
                                    MeetingsBinding binding = (MeetingsBinding) this.contentView;
                                    if (binding != null) {
                                        return binding.rootView;
                                    }
                                    return null;
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        popChildFragments();
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Pairs with the registration in onAttach.
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(this.refreshReceiver);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean notificationsEnabled;
        if (item.getItemId() == R.id.action_notifications) {
            AppConfig config = getUserManager();
            if (config != null && config.readBoolean("meetings_notifications")) {
                notificationsEnabled = true;
            } else {
                notificationsEnabled = false;
            }
            if (notificationsEnabled) {
                MenuItem menuItem = this.notificationItem;
                if (menuItem != null) {
                    menuItem.setIcon(R.drawable.ic_notify_disabled);
                }
                String string = getString(R.string.notifications_disabled);
                UiHelper.showMessage(this, string, null, null, 14);
                cancelAlarms();
            } else {
                MenuItem menuItem2 = this.notificationItem;
                if (menuItem2 != null) {
                    menuItem2.setIcon(R.drawable.ic_notify_enabled);
                }
                String string2 = getString(R.string.notifications_enabled);
                UiHelper.showMessage(this, string2, null, null, 14);
                scheduleAlarms();
            }
            AppConfig config2 = getUserManager();
            if (config2 != null) {
                // The flag is written after the alarms are changed, inverting the state read
                // above.
                config2.saveBoolean("meetings_notifications", !notificationsEnabled);
            }
            return false;
        }
        return false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // This runs again after onViewCreated's call. By now pagerAdapter exists, so the pages are
        // refreshed as well.
        applyTimezone();
        long currentTimeMillis = System.currentTimeMillis();
        AppConfig config = getUserManager();
        String str = config != null ? config.timezone : null;
        if (str == null) {
            str = "UTC";
        }
        TimeZone timeZone = TimeZone.getTimeZone(str);
        long offset = timeZone.getRawOffset();
        long dateTo = 0;
        if (timeZone.inDaylightTime(new Date(config != null ? config.meetingDateTo : 0L))) {
            offset += 3600000;
        }
        Calendar calendar = Calendar.getInstance();
        if (config != null) {
            dateTo = config.meetingDateTo;
        }
        calendar.setTimeInMillis(dateTo - offset);
        calendar.add(5, 1);
        Date time = calendar.getTime();
        // the event is over: adding meetings is no longer possible
        if (currentTimeMillis > time.getTime()) {
            MeetingsBinding binding = (MeetingsBinding) this.contentView;
            FloatingActionButton floatingActionButton = null;
            View addTime = binding != null ? binding.addTime : null;
            if (addTime != null) {
                addTime.setVisibility(8);
            }
            MeetingsBinding binding2 = (MeetingsBinding) this.contentView;
            if (binding2 != null) {
                floatingActionButton = binding2.addTimeFab;
            }
            if (floatingActionButton != null) {
                floatingActionButton.setVisibility(8);
            }
        }
        Context activity = getActivity();
        new Handler(Looper.getMainLooper());
        activity.getApplicationContext();
        // A logged-out user is asked to log in only when the host is a BaseActivity.
        if (!UserService.isLoggedIn()) {
            FragmentActivity activity2 = getActivity();
            BaseActivity baseActivity = activity2 instanceof BaseActivity ? (BaseActivity) activity2 : null;
            if (baseActivity != null) {
                baseActivity.showLoginRequired();
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applyTimezone();
        // registerForActivityResult must be called before the fragment reaches the started state.
        // onViewCreated runs before onStart, so the registration here is in time.
        this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SlotCallbacks(this));
        MeetingsBinding binding = (MeetingsBinding) this.contentView;
        FloatingActionButton floatingActionButton;
        if (binding != null && (floatingActionButton = binding.addTimeFab) != null) {
            MKApp mKApp = MKApp.instance;
            AppConfig appConfig = mKApp.getSettings();
            // The accent color comes from app settings when present, otherwise from a bundled
            // color resource.
            int accentColor = appConfig != null ? appConfig.colorAccent : ContextCompat.getColor(MKApp.instance, 2131099684);
            floatingActionButton.setBackgroundTintList(new ColorStateList(new int[][]{new int[]{0}}, new int[]{accentColor}));
        }
        MeetingsBinding binding2 = (MeetingsBinding) this.contentView;
        FloatingActionButton floatingActionButton2;
        if (binding2 != null && (floatingActionButton2 = binding2.addTimeFab) != null) {
            floatingActionButton2.setOnClickListener(new FragmentClickListener(this, 0));
        }
        // adding meetings is unavailable without meeting days or for users outside the allowed groups
        AppConfig config = getUserManager();
        AppConfig groupConfig;
        AppConfig groupConfig2;
        if ((config != null && config.meetingDateFrom == 0)
                || ((groupConfig = getUserManager()) != null && groupConfig.hasMeetingGroups()
                && !UserService.hasAnyGroup((groupConfig2 = getUserManager()) != null ? groupConfig2.allowMeetingsForGroups : null))) {
            MeetingsBinding binding3 = (MeetingsBinding) this.contentView;
            FloatingActionButton floatingActionButton3;
            if (binding3 != null && (floatingActionButton3 = binding3.addTimeFab) != null) {
                floatingActionButton3.hide();
            }
        }
        this.dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
        // The list is appended to, not replaced, and it feeds both the pages and the starting-page
        // search below.
        this.meetingDates.addAll(DateUtils.getMeetingDays(getUserManager()));
        MeetingsBinding binding4 = (MeetingsBinding) this.contentView;
        TabLayout tabLayout2;
        if (binding4 != null && (tabLayout2 = binding4.tabLayout) != null) {
            MKApp mKApp = MKApp.instance;
            AppConfig appConfig = mKApp.getSettings();
            int primaryColor = appConfig != null ? appConfig.colorPrimary : ContextCompat.getColor(MKApp.instance, 2131100481);
            tabLayout2.setBackgroundColor(primaryColor);
        }
        AppConfig config2 = getUserManager();
        // A meetingDateFrom of 0 means no meeting days, so the tabs are hidden as well as the
        // button above.
        if (config2 != null && config2.meetingDateFrom == 0) {
            MeetingsBinding binding5 = (MeetingsBinding) this.contentView;
            View tabLayout3 = binding5 != null ? binding5.tabLayout : null;
            if (tabLayout3 != null) {
                tabLayout3.setVisibility(8);
            }
        }
        ScreenPagerAdapter screenPagerAdapter = new ScreenPagerAdapter(this, this);
        this.pagerAdapter = screenPagerAdapter;
        MeetingsBinding binding6 = (MeetingsBinding) this.contentView;
        ViewPager2 viewPager2 = binding6 != null ? binding6.viewPager : null;
        if (viewPager2 != null) {
            viewPager2.setAdapter(screenPagerAdapter);
        }
        // The adapter is already set, so data delivered by the subscription has pages to update.
        observeMeetings();
        ArrayList arrayList = this.meetingDates;
        Iterator it = arrayList.iterator();
        int index = 0;
        // open the page of today's meeting day, if there is one
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (AppUtils.isSameDay(((Number) it.next()).longValue(), System.currentTimeMillis())) {
                MeetingsBinding binding7 = (MeetingsBinding) this.contentView;
                ViewPager2 viewPager22 = binding7 != null ? binding7.viewPager : null;
                if (viewPager22 != null) {
                    viewPager22.setCurrentItem(index);
                }
                break;
            } else {
                index++;
            }
        }
        // When the last meeting day is already past, this overrides any earlier choice and opens
        // the last page. With three past days it opens index 2.
        if (!arrayList.isEmpty() && ((Number) arrayList.get(arrayList.size() - 1)).longValue() < System.currentTimeMillis()) {
            MeetingsBinding binding8 = (MeetingsBinding) this.contentView;
            ViewPager2 viewPager23 = binding8 != null ? binding8.viewPager : null;
            if (viewPager23 != null) {
                viewPager23.setCurrentItem(arrayList.size() - 1);
            }
        }
        // With no meeting days there is nothing to add to or switch between, so the button and
        // tabs are hidden.
        if (arrayList.isEmpty()) {
            MeetingsBinding binding9 = (MeetingsBinding) this.contentView;
            FloatingActionButton floatingActionButton5;
            if (binding9 != null && (floatingActionButton5 = binding9.addTimeFab) != null) {
                floatingActionButton5.hide();
            }
            MeetingsBinding binding10 = (MeetingsBinding) this.contentView;
            View tabLayout5 = binding10 != null ? binding10.tabLayout : null;
            if (tabLayout5 != null) {
                tabLayout5.setVisibility(8);
            }
        }
        MeetingsBinding binding11 = (MeetingsBinding) this.contentView;
        MeetingsBinding binding12 = (MeetingsBinding) this.contentView;
        SlotCallbacks slotCallbacks = new SlotCallbacks(this);
        // TabLayoutMediator.attach requires the ViewPager2 to already have an adapter, so this
        // must stay after setAdapter above.
        new TabLayoutMediator(binding11.tabLayout, binding12.viewPager, slotCallbacks).attach();
        MeetingsBinding binding13 = (MeetingsBinding) this.contentView;
        MaterialButton materialButton3;
        if (binding13 != null && (materialButton3 = binding13.addTime) != null) {
            MKApp mKApp = MKApp.instance;
            AppConfig appConfig = mKApp.getSettings();
            int primaryColor = appConfig != null ? appConfig.colorPrimary : ContextCompat.getColor(MKApp.instance, 2131100481);
            // The add button is tinted with the primary color, using the same fallback as the
            // tabs.
            ViewStyler.tintButton(materialButton3, primaryColor);
        }
        MeetingsBinding binding17 = (MeetingsBinding) this.contentView;
        MaterialButton materialButton2;
        if (binding17 != null && (materialButton2 = binding17.addTime) != null) {
            materialButton2.setOnClickListener(new FragmentClickListener(this, 1));
        }
        AppConfig config4 = getUserManager();
        // When meetingType is 1 the add button is hidden. The FAB is not affected by this check.
        if (config4 != null && config4.meetingType == 1) {
            View addTime = null;
            MeetingsBinding binding18 = (MeetingsBinding) this.contentView;
            if (binding18 != null) {
                addTime = binding18.addTime;
            }
            if (addTime != null) {
                addTime.setVisibility(8);
            }
        }
    }
}
