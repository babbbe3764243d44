/*
 * A single click listener whose kind decides what the target is and what a tap does. Kind 0 opens
 * a meeting preview from a MeetingViewHolder, kind 1 starts hotel matching from a
 * MatchingFragment, kind 2 opens a DateEditText picker, and any other kind opens a SpinnerEditText
 * picker. The target is cast by kind, so a kind that does not match the target's class fails with
 * ClassCastException on the first tap.
 */
package app.invitation;

import app.network.callbacks.UserService;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import app.ui2.BaseActivity;

import app.meeting.InvitationStatus;

import app.invitation2.MatchingFragment;
import app.invitation2.MatchingFragmentCompanion;
import app.invitation2.TimeSlotsFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import meeting.Invitation;
import model.Meeting;

import org.json.JSONArray;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.ParticipantsActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.meeting.MeetingPreviewActivity;
import pl.elnobex.mkonferencja.view.DateEditText;
import pl.elnobex.mkonferencja.view.SpinnerEditText;

import ui.UiHelper;

public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ViewClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Meeting meeting;
        TimeSlotsFragment timeSlotsFragment;
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                MeetingViewHolder meetingViewHolder = (MeetingViewHolder) obj;
                Intrinsics.checkNotNullParameter(meetingViewHolder, "this$0");
                // Position -1 means the holder is not bound to a row, so the tap is ignored.
                if (meetingViewHolder.getAdapterPosition() != -1) {
                    int adapterPosition = meetingViewHolder.getAdapterPosition();
                    // The adapter position indexes the fragment's slotTimes, so that list must
                    // match the adapter's rows. A position past its end throws, while a null list
                    // or a null entry ends the tap silently.
                    ArrayList arrayList = (timeSlotsFragment = meetingViewHolder.listener.fragment).slotTimes;
                    if (arrayList != null) {
                        meeting = (Meeting) arrayList.get(adapterPosition);
                    } else {
                        meeting = null;
                    }
                    if (meeting != null) {
                        Activity activity = timeSlotsFragment.getActivity();
                        if (activity != null) {
                            MKApp.Companion.getClass();
                            MKApp mKApp = MKApp.instance;
                            Intrinsics.checkNotNull(mKApp);
                            // The event is logged only when a host activity exists, and before the
                            // preview is launched.
                            mKApp.getLogger().logEvent(23, 3, 2, meeting.id);
                            Intent intent = new Intent(activity, MeetingPreviewActivity.class);
                            intent.putExtra("meeting", meeting);
                            // The meeting goes to MeetingPreviewActivity as the "meeting" extra.
                            // If the fragment has no result launcher, nothing is started, but the
                            // transition below is still applied.
                            ActivityResultLauncher activityResultLauncher = timeSlotsFragment.resultLauncher4;
                            if (activityResultLauncher != null) {
                                activityResultLauncher.launch(intent, null);
                            }
                            activity.overridePendingTransition(R.anim.layout_enter, R.anim.layout_exit);
                            break;
                        }
                    }
                }
                break;
            case 1:
                MatchingFragment matchingFragment = (MatchingFragment) obj;
                MatchingFragmentCompanion companion = MatchingFragment.Companion;
                Intrinsics.checkNotNullParameter(matchingFragment, "this$0");
                ArrayList arrayList2 = matchingFragment.items;
                // items must be non-null because its size is read directly, and the scan stops at
                // the first accepted invitation.
                int size = arrayList2.size();
                for (int i3 = 0; i3 < size; i3++) {
                    Object item = arrayList2.get(i3);
                    Intrinsics.checkNotNullExpressionValue(item, "get(...)");
                    // an already accepted invitation blocks the search
                    if (((Invitation) item).status == InvitationStatus.STATUS_ACCEPTED) {
                        String string2 = matchingFragment.getString(R.string.inv_hotel_accept);
                        Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        UiHelper.showMessage(matchingFragment, string2, null, null, 14);
                        return;
                    }
                }
                // A user who already has a hotelRoom field gets a message with that value, and no
                // search starts. The field is read twice, once for the test and once for the text.
                if (UserService.getUserField("hotelRoom") != null) {
                    String string = matchingFragment.getString(R.string.inv_hotel_room, UserService.getUserField("hotelRoom"));
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    UiHelper.showMessage(matchingFragment, string, null, null, 14);
                } else {
                    // From here, session must be non-null or the check throws. Without a loaded
                    // user, a host that is a BaseActivity shows its login-required prompt, and any
                    // other host does nothing.
                    Intrinsics.checkNotNull(matchingFragment.session);
                    if (UserService.loadUser() == null) {
                        BaseActivity baseActivity = null;
                        FragmentActivity activity2 = matchingFragment.getActivity();
                        if (activity2 instanceof BaseActivity) {
                            baseActivity = (BaseActivity) activity2;
                        }
                        if (baseActivity != null) {
                            baseActivity.showLoginRequired();
                        }
                    } else if (matchingFragment.matchesJson != null) {
                        Intent intent2 = new Intent(matchingFragment.getActivity(), ParticipantsActivity.class);
                        intent2.putExtra("filtered", true);
                        JSONArray jSONArray = matchingFragment.matchesJson;
                        Intrinsics.checkNotNull(jSONArray);
                        intent2.putExtra("ids", jSONArray.toString());
                        AppConfig appConfig = matchingFragment.getAppConfig();
                        // useGroups defaults to false when the fragment has no app config.
                        boolean z = false;
                        if (appConfig != null) {
                            z = appConfig.hotelMatchingUseGroups;
                        }
                        intent2.putExtra("useGroups", z);
                        ActivityResultLauncher activityResultLauncher2 = matchingFragment.launcher;
                        if (activityResultLauncher2 != null) {
                            activityResultLauncher2.launch(intent2, null);
                        }
                        Activity activity3 = matchingFragment.getActivity();
                        if (activity3 != null) {
                            activity3.overridePendingTransition(R.anim.layout_enter, R.anim.layout_exit);
                        }
                    }
                }
                return;
            case 2:
                DateEditText.showPicker((DateEditText) obj);
                return;
            default:
                SpinnerEditText.showPicker((SpinnerEditText) obj);
                return;
        }
    }
}
