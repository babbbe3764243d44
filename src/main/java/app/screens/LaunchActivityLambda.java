/*
 * Bundles several small callbacks into one Function1, selected by $r8$classId and working on one
 * captured object whose type must match that id, or the casts throw ClassCastException. Ids 0, 2,
 * 3, 5, 7 and 29 receive an Intent and pass it to putLaunchExtras, which switches on the same id
 * to add extras taken from the captured object. Ids 1 and 4 receive a Weather or a Meeting and
 * start an activity from the captured fragment. Id 1 builds a second instance with id 0 around the
 * Weather to fill its Intent. Every other id treats the argument as a date.
 */
package app.screens;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import java.io.Serializable;

import app.databinding.MeetingsBinding;
import kotlin.Unit;
import app.meeting.coroutines.TimeSlotsPageFragment;
import app.invitation2.MeetingsFragment;
import model.Meeting;
import model.RequestState;
import entity.MeetingPlace;
import entity.Weather;
import entity.PhotoEntity;
import app.items.ContentItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import pl.elnobex.mkonferencja.activities.WeatherDayActivity;
import pl.elnobex.mkonferencja.meeting.MeetingActivity;
import pl.elnobex.mkonferencja.meeting.MeetingPreviewActivity;
import pl.elnobex.mkonferencja.view.DateEditText;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves several lambdas, chosen by $r8$classId, and the captured object's type depends
 * on that id. Ids 0, 2, 3 and 5 fill an Intent, 1 opens the weather day and 4 the meeting preview.
 * Any id above 5 sets a date.
 * Ids 7 (the wall entry screen) and 29 (a wall list entry) are the exceptions: they fill the video
 * player's Intent with the entry's video.
 */
public final class LaunchActivityLambda extends Lambda implements Function1 {
    /**
     * Chooses the branch in both invoke and putLaunchExtras, so the two switches must agree on
     * which ids carry which captured type.
     */
    public final int $r8$classId;
    public final Object $this_launchActivity$inlined;

    public LaunchActivityLambda(int i, Object obj) {
        super(1);
        this.$r8$classId = i;
        this.$this_launchActivity$inlined = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        // The callback always returns Unit and does all of its work through side effects.
        Unit unit = Unit.INSTANCE;
        switch (this.$r8$classId) {
            case 0:
                putLaunchExtras((Intent) obj);
                break;
            case 1:
                Weather message = (Weather) obj;
                // A null weather item opens nothing.
                if (message != null) {
                    ScheduleFragment scheduleFragment = (ScheduleFragment) this.$this_launchActivity$inlined;
                    // This id 0 instance captures the weather item, so invoking it on the new
                    // Intent adds that item's date under the key date.
                    LaunchActivityLambda launchActivityLambda = new LaunchActivityLambda(0, message);
                    // Nothing starts when the fragment is null or not attached to an activity.
                    if (!(scheduleFragment == null || scheduleFragment.getActivity() == null)) {
                        FragmentActivity activity = scheduleFragment.getActivity();
                        Intrinsics.checkNotNull(activity);
                        Intent intent = new Intent(activity, WeatherDayActivity.class);
                        launchActivityLambda.invoke(intent);
                        scheduleFragment.startActivity(intent, null);
                        Activity activity2 = scheduleFragment.getActivity();
                        if (activity2 != null) {
                            // The slide transition is applied only if the fragment is still
                            // attached after startActivity.
                            activity2.overridePendingTransition(R.anim.slide_in_start_short, R.anim.slide_out_start);
                            break;
                        }
                    }
                }
                break;
            case 2:
                putLaunchExtras((Intent) obj);
                break;
            case 3:
                putLaunchExtras((Intent) obj);
                break;
            case 4:
                Meeting meeting = (Meeting) obj;
                if (meeting != null) {
                    MKApp.Companion.getClass();
                    MKApp mKApp = MKApp.instance;
                    Intrinsics.checkNotNull(mKApp);
                    // The event is logged with the meeting's id as soon as a meeting arrives,
                    // before the attachment check below, so it is logged even when no screen
                    // opens.
                    mKApp.getLogger().logEvent(23, 3, 2, meeting.id);
                    TimeSlotsPageFragment timeSlotsPageFragment = (TimeSlotsPageFragment) this.$this_launchActivity$inlined;
                    if (!(timeSlotsPageFragment == null || timeSlotsPageFragment.getActivity() == null)) {
                        FragmentActivity activity3 = timeSlotsPageFragment.getActivity();
                        Intrinsics.checkNotNull(activity3);
                        Intent intent2 = new Intent(activity3, MeetingPreviewActivity.class);
                        // The preview screen receives the meeting object itself under the key
                        // meeting.
                        intent2.putExtra("meeting", meeting);
                        timeSlotsPageFragment.startActivity(intent2, null);
                        Activity activity4 = timeSlotsPageFragment.getActivity();
                        if (activity4 != null) {
                            activity4.overridePendingTransition(R.anim.slide_in_start_short, R.anim.slide_out_start);
                            break;
                        }
                    }
                }
                break;
            case 5:
            case 7:
            case 29:
                // These three ids share this call, but putLaunchExtras splits them again: 7 and 29
                // add a url, while 5 falls to its default branch and adds the time slots position.
                putLaunchExtras((Intent) obj);
                break;
            default:
                // Every other id lands here and treats the argument as a Long date for the
                // captured DateEditText.
                Long l = (Long) obj;
                DateEditText dateEditText = (DateEditText) this.$this_launchActivity$inlined;
                // A null date throws here instead of reaching the date field.
                Intrinsics.checkNotNull(l);
                DateEditText.setSelectedDate(dateEditText, l);
                break;
        }
        return unit;
    }

    /**
     * invoke calls this for ids 0, 2, 3, 5, 7 and 29, so from there id 5 is the one that lands in
     * the default branch.
     */
    public final void putLaunchExtras(Intent intent) {
        PhotoEntity photoEntity;
        String str2;
        int i = this.$r8$classId;
        Object obj = this.$this_launchActivity$inlined;
        String str3 = null;
        switch (i) {
            case 0:
                // Throws if the Intent is null, before any extra is written.
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("date", ((Weather) obj).date);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                photoEntity = new PhotoEntity();
                MeetingActivity meetingActivity = (MeetingActivity) obj;
                MeetingPlace meetingPlace = meetingActivity.selectedPlace;
                // With no place selected, the PhotoEntity is still sent, with a null photo.
                if (meetingPlace != null) {
                    str2 = meetingPlace.photo;
                } else {
                    str2 = null;
                }
                photoEntity.photo = str2;
                intent.putExtra("photo", photoEntity);
                return;
            case 3:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                photoEntity = new PhotoEntity();
                ContentItem contentItem = (ContentItem) obj;
                // A null content item also yields a PhotoEntity whose photo is null.
                if (contentItem != null) {
                    str3 = contentItem.getPhoto();
                }
                photoEntity.photo = str3;
                intent.putExtra("photo", photoEntity);
                return;
            case 7:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                // Both url cases read sourceUrl, but from different captured types: the wall
                // screen's message for id 7 and the entry itself for id 29.
                intent.putExtra("url", ((WallMessageActivity) obj).wallMessage.sourceUrl);
                return;
            case 29:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("url", ((RequestState) obj).sourceUrl);
                return;
            default:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                // Holds the pager's current page as a boxed Integer, for example 2 when the third
                // time slot page is shown. It stays null when the binding or pager is missing, and
                // the null is still put under the key.
                Serializable position = null;
                MeetingsBinding meetingsBinding = (MeetingsBinding) ((MeetingsFragment) obj).binding;
                if (meetingsBinding != null) {
                    ViewPager2 viewPager2 = meetingsBinding.timeSlotsPager;
                    if (viewPager2 != null) {
                        position = viewPager2.getCurrentItem();
                    }
                }
                intent.putExtra("TIME_SLOTS_POSITION", position);
                return;
        }
    }
}
