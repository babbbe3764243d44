/*
 * Shows meeting time slots as pages of a ViewPager2, one page per entry in slotTimes, with a tab
 * strip and clear and save buttons. onCreate builds the view binding, sets the date format's time
 * zone, fills slotTimes from the configured meeting days, and reads the mode and starting page
 * from the intent. It then launches one of two coroutines on the lifecycle scope, chosen by the
 * mode. The static loadMeetings reads meetings from the local database into the meetings field.
 * setupViewPager wires the adapter and tabs and picks the opening page. Both read state that
 * onCreate sets first, chiefly binding and slotTimes.
 */
package pl.elnobex.mkonferencja.meeting;

import pl.elnobex.mkonferencja.R;
import views.ActivityMeetingTimeSlotsBinding;
import theme.ThemeColors;

import app.common.DateUtils;
import app.ui2.TransparentActivity;

import app.handlers.ScreenPagerAdapter;

import app.actions.RefreshAction;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import app.meeting.coroutines.TimeSlotsClickHandler;
import app.meeting.coroutines.TimeSlotsPageFragment;
import app.meeting.coroutines.ActivityStyleCoroutine;
import app.meeting.coroutines.UserTimeSlotsLoader;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import app.meeting.MeetingDatabase;
import app.meeting.MeetingStatus;
import app.meeting.MeetingMode;

import model.Meeting;

import com.google.android.material.tabs.TabLayoutMediator;

import app.serial.AppUtils;

import app.network.callbacks.UserService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;

import androidx.core.content.ContextCompat;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import androidx.viewbinding.ViewBindings;

import styling.ViewStyler;
import kotlin.NoWhenBranchMatchedException;

/**
 * Fields are public, and the coroutines and click handlers created in onCreate are each handed
 * this activity; binding stays null until onCreate assigns it, and each read of it checks for
 * that.
 */
public final class MeetingTimeSlotsActivity extends TransparentActivity {
    public static final int $stable;
    /**
     * Formats as day, full month name and year; it is null until onCreate creates it and sets its
     * time zone from the settings.
     */
    public SimpleDateFormat dateFormat;
    public List timeSlots;
    public ArrayList meetings;
    public ActivityMeetingTimeSlotsBinding binding;
    /**
     * Cleared in onDestroy so no page fragment is kept after the activity goes away.
     */
    public final SparseArray<TimeSlotsPageFragment> fragments = new SparseArray<>();
    /**
     * Epoch milliseconds, one per pager page in the same order; setupViewPager compares them with
     * the current time to pick the opening page.
     */
    public final ArrayList slotTimes = new ArrayList<>();
    /**
     * Replaced in onCreate by the MeetingMode whose ordinal is the intent's TIME_SLOTS_MODE extra.
     */
    public MeetingMode mode = MeetingMode.UserMode;
    public final ArrayList items = new ArrayList<>();
    /**
     * -1 means no page was requested; setupViewPager treats any value of 0 or less as a request to
     * choose the page by date.
     */
    public int initialPosition = -1;

    static {
        $stable = 0;
    }

    public MeetingTimeSlotsActivity() {
    }

    /**
     * Reads every Meeting row whose meetingStatus column is not 2, 3 or 4, in cursor order, turns
     * each row into a Meeting with readMeeting, and replaces the meetings field with the new list.
     * MKApp.instance must already be set, because the null check throws otherwise.
     */
    public static final void access$loadMeetings(MeetingTimeSlotsActivity meetingTimeSlotsActivity) {
        new Handler(Looper.getMainLooper());
        meetingTimeSlotsActivity.getApplicationContext();
        Intrinsics.checkNotNull(MKApp.instance);
        MKApp mkAppContext = MKApp.instance;
        Intrinsics.checkNotNull(mkAppContext);
        MeetingDatabase meetingDatabase = mkAppContext.getLocalStore().database;
        Cursor cursor = meetingDatabase.getReadableDatabase()
                .rawQuery("SELECT * FROM Meeting WHERE meetingStatus != 2 AND meetingStatus != 3 AND meetingStatus != 4",
                null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop adds
        // nothing and meetings becomes an empty list.
        cursor.moveToFirst();
        ArrayList meetingsList = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            meetingsList.add(meetingDatabase.readMeeting(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        meetingTimeSlotsActivity.meetings = meetingsList;

        // Meetings outside statuses 1, 3 and 4 are marked by whether they belong to the current user
        for (Meeting meeting : (ArrayList<Meeting>) meetingsList) {
            // This test uses the status enum's ordinal, while the query above filtered on the
            // stored column value.
            int ordinal = meeting.status.ordinal();
            if (ordinal != 1 && ordinal != 3 && ordinal != 4) {
                // The current user is loaded again for each meeting; a meeting whose userId
                // differs gets STATUS_5, and a matching one gets STATUS_6.
                if (meeting.userId != UserService.loadUser().id) {
                    meeting.status = MeetingStatus.STATUS_5;
                    continue;
                }
                meeting.status = MeetingStatus.STATUS_6;
            }
        }
    }

    /**
     * Gives the pager a ScreenPagerAdapter built from this activity, links the tabs to it with a
     * RefreshAction as the tab configuration, then selects the opening page; it must run after
     * onCreate has set binding.
     */
    public static final void access$setupViewPager(MeetingTimeSlotsActivity meetingTimeSlotsActivity) {
        ScreenPagerAdapter adapter = new ScreenPagerAdapter(meetingTimeSlotsActivity, meetingTimeSlotsActivity);
        ActivityMeetingTimeSlotsBinding pagerBinding = meetingTimeSlotsActivity.binding;
        if (pagerBinding == null) {
            // binding is null here only if onCreate has not yet assigned it; the call throws
            // UninitializedPropertyAccessException, so the throw after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ViewPager2) pagerBinding.viewPager).setAdapter(adapter);
        ActivityMeetingTimeSlotsBinding binding = meetingTimeSlotsActivity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // attach() makes the mediator create a tab for each adapter page and keep tab and page
        // selection in step.
        new TabLayoutMediator((TabLayout) binding.tabLayout, (ViewPager2) binding.viewPager,
                new RefreshAction(7, meetingTimeSlotsActivity)).attach();
        int position = meetingTimeSlotsActivity.initialPosition;
        // With no requested page (0 or less) the page is chosen by date: first the slot on today's
        // date, then, if the last slot is already in the past, the last page, which overrides the
        // first choice.
        if (position <= 0) {
            ArrayList times = meetingTimeSlotsActivity.slotTimes;
            int size = times.size();
            int index = 0;
            while (index < size) {
                if (!AppUtils.isSameDay(((Number) times.get(index)).longValue(), System.currentTimeMillis())) {
                    index++;
                    continue;
                }
                ActivityMeetingTimeSlotsBinding todayBinding = meetingTimeSlotsActivity.binding;
                if (todayBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewPager2) todayBinding.viewPager).setCurrentItem(index, false);
                break;
            }
            // Example: three slots at the starts of three past days give no same-day match, and
            // the last one is before now, so page 2 opens; if today is the second day, page 1
            // opens and the third slot, still in the future, leaves it there.
            if (!times.isEmpty() && ((Number) times.get(times.size() - 1)).longValue() < System.currentTimeMillis()) {
                ActivityMeetingTimeSlotsBinding lastBinding = meetingTimeSlotsActivity.binding;
                if (lastBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ViewPager2) lastBinding.viewPager).setCurrentItem(times.size() - 1, false);
                return;
            }
            // When no slot falls on today and the last slot is not yet past, the pager stays on
            // its first page.
            return;
        }
        ActivityMeetingTimeSlotsBinding positionBinding = meetingTimeSlotsActivity.binding;
        if (positionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ViewPager2) positionBinding.viewPager).setCurrentItem(position);
    }

    @Override
    public final void finish() {
        // overridePendingTransition must follow super.finish() to replace the default exit
        // transition with the closing animation pair.
        super.finish();
        this.overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each child lookup below first stores its ID in missingId, so if a lookup returns null
        // the nested ifs fall through to the exception at the end, which names that ID.
        View view = getLayoutInflater().inflate(2131558448, null, false);
        int missingId = 2131361932;
        MaterialButton buttonClear = (MaterialButton) ViewBindings.findChildViewById(view, 2131361932);
        if (buttonClear != null) {
            missingId = 2131361986;
            MaterialButton buttonSave = (MaterialButton) ViewBindings.findChildViewById(view, 2131361986);
            if (buttonSave != null) {
                missingId = 2131362376;
                ImageView firstImage = (ImageView) ViewBindings.findChildViewById(view, 2131362376);
                if (firstImage != null) {
                    missingId = 2131362377;
                    ImageView secondImage = (ImageView) ViewBindings.findChildViewById(view, 2131362377);
                    if (secondImage != null) {
                        missingId = 2131362405;
                        ImageView thirdImage = (ImageView) ViewBindings.findChildViewById(view, 2131362405);
                        if (thirdImage != null) {
                            missingId = 2131362856;
                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, 2131362856);
                            if (tabLayout != null) {
                                missingId = 2131362898;
                                TextView firstLabel = (TextView) ViewBindings.findChildViewById(view, 2131362898);
                                if (firstLabel != null) {
                                    missingId = 2131362899;
                                    TextView secondLabel = (TextView) ViewBindings.findChildViewById(view, 2131362899);
                                    if (secondLabel != null) {
                                        missingId = 2131362981;
                                        TextView thirdLabel = (TextView) ViewBindings.findChildViewById(view, 2131362981);
                                        if (thirdLabel != null) {
                                            missingId = 2131363152;
                                            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, 2131363152);
                                            if (viewPager != null) {
                                                // All ten child views were found; the inflated root
                                                // is the ConstraintLayout the binding wraps.
                                                ConstraintLayout root = (ConstraintLayout) view;
                                                ActivityMeetingTimeSlotsBinding newBinding = new ActivityMeetingTimeSlotsBinding();
                                                newBinding.root = root;
                                                newBinding.buttonClear = buttonClear;
                                                newBinding.buttonSave = buttonSave;
                                                newBinding.firstImage = firstImage;
                                                newBinding.secondImage = secondImage;
                                                newBinding.thirdImage = thirdImage;
                                                newBinding.tabLayout = tabLayout;
                                                newBinding.firstLabel = firstLabel;
                                                newBinding.secondLabel = secondLabel;
                                                newBinding.thirdLabel = thirdLabel;
                                                newBinding.viewPager = viewPager;
                                                // binding must be set before anything below reads
                                                // it.
                                                this.binding = newBinding;
                                                this.setContentView(root);
                                                ActionBar localActivityManager = this.getSupportActionBar();
                                                if (localActivityManager != null) {
                                                    localActivityManager.setDisplayHomeAsUpEnabled(true);
                                                }
                                                ActionBar supportActionBar = this.getSupportActionBar();
                                                if (supportActionBar != null) {
                                                    supportActionBar.setHomeButtonEnabled(true);
                                                }
                                                // The format uses the device's default locale for
                                                // the month name.
                                                this.dateFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
                                                MKApp application = MKApp.instance;
                                                Intrinsics.checkNotNull(application);
                                                AppConfig appConfig = application.getSettings();
                                                String timezoneName;
                                                // The zone name comes from the settings' stored
                                                // "timezone" string, with settings.timezone as its
                                                // fallback; with no settings it is null.
                                                if (appConfig != null) {
                                                    MKApp app = MKApp.instance;
                                                    Intrinsics.checkNotNull(app);
                                                    AppConfig settings = app.getSettings();
                                                    timezoneName = appConfig.readStringOrNull("timezone",
                                                            settings != null ? settings.timezone : null);
                                                } else {
                                                    timezoneName = null;
                                                }
                                                TimeZone timezone;
                                                // A null or empty name falls back to the device's
                                                // time zone, and TimeZone.getTimeZone returns GMT
                                                // for a name it does not know instead of failing.
                                                if (timezoneName != null && timezoneName.length() != 0) {
                                                    timezone = TimeZone.getTimeZone(timezoneName);
                                                    Intrinsics.checkNotNull(timezone);
                                                } else {
                                                    timezone = TimeZone.getDefault();
                                                    Intrinsics.checkNotNull(timezone);
                                                }
                                                this.dateFormat.setTimeZone(timezone);
                                                ArrayList timeSlotList = this.slotTimes;
                                                // slotTimes is filled only here, and each entry
                                                // becomes one pager page.
                                                timeSlotList.addAll(DateUtils.getMeetingDays(this.getAppConfig()));
                                                Intent intent = this.getIntent();
                                                // A missing intent or extra gives 0, and a value
                                                // outside the range of MeetingMode.values() throws
                                                // ArrayIndexOutOfBoundsException.
                                                int modeIndex = intent != null ? intent.getIntExtra("TIME_SLOTS_MODE", 0) : 0;
                                                this.mode = MeetingMode.values()[modeIndex];
                                                Intent positionIntent = this.getIntent();
                                                // A missing position gives -1, which setupViewPager
                                                // treats as no request.
                                                this.initialPosition = positionIntent != null
                                                        ? positionIntent.getIntExtra("TIME_SLOTS_POSITION", -1) : -1;
                                                int ordinal = this.mode.ordinal();
                                                String title;
                                                // Ordinal 0 launches UserTimeSlotsLoader and ordinal
                                                // 1 launches ActivityStyleCoroutine, each with its
                                                // own title string; any other ordinal throws
                                                // NoWhenBranchMatchedException. Both run in the
                                                // lifecycle scope, so they are cancelled when the
                                                // activity is destroyed.
                                                if (ordinal != 0) {
                                                    if (ordinal != 1) {
                                                        throw new NoWhenBranchMatchedException();
                                                    }
                                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                            new ActivityStyleCoroutine(this, null));
                                                    title = this.getString(2131952192);
                                                } else {
                                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                                                            new UserTimeSlotsLoader(this, null));
                                                    title = this.getString(2131952197);
                                                }
                                                this.setTitle(title);
                                                ActivityMeetingTimeSlotsBinding tabBinding = this.binding;
                                                if (tabBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                ((TabLayout) tabBinding.tabLayout).setBackgroundColor(ThemeColors.getPrimaryColor());
                                                AppConfig currentConfig = this.getAppConfig();
                                                // The tab strip is hidden (8 is View.GONE) when the
                                                // config's meetingDateFrom is 0 or when there are no
                                                // slot times; a null config only skips the first
                                                // test.
                                                if (currentConfig != null && currentConfig.meetingDateFrom == 0L) {
                                                    ActivityMeetingTimeSlotsBinding hiddenBinding = this.binding;
                                                    if (hiddenBinding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    ((TabLayout) hiddenBinding.tabLayout).setVisibility(8);
                                                }
                                                if (timeSlotList.isEmpty()) {
                                                    ActivityMeetingTimeSlotsBinding emptyBinding = this.binding;
                                                    if (emptyBinding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                        throw null;
                                                    }
                                                    ((TabLayout) emptyBinding.tabLayout).setVisibility(8);
                                                }
                                                ActivityMeetingTimeSlotsBinding clearBinding = this.binding;
                                                if (clearBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                // Both buttons are tinted: clear with a color
                                                // resource and save with the theme accent.
                                                MaterialButton clearButton = (MaterialButton) clearBinding.buttonClear;
                                                Intrinsics.checkNotNullExpressionValue(clearButton, "buttonClear");
                                                ViewStyler.applyTint(clearButton, ContextCompat.getColor(this, 2131099819));
                                                ActivityMeetingTimeSlotsBinding saveBinding = this.binding;
                                                if (saveBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                MaterialButton saveButton = (MaterialButton) saveBinding.buttonSave;
                                                Intrinsics.checkNotNullExpressionValue(saveButton, "buttonSave");
                                                ViewStyler.applyTint(saveButton, ThemeColors.getAccentColor());
                                                ActivityMeetingTimeSlotsBinding clearListenerBinding = this.binding;
                                                if (clearListenerBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                ((MaterialButton) clearListenerBinding.buttonClear)
                                                        .setOnClickListener(new TimeSlotsClickHandler(this, 0));
                                                ActivityMeetingTimeSlotsBinding saveListenerBinding = this.binding;
                                                if (saveListenerBinding == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                ((MaterialButton) saveListenerBinding.buttonSave)
                                                        .setOnClickListener(new TimeSlotsClickHandler(this, 1));
                                                // Success returns here, so only a missing view
                                                // reaches the code below.
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns missingId into the resource name shown in the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the stored page fragments so the destroyed activity no longer holds them.
        this.fragments.clear();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The action bar's up button, enabled in onCreate, closes the screen through finish(), so
        // the closing animation plays; other items go to the default handling.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** Reads the meetings into the activity's list; the name its Kotlin loaders call. */
    public static final void loadMeetings(MeetingTimeSlotsActivity meetingTimeSlotsActivity) {
        access$loadMeetings(meetingTimeSlotsActivity);
    }

    /** Connects the pager and its tabs; the name its Kotlin loaders call. */
    public static final void setupViewPager(MeetingTimeSlotsActivity meetingTimeSlotsActivity) {
        access$setupViewPager(meetingTimeSlotsActivity);
    }
}
