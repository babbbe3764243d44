/*
 * Click handler for the meeting preview screen, with the action chosen by mode at construction.
 * Mode 0 opens ProfileActivity, mode 2 opens MeetingActivity through the activity's result
 * launcher, and any mode above 4 opens the place image in GalleryDetailActivity, each with a
 * shared-element transition built by TransitionOptions.makeOptions from a view in the binding.
 * Modes 3 and 4 ask for confirmation and then run AcceptMeetingAction, to reject or cancel and to
 * accept respectively. Mode 1 checks a curfew message and the logged-in user, then loads groups so
 * that PreviewCallback mode 2 can open the chat.
 */
package app.meeting.coroutines;

import pl.elnobex.mkonferencja.R;
import androidx.core.app.ActivityOptionsCompat;

import app.serial.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.imageview.ShapeableImageView;

import entity.MeetingPlace;

import app.databinding.ActivityDetailBinding;
import app.meeting.MeetingStatus;
import model.Meeting;
import app.network.callbacks.UserService;
import ui.UiHelper;
import androidx.activity.result.ActivityResultLauncher;
import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.GalleryDetailActivity;
import pl.elnobex.mkonferencja.activities.ProfileActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.meeting.MeetingActivity;
import pl.elnobex.mkonferencja.meeting.MeetingPreviewActivity;
import androidx.core.view.ViewCompat;

public final class PreviewClickListener implements View.OnClickListener {
    public final int mode;
    public final MeetingPreviewActivity activity;

    public PreviewClickListener(MeetingPreviewActivity meetingPreviewActivity, int i) {
        this.mode = i;
        this.activity = meetingPreviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                int i = MeetingPreviewActivity.DEFAULT_FLAGS;
                MeetingPreviewActivity meetingPreviewActivity = this.activity;
                Intrinsics.checkNotNullParameter(meetingPreviewActivity, "this$0");
                ActivityDetailBinding activityDetailBinding = meetingPreviewActivity.binding;
                // If binding has not been set yet, this throws before any navigation.
                if (activityDetailBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The avatar image is the shared element for the profile transition.
                Bundle bundle = TransitionOptions.makeOptions(meetingPreviewActivity, (ShapeableImageView) activityDetailBinding.avatarImage).toBundle();
                PreviewIntentExtras previewIntentExtras = new PreviewIntentExtras(meetingPreviewActivity, 2);
                Intent profileIntent = new Intent(meetingPreviewActivity, ProfileActivity.class);
                // PreviewIntentExtras in mode 2 fills the profile intent's extras before it
                // starts.
                previewIntentExtras.invoke(profileIntent);
                meetingPreviewActivity.startActivity(profileIntent, bundle);
                meetingPreviewActivity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                return;
            case 1:
                int i2 = MeetingPreviewActivity.DEFAULT_FLAGS;
                MeetingPreviewActivity meetingPreviewActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(meetingPreviewActivity2, "this$0");
                AppConfig settings2 = meetingPreviewActivity2.getSettings2();
                String curfewMessage = null;
                // Missing settings leave the message null, which counts as empty, so the action
                // goes ahead.
                if (settings2 != null) {
                    Context applicationContext = meetingPreviewActivity2.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    curfewMessage = settings2.getCurfewMessage(applicationContext, 2);
                }
                // A non-empty curfew message blocks the action and shows the message in a snackbar
                // on the content view.
                if (!TextUtils.isEmpty(curfewMessage)) {
                    if (curfewMessage == null) {
                        curfewMessage = "";
                    }
                    UiHelper.showSnackbar(meetingPreviewActivity2, meetingPreviewActivity2.findViewById(android.R.id.content), curfewMessage);
                    return;
                } else {
                    ((UserService) meetingPreviewActivity2.userService.getValue()).getClass();
                    if (UserService.loadUser() == null) {
                        meetingPreviewActivity2.showLoginRequired();
                        return;
                    } else {
                        // A progress message is shown before loading groups; PreviewCallback mode
                        // 2 dismisses it and opens the chat on either outcome.
                        meetingPreviewActivity2.showMessage(2131952133);
                        MKApp.Companion.getClass();
                        MKApp mKApp = MKApp.instance;
                        Intrinsics.checkNotNull(mKApp);
                        mKApp.getDatabase().loadGroups(UserService.getGroupsArray(), new PreviewCallback(meetingPreviewActivity2, 2));
                        return;
                    }
                }
            case 2:
                int i3 = MeetingPreviewActivity.DEFAULT_FLAGS;
                MeetingPreviewActivity meetingPreviewActivity3 = this.activity;
                Intrinsics.checkNotNullParameter(meetingPreviewActivity3, "this$0");
                Intent intent = new Intent(meetingPreviewActivity3, MeetingActivity.class);
                // The current meeting is passed as-is, even when it is null.
                intent.putExtra("meeting", meetingPreviewActivity3.meeting);
                ActivityDetailBinding activityDetailBinding2 = meetingPreviewActivity3.binding;
                if (activityDetailBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ActivityOptionsCompat options2 = TransitionOptions.makeOptions(meetingPreviewActivity3, (ShapeableImageView) activityDetailBinding2.avatarImage);
                ActivityResultLauncher activityLauncher = meetingPreviewActivity3.resultLauncher;
                // With no result launcher, the click does nothing.
                if (activityLauncher != null) {
                    activityLauncher.launch(intent, options2);
                    return;
                }
                return;
            case 3:
                int i4 = MeetingPreviewActivity.DEFAULT_FLAGS;
                MeetingPreviewActivity meetingPreviewActivity4 = this.activity;
                Intrinsics.checkNotNullParameter(meetingPreviewActivity4, "this$0");
                Meeting meeting = meetingPreviewActivity4.meeting;
                // The confirmation text depends on the status, matching AcceptMeetingAction mode
                // 1, which cancels an accepted meeting and rejects any other.
                String string = meetingPreviewActivity4.getString((meeting != null ? meeting.status : null) == MeetingStatus.STATUS_ACCEPTED ? 2131951856 : 2131951859);
                Intrinsics.checkNotNull(string);
                // On confirmation, AcceptMeetingAction in mode 1 runs performAction on the reject
                // or cancel path.
                UiHelper.showConfirmDialog(meetingPreviewActivity4, null, string, meetingPreviewActivity4.getString(2131952283), meetingPreviewActivity4.getString(2131952545), new AcceptMeetingAction(meetingPreviewActivity4, 1), null, null, 977);
                return;
            case 4:
                int i5 = MeetingPreviewActivity.DEFAULT_FLAGS;
                MeetingPreviewActivity meetingPreviewActivity5 = this.activity;
                Intrinsics.checkNotNullParameter(meetingPreviewActivity5, "this$0");
                // On confirmation, AcceptMeetingAction in mode 0 accepts the meeting and may
                // schedule its reminder.
                UiHelper.showConfirmDialog(meetingPreviewActivity5, null, meetingPreviewActivity5.getString(2131951854), meetingPreviewActivity5.getString(2131952283), meetingPreviewActivity5.getString(2131952545), new AcceptMeetingAction(meetingPreviewActivity5, 0), null, null, 977);
                return;
            default:
                int i6 = MeetingPreviewActivity.DEFAULT_FLAGS;
                MeetingPreviewActivity meetingPreviewActivity6 = this.activity;
                Intrinsics.checkNotNullParameter(meetingPreviewActivity6, "this$0");
                Meeting meeting2 = meetingPreviewActivity6.meeting;
                MeetingPlace meetingPlace;
                String imageUrl;
                // A null meeting or a meeting without a place gives no URL, so nothing opens.
                if (meeting2 != null && (meetingPlace = meeting2.place) != null) {
                    imageUrl = meetingPlace.imageUrl;
                } else {
                    imageUrl = null;
                }
                // Only a non-empty URL opens the gallery, with the place photo as the shared
                // element.
                if (AppUtils.isNotNullOrEmpty(imageUrl)) {
                    ActivityDetailBinding activityDetailBinding3 = meetingPreviewActivity6.binding;
                    if (activityDetailBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Bundle bundle2 = TransitionOptions.makeOptions(meetingPreviewActivity6, (ImageView) activityDetailBinding3.photoImage).toBundle();
                    PreviewIntentExtras previewIntentExtras2 = new PreviewIntentExtras(meetingPreviewActivity6, 0);
                    Intent galleryIntent = new Intent(meetingPreviewActivity6, GalleryDetailActivity.class);
                    // PreviewIntentExtras in mode 0 fills the gallery intent before it starts.
                    previewIntentExtras2.invoke(galleryIntent);
                    meetingPreviewActivity6.startActivity(galleryIntent, bundle2);
                    meetingPreviewActivity6.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                    return;
                }
                return;
        }
    }
}
