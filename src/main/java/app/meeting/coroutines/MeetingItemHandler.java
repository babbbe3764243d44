/*
 * Two-argument callback for the meeting form, with the mode chosen at construction. Mode 0 handles
 * a place picked from a list: the item becomes the activity's selectedPlace if it is a
 * MeetingPlace, otherwise null, and the menu button's visibility is set by whether that place has
 * an image URL. Any other mode opens GalleryDetailActivity for an item, with a shared-element
 * transition from the tapped ImageView. Both modes return Unit.
 */
package app.meeting.coroutines;

import pl.elnobex.mkonferencja.R;
import app.serial.AppUtils;

import app.screens.LaunchActivityLambda;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import app.databinding.CoordinatorToolbarBinding;
import entity.MeetingPlace;

import app.items.ContentItem;

import androidx.core.app.ActivityOptionsCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import pl.elnobex.mkonferencja.activities.GalleryDetailActivity;
import pl.elnobex.mkonferencja.meeting.MeetingActivity;
import androidx.core.view.ViewCompat;

public final class MeetingItemHandler extends Lambda implements Function2 {
    public final int mode;
    public final MeetingActivity activity;

    public MeetingItemHandler(MeetingActivity meetingActivity, int i) {
        super(2);
        this.mode = i;
        this.activity = meetingActivity;
    }

    @Override // n7.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        MeetingActivity meetingActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                ((Number) obj).intValue();
                ContentItem contentItem = (ContentItem) obj2;
                Intrinsics.checkNotNullParameter(contentItem, "item");
                // An item that is not a place clears the selection, which then sets the button to
                // the no-image state below.
                meetingActivity.selectedPlace = contentItem instanceof MeetingPlace ? (MeetingPlace) contentItem : null;
                MeetingPlace meetingPlace = meetingActivity.selectedPlace;
                // A null place, a null URL and blank text all take the first branch.
                if (AppUtils.isBlankOrNullText(meetingPlace != null ? meetingPlace.imageUrl : null)) {
                    CoordinatorToolbarBinding activityMeetingBinding = meetingActivity.binding;
                    if (activityMeetingBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMeetingBinding.menuButton.setVisibility(8);
                } else {
                    CoordinatorToolbarBinding activityMeetingBinding2 = meetingActivity.binding;
                    if (activityMeetingBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMeetingBinding2.menuButton.setVisibility(0);
                }
                return unit;
            default:
                ImageView imageView = (ImageView) obj;
                ContentItem contentItem2 = (ContentItem) obj2;
                // With no image view, the gallery is not opened at all.
                if (imageView != null) {
                    // The transition name is read from the view itself, so the opened screen must
                    // use the same name for the shared element to animate.
                    Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(meetingActivity, imageView, ViewCompat.getTransitionName(imageView)).toBundle();
                    LaunchActivityLambda launchActivityLambda = new LaunchActivityLambda(3, contentItem2);
                    if (meetingActivity != null) {
                        Intent intent = new Intent(meetingActivity, GalleryDetailActivity.class);
                        // LaunchActivityLambda fills the intent from the item before the activity
                        // is started.
                        launchActivityLambda.invoke(intent);
                        meetingActivity.startActivity(intent, bundle);
                        // The custom open animations are applied right after startActivity.
                        meetingActivity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                    }
                }
                return unit;
        }
    }
}
