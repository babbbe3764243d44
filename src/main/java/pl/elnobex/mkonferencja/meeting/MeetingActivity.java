/*
 * Drives a form for arranging a meeting with one participant, either creating a new one or editing
 * one passed in the intent. onCreate builds the view binding, registers two result launchers and
 * reads the meeting and participant extras. For an existing meeting it also works out which
 * conference day the meeting falls on and which 900-second slots it covers. bindMeeting and
 * updateTimeRange then fill the place, date and time fields from that state. openTimeSlots sends
 * the blocked and selected slots as JSON to MeetingTimeSlotsActivity. The binding must exist
 * before either fill method runs, and selectedTimeSlots, the two calendars, places and
 * selectedPlace are shared by all of them.
 */
package pl.elnobex.mkonferencja.meeting;

import pl.elnobex.mkonferencja.R;
import theme.ThemeColors;

import app.serial.AppUtils;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;

import kotlinx.serialization.json.Json;

import app.ui2.BaseActivity;

import app.databinding.CoordinatorToolbarBinding;

import compat.IntentExtras;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import handlers.ActivityResultHandler;
import handlers.ClickHandler;
import app.meeting.coroutines.MeetingHeaderUpdate;
import app.meeting.coroutines.MeetingItemHandler;
import app.meeting.coroutines.PlacesSpinnerUpdate;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.collections.CollectionsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.activity.result.contract.ActivityResultContracts;

import app.meeting.MeetingRepository;
import app.meeting.MeetingMode;

import model.Meeting;

import model.Contact2;
import entity.MeetingPlace;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import styling.ViewStyler;

import app.util.EditTextUtil;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.DateFormatter;
import pl.elnobex.mkonferencja.view.SpinnerEditText;

import kotlin.internal.ProgressionUtilKt;

import androidx.viewbinding.ViewBindings;
import androidx.appcompat.app.ActionBar;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class MeetingActivity extends BaseActivity {

    public static final int $stable = 0;
    /**
     * Same value as $stable, so zero.
     */
    public static final int DEFAULT_POSITION = $stable;

    /**
     * End of the chosen time range. It stays null until updateTimeRange creates it or bindMeeting
     * replaces it.
     */
    public Calendar endCalendar;
    /**
     * Comes from the "participant" extra but is overwritten by the meeting's own participant when
     * a meeting is being edited. It is handed to MeetingHeaderUpdate at the end of onCreate and
     * may still be null then.
     */
    public Contact2 participant;

    /**
     * Null until setBlockedSlots stores a list. While it is null, openTimeSlots leaves out the
     * BLOCKED_TIME_SLOTS extra.
     */
    public List blockedTimeSlots;

    /**
     * Start times in epoch seconds, one per 900-second step of the chosen range. onCreate fills it
     * once for an existing meeting, and updateTimeRange clears and refills it on every call.
     */
    public final ArrayList selectedTimeSlots = new ArrayList();

    /**
     * Built with the device's default locale and time zone. The pattern gives the full weekday
     * name, a two-digit day, the full month name and a four-digit year. bindMeeting uses it for
     * the date field.
     */
    public final SimpleDateFormat E = new SimpleDateFormat("EEEE, dd MMMM yyyy");
    /**
     * Same instance as E, so both names format identically.
     */
    public final SimpleDateFormat dateFormat = E;

    /**
     * Searched by place id in bindMeeting. When meetingType is not 0, onCreate sets it to a list
     * holding one placeholder entry.
     */
    public ArrayList<MeetingPlace> places;
    public int selectedPosition;

    public final ArrayList items = new ArrayList();
    /**
     * Start times (epoch seconds) of the terms the participant has free, as items.
     */
    public final ArrayList availableSlots = items;
    /**
     * Length in seconds of one free term.
     */
    public int pendingIndex;

    /**
     * Null when a new meeting is being created. Non-null switches onCreate into edit handling: day
     * lookup, slot filling, a disabled header card and a different invite-button label.
     */
    public Meeting meeting;

    /**
     * Taken from places at the index bindMeeting picks. It is null when places is null, and it
     * decides whether the photo button is shown.
     */
    public MeetingPlace selectedPlace;

    /**
     * Registered in onCreate with ActivityResultHandler tag 0. Registration has to happen before
     * the activity is started, which is why it sits in onCreate.
     */
    public ActivityResultLauncher resultLauncher;

    /**
     * Registered with ActivityResultHandler tag 1 and used only by openTimeSlots, so results from
     * the slot screen come back through that handler.
     */
    public ActivityResultLauncher timeSlotsLauncher;
    /**
     * Index of the conference day shown by the slot screen. It is read from the
     * TIME_SLOTS_POSITION extra (default 0), replaced by the meeting's day when one is matched,
     * and sent back under the same key by openTimeSlots.
     */
    public int timeSlotsPosition;

    /**
     * The binding's field names do not match their roles. bindMeeting puts the date in bodyView,
     * the start time in titleText, the end time in headerLayout and the description in appBar.
     */
    public CoordinatorToolbarBinding binding;

    public Calendar startCalendar;

    @Override
    public final void finish() {
        super.finish();
        // Runs right after super.finish() so the closing animation replaces the default exit
        // transition. The up button reaches it too, through onOptionsItemSelected.
        overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflates with no parent and without attaching, so the returned root is the layout's
        // ScrollView itself.
        View iViewForTest = getLayoutInflater().inflate(2131558446, null, false);
        ScrollView scrollView = (ScrollView) iViewForTest;
        // Holds the id of the view currently being looked up. If a lookup fails, control drops to
        // the throw at the end, and that message uses id to name the missing view.
        int id = 2131361961;
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(iViewForTest, 2131361961);
        if(button != null) {
            id = 2131362044;
            MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(iViewForTest, 2131362044);
            if(cardView != null) {
                id = 2131362150;
                TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(iViewForTest, 2131362150);
                if(textInputEditText != null) {
                    id = 2131362151;
                    TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(iViewForTest, 2131362151);
                    if(textInputEditText2 != null) {
                        id = 2131362152;
                        TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(iViewForTest, 2131362152);
                        if(textInputEditText3 != null) {
                            id = 2131362153;
                            TextInputEditText textInputEditText4 = (TextInputEditText) ViewBindings.findChildViewById(iViewForTest, 2131362153);
                            if(textInputEditText4 != null) {
                                id = 2131362358;
                                ImageButton imageButton = (ImageButton) ViewBindings.findChildViewById(iViewForTest, 2131362358);
                                if(imageButton != null) {
                                    id = 2131362407;
                                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(iViewForTest, 2131362407);
                                    if(imageView != null) {
                                        id = 2131362408;
                                        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(iViewForTest, 2131362408);
                                        if(shapeableImageView != null) {
                                            id = 2131362489;
                                            // This child is only checked for presence. It is not
                                            // passed to the binding.
                                            if(((LinearLayout) ViewBindings.findChildViewById(iViewForTest, 2131362489)) != null) {
                                                id = 2131362803;
                                                SpinnerEditText spinnerEditText = (SpinnerEditText) ViewBindings.findChildViewById(iViewForTest, 2131362803);
                                                if(spinnerEditText != null) {
                                                    id = 2131362884;
                                                    TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(iViewForTest, 2131362884);
                                                    if(textInputLayout != null) {
                                                        id = 2131362988;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(iViewForTest, 2131362988);
                                                        if(textView != null) {
                                                            id = 2131362989;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(iViewForTest, 2131362989);
                                                            if(textView2 != null) {
                                                                // scrollView is passed twice because it is both the
                                                                // root and one of the binding's fields.
                                                                this.binding = new CoordinatorToolbarBinding(scrollView, scrollView, button, cardView, textInputEditText, textInputEditText2, textInputEditText3, textInputEditText4, imageButton, imageView, shapeableImageView, spinnerEditText, textInputLayout, textView, textView2);
                                                                setContentView(scrollView);
                                                                // Both launchers are registered before any click
                                                                // listener could call openTimeSlots.
                                                                this.resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 0));
                                                                this.timeSlotsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultHandler(this, 1));
                                                                ActionBar supportActionBar = getSupportActionBar();
                                                                if(supportActionBar != null) {
                                                                    // The up arrow this enables is handled by
                                                                    // onOptionsItemSelected, which calls finish.
                                                                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                                                                }
                                                                ActionBar supportActionBar2 = getSupportActionBar();
                                                                if(supportActionBar2 != null) {
                                                                    supportActionBar2.setHomeButtonEnabled(true);
                                                                }
                                                                // Defaults to the first day (0) when the caller
                                                                // gives no position. An edited meeting may change it
                                                                // below.
                                                                this.timeSlotsPosition = getIntent().getIntExtra("TIME_SLOTS_POSITION", 0);
                                                                Intent intent = getIntent();
                                                                int sdkInt = Build.VERSION.SDK_INT;
                                                                Serializable serializableExtraValue;
                                                                // On API 33 and above the extra is read through
                                                                // IntentExtras. Below that, the legacy
                                                                // getSerializableExtra is used with an instanceof
                                                                // check, so an extra of the wrong type becomes null
                                                                // rather than failing the cast.
                                                                if(sdkInt >= 33) {
                                                                    serializableExtraValue = IntentExtras.getMeeting(intent);
                                                                }
                                                                else {
                                                                    Serializable serializableExtra = intent.getSerializableExtra("meeting");
                                                                    serializableExtraValue = serializableExtra instanceof Meeting ? (Meeting) serializableExtra : null;
                                                                }
                                                                this.meeting = (Meeting) serializableExtraValue;
                                                                Intent intent3 = getIntent();
                                                                Serializable serializableExtraValue2;
                                                                // Reuses the same API-level split as the meeting
                                                                // extra, this time for the "participant" key.
                                                                if(sdkInt >= 33) {
                                                                    serializableExtraValue2 = IntentExtras.getParticipant(intent3);
                                                                }
                                                                else {
                                                                    Serializable serializableExtra2 = intent3.getSerializableExtra("participant");
                                                                    serializableExtraValue2 = serializableExtra2 instanceof Contact2 ? (Contact2) serializableExtra2 : null;
                                                                }
                                                                this.participant = (Contact2) serializableExtraValue2;
                                                                // When editing, the meeting's own participant wins
                                                                // over any participant extra.
                                                                if(this.meeting != null) {
                                                                    this.participant = this.meeting.participant;
                                                                    setTitle(getString(2131951896));

                                                                    AppConfig settings = getSettings2();
                                                                    long dateTo = settings != null ? settings.meetingDateTo : 0L;
                                                                    AppConfig settings1 = getSettings2();
                                                                    // Whole days between meetingDateFrom and
                                                                    // meetingDateTo, truncated by integer division of
                                                                    // milliseconds. For example, two dates 172,800,000
                                                                    // ms apart give d = 2, so days 0, 1 and 2 are
                                                                    // checked. If settings is null, both bounds are 0
                                                                    // and d is 0.
                                                                    int d = (int)((dateTo - (settings1 != null ? settings1.meetingDateFrom : 0L)) / 1000 / 60 / 60 / 24);
                                                                    Calendar instance = Calendar.getInstance();
                                                                    AppConfig settings2 = getSettings2();
                                                                    instance.setTimeInMillis(settings2 != null ? settings2.meetingDateFrom : 0L);
                                                                    Calendar instance2 = Calendar.getInstance();
                                                                    Meeting meeting2 = this.meeting;
                                                                    // startTime is in epoch seconds. Multiplying by
                                                                    // 1000L makes the product a long, so it does not
                                                                    // overflow int.
                                                                    instance2.setTimeInMillis((meeting2 != null ? meeting2.startTime : 0)*1000L);
                                                                    // Find the day of the meeting within the conference days
                                                                    if(d >= 0) {
                                                                        int pos = 0;
                                                                        while(true) {
                                                                            // Compares Calendar.MONTH (2) and
                                                                            // Calendar.DAY_OF_MONTH (5) only, so the year is not
                                                                            // checked.
                                                                            if(instance.get(2) == instance2.get(2) && instance.get(5) == instance2.get(5)) {
                                                                                this.timeSlotsPosition = pos;
                                                                                break;
                                                                            }
                                                                            // Moves to the next conference day
                                                                            // (Calendar.DAY_OF_MONTH).
                                                                            instance.add(5, 1);
                                                                            // Stops after d + 1 days. If no day matched,
                                                                            // timeSlotsPosition keeps the value from the intent.
                                                                            if(pos == d) {
                                                                                break;
                                                                            }
                                                                            ++pos;
                                                                        }
                                                                    }
                                                                    Meeting meeting3 = this.meeting;
                                                                    int startDate = meeting3.startTime;
                                                                    Meeting meeting4 = this.meeting;
                                                                    // 15-minute slots covered by the meeting
                                                                    int lastStep = ProgressionUtilKt.getProgressionLastElement(startDate, meeting4.endTime - 900, 900);
                                                                    if(startDate <= lastStep) {
                                                                        while(true) {
                                                                            this.selectedTimeSlots.add(Integer.valueOf(startDate));
                                                                            // The equality test comes before adding 900, so the
                                                                            // loop ends exactly on lastStep and never steps past
                                                                            // it.
                                                                            if(startDate == lastStep) {
                                                                                break;
                                                                            }
                                                                            startDate += 900;
                                                                        }
                                                                    }
                                                                }
                                                                ((MaterialCardView) this.binding.headerView).setCardBackgroundColor(ThemeColors.getCardBackground());
                                                                // In edit mode the header card is disabled. Even
                                                                // after a listener is attached further down, the
                                                                // disabled state stops it from reacting to taps.
                                                                if(this.meeting != null) {
                                                                    ((MaterialCardView) this.binding.headerView).setClickable(false);
                                                                    ((MaterialCardView) this.binding.headerView).setEnabled(false);
                                                                }
                                                                MaterialButton inviteButton = this.binding.buttonMeetingInvite;
                                                                ViewStyler.tint(inviteButton, ThemeColors.getAccentColor());
                                                                ImageButton photoButton = this.binding.imageButtonMeetingPhoto;
                                                                ViewStyler.tintImageButton(photoButton, ThemeColors.getAccentColor());
                                                                this.binding.imageButtonMeetingPhoto.setOnClickListener(new ClickHandler(this, 0));
                                                                // The app-wide instance supplies the local store,
                                                                // which is read by PlacesSpinnerUpdate.
                                                                MKApp app = MKApp.instance;
                                                                MeetingRepository localStore = app.getLocalStore();
                                                                AppConfig settings3 = getSettings2();
                                                                // With meetingType 0, the places are loaded in a
                                                                // lifecycle-bound coroutine. The date field gets a
                                                                // different hint, and the start and end time layouts
                                                                // are hidden (View.GONE is 8). bindMeeting is not
                                                                // called on this path.
                                                                if(settings3 != null && settings3.meetingType == 0) {
                                                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlacesSpinnerUpdate(this, localStore, null));
                                                                    TextInputLayout textInputLayoutLayoutOf = EditTextUtil.layoutOf((TextInputEditText) this.binding.bodyView);
                                                                    if(textInputLayoutLayoutOf != null) {
                                                                        textInputLayoutLayoutOf.setHint(getString(2131952192));
                                                                    }
                                                                    View viewLayoutOf = EditTextUtil.layoutOf((TextInputEditText) this.binding.titleText);
                                                                    if(viewLayoutOf != null) {
                                                                        viewLayoutOf.setVisibility(8);
                                                                    }
                                                                    View viewLayoutOf2 = EditTextUtil.layoutOf((TextInputEditText) this.binding.headerLayout);
                                                                    if(viewLayoutOf2 != null) {
                                                                        viewLayoutOf2.setVisibility(8);
                                                                    }
                                                                }
                                                                else {
                                                                    // Any meetingType other than 0 lands here. The
                                                                    // spinner gets a single placeholder place, and the
                                                                    // meeting, if any, is bound right away.
                                                                    this.places = new ArrayList();
                                                                    MeetingPlace meetingPlace4 = new MeetingPlace(0, getString(2131952344), 0, null, 29);
                                                                    ArrayList arrayList6 = this.places;
                                                                    if(arrayList6 != null) {
                                                                        arrayList6.add(meetingPlace4);
                                                                    }
                                                                    SpinnerEditText spinnerEditText3 = (SpinnerEditText) this.binding.spinnerPlaces;
                                                                    List arrayList7 = this.places;
                                                                    // places was just created, so the emptyList fallback
                                                                    // is not taken on this path.
                                                                    SpinnerEditText.setItems(spinnerEditText3, arrayList7 == null ? CollectionsKt.emptyList() : arrayList7);
                                                                    // Does nothing when creating a new meeting, because
                                                                    // bindMeeting returns on null.
                                                                    bindMeeting(this.meeting);
                                                                }
                                                                SpinnerEditText spinnerPlaces = (SpinnerEditText) this.binding.spinnerPlaces;
                                                                // openHandler and pickHandler share one handler
                                                                // class and are told apart by the tags 0 and 1.
                                                                spinnerPlaces.openHandler = new MeetingItemHandler(this, 0);
                                                                SpinnerEditText spinnerPlaces2 = (SpinnerEditText) this.binding.spinnerPlaces;
                                                                spinnerPlaces2.pickHandler = new MeetingItemHandler(this, 1);
                                                                AppConfig settings5 = getSettings2();
                                                                // With meetingType 1 the place cannot be picked, and
                                                                // the container layout is hidden.
                                                                if(settings5 != null && settings5.meetingType == 1) {
                                                                    ((SpinnerEditText) this.binding.spinnerPlaces).setClickable(false);
                                                                    ((TextInputLayout) this.binding.container).setVisibility(8);
                                                                }
                                                                ((MaterialCardView) this.binding.headerView).setOnClickListener(new ClickHandler(this, 1));
                                                                ((TextInputEditText) this.binding.bodyView).setOnClickListener(new ClickHandler(this, 2));
                                                                ((TextInputEditText) this.binding.titleText).setOnClickListener(new ClickHandler(this, 3));
                                                                ((TextInputEditText) this.binding.headerLayout).setOnClickListener(new ClickHandler(this, 4));
                                                                // The header card, the three fields and the invite
                                                                // button use ClickHandler tags 1 to 5. The photo
                                                                // button above uses tag 0.
                                                                this.binding.buttonMeetingInvite.setOnClickListener(new ClickHandler(this, 5));
                                                                // Only edit mode gets a different label on the
                                                                // invite button.
                                                                if(this.meeting != null) {
                                                                    String string3 = getString(2131951839);
                                                                    this.binding.buttonMeetingInvite.setText(string3);
                                                                }
                                                                Contact2 participant2 = this.participant;
                                                                // Runs last, once the binding and every listener are
                                                                // in place, and passes the participant resolved
                                                                // above.
                                                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MeetingHeaderUpdate(null, this, participant2));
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
                    }
                }
            }
        }
        // Reached only when one of the required child views is absent. id holds the one that
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(iViewForTest.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Only the toolbar's up item is handled here. Any other item is passed to the base class.
        if(menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Takes both bounds in epoch seconds. The two calendars are created together on the first
     * call, so after that call they are both non-null.
     */
    public final void updateTimeRange(int startDate, int endTime) {
        if(this.startCalendar == null) {
            this.startCalendar = Calendar.getInstance();
            this.endCalendar = Calendar.getInstance();
        }
        Calendar calendar = this.startCalendar;
        if(calendar != null) {
            calendar.setTimeInMillis(startDate*1000L);
        }
        Calendar calendar2 = this.endCalendar;
        if(calendar2 != null) {
            calendar2.setTimeInMillis(endTime*1000L);
        }
        // Clearing first makes each call replace the slot list rather than add to it, unlike the
        // one-time fill in onCreate.
        this.selectedTimeSlots.clear();
        // Uses the same 900-second stepping as onCreate. For example, 36000 to 37800 gives the
        // slots 36000 and 36900.
        int lastStep = ProgressionUtilKt.getProgressionLastElement(startDate, endTime - 900, 900);
        if(startDate <= lastStep) {
            int slot = startDate;
            while(true) {
                this.selectedTimeSlots.add(Integer.valueOf(slot));
                if(slot == lastStep) {
                    break;
                }
                slot += 900;
            }
        }
        ((TextInputEditText) this.binding.bodyView).setText(DateFormatter.formatTimestampOptionalZone(ThemeColors.getTimeZone().getID(), startDate, DateFormatter.weekdayDateFormat, true) + ", " + DateFormatter.formatTimestampOptionalZone(ThemeColors.getTimeZone().getID(), startDate, DateFormatter.timeFormat, true) + " - " + DateFormatter.formatTimestampOptionalZone(ThemeColors.getTimeZone().getID(), endTime, DateFormatter.timeFormat, true));
    }

    /**
     * Does nothing for null. Otherwise it selects the meeting's place, shows the photo button if
     * that place has a photo, and fills the date, time and description fields. For meetingType 1
     * it writes a start-end range; any other type hands off to updateTimeRange.
     */
    public final void bindMeeting(Meeting meeting) {
        if(meeting == null) {
            return;
        }
        ArrayList arrayList = this.places;
        int size = arrayList != null ? arrayList.size() : 0;
        int i9 = 0;
        while(true) {
            // No place with a matching id, or a null places list, falls back to index 0.
            if(i9 >= size) {
                i9 = 0;
                break;
            }
            MeetingPlace place = (MeetingPlace) this.places.get(i9);
            if(place.id == meeting.placeId) {
                break;
            }
            i9++;
        }
        SpinnerEditText spinnerEditText = (SpinnerEditText) this.binding.spinnerPlaces;
        spinnerEditText.selectedIndex = i9;
        // Reads the spinner's own items, so they must already hold at least index 0. onCreate sets
        // them before calling here on the path where it binds immediately.
        spinnerEditText.setText(spinnerEditText.items.get(i9).toString());
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(meeting.startTime*1000L);
        this.startCalendar = instance;
        ArrayList arrayList3 = this.places;
        // getOrNull gives null rather than throwing when places is shorter than the chosen index.
        this.selectedPlace = arrayList3 != null ? (MeetingPlace)CollectionsKt.getOrNull(arrayList3, i9) : null;
        View view = this.binding.imageButtonMeetingPhoto;
        MeetingPlace meetingPlace = this.selectedPlace;
        // The photo button is View.VISIBLE (0) only when the selected place has a non-empty
        // photoUrl. Otherwise it is View.GONE (8).
        view.setVisibility(AppUtils.isNotNullOrEmpty(meetingPlace != null ? meetingPlace.photoUrl : null) ? 0 : 8);
        TextView textInputEditText = (TextInputEditText) this.binding.titleText;
        String id = ThemeColors.getTimeZone().getID();
        Calendar calendar = this.startCalendar;
        // The calendar's milliseconds are turned back into epoch seconds so they can be formatted
        // in ThemeColors' time zone.
        textInputEditText.setText(DateFormatter.formatTimestampOptionalZone(id, (int) (calendar.getTime().getTime() / 1000), DateFormatter.timeFormat, true));
        TextView textInputEditText2 = (TextInputEditText) this.binding.bodyView;
        SimpleDateFormat simpleDateFormat = this.E;
        Calendar calendar2 = this.startCalendar;
        // This date uses E, which follows the device default time zone rather than ThemeColors'
        // zone.
        textInputEditText2.setText(simpleDateFormat.format(calendar2.getTime()));
        Calendar instance2 = Calendar.getInstance();
        instance2.setTimeInMillis(meeting.endTime*1000L);
        this.endCalendar = instance2;
        TextView textInputEditText3 = (TextInputEditText) this.binding.headerLayout;
        String id2 = ThemeColors.getTimeZone().getID();
        Calendar calendar3 = this.endCalendar;
        textInputEditText3.setText(DateFormatter.formatTimestampOptionalZone(id2, (int) (calendar3.getTime().getTime() / 1000), DateFormatter.timeFormat, true));
        ((TextInputEditText) this.binding.appBar).setText(meeting.description);
        AppConfig settings = getSettings2();
        // With meetingType 1 the start field gets a start-end range, and the method returns early.
        // That skips updateTimeRange, so selectedTimeSlots keeps what onCreate filled.
        if(settings != null && settings.meetingType == 1) {
            Calendar calendar4 = this.startCalendar;
            int time = (int)(calendar4.getTime().getTime() / 1000);
            Calendar calendar5 = this.endCalendar;
            int time2 = (int)(calendar5.getTime().getTime() / 1000);
            ((TextInputEditText) this.binding.titleText).setText(String.format("%s - %s", Arrays.copyOf(new Object[] {DateFormatter.formatTimestampOptionalZone(ThemeColors.getTimeZone().getID(), time, DateFormatter.timeFormat, true), DateFormatter.formatTimestampOptionalZone(ThemeColors.getTimeZone().getID(), time2, DateFormatter.timeFormat, true)}, 2)));
            return;
        }
        // For any other type, updateTimeRange refills the slots and overwrites the date field with
        // its combined text.
        updateTimeRange(meeting.startTime, meeting.endTime);
    }

    /**
     * Launches the slot picker through timeSlotsLauncher, so its result reaches
     * ActivityResultHandler tag 1.
     */
    public final void openTimeSlots() {
        Intent intent = new Intent(this, MeetingTimeSlotsActivity.class);
        List list = this.blockedTimeSlots;
        if(list != null) {
            Json jsonFormat = Json.Default;
            // Encodes the blocked slots as a JSON array of ints, for example [36000,36900]. A
            // nullable serializer is used for this encoding.
            intent.putExtra("BLOCKED_TIME_SLOTS", jsonFormat.encodeToString(BuiltinSerializersKt.getNullable(new ArrayListSerializer(IntSerializer.INSTANCE)), list));
        }
        Json jsonFormat2 = Json.Default;
        ArrayList arrayList = this.selectedTimeSlots;
        // Always sent, even when empty, in which case it is encoded as [].
        intent.putExtra("SELECTED_TIME_SLOTS", jsonFormat2.encodeToString(new ArrayListSerializer(IntSerializer.INSTANCE), arrayList));
        // The mode is passed by its ordinal
        MeetingMode modeUserMode = MeetingMode.UserMode;
        intent.putExtra("TIME_SLOTS_MODE", 1);
        // The slot screen opens on the conference day found in onCreate, or on the day that came
        // in with the intent.
        intent.putExtra("TIME_SLOTS_POSITION", this.timeSlotsPosition);
        ActivityResultLauncher launcher = this.timeSlotsLauncher;
        if(launcher != null) {
            // The launcher is null only before onCreate has registered it, in which case nothing
            // is launched.
            launcher.launch(intent, null);
        }
    }

    /** The participant's blocked slots, under the name the header loader uses. */
    public final List getBlockedSlots() {
        return this.blockedTimeSlots;
    }

    /**
     * Accepts null. That makes openTimeSlots leave out the blocked-slots extra.
     */
    public final void setBlockedSlots(List slots) {
        this.blockedTimeSlots = slots;
    }
}
