/*
 * Switches the meeting time-slots screen from its first image and label pair to its second, tints
 * the newly shown image, then starts a reload of the slots. The run hides firstImage and
 * firstLabel, shows secondImage with an accent tint, shows secondLabel, and launches a
 * TimeSlotsReloader in the activity's lifecycle scope. Each step re-reads activity.binding. A null
 * binding at any of those reads ends the run with an uninitialized-property exception naming
 * "binding".
 */
package app.meeting.coroutines;

import android.graphics.PorterDuff;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import views.ActivityMeetingTimeSlotsBinding;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.meeting.MeetingTimeSlotsActivity;

/**
 * Holds only the activity. The body has no suspension points, so invokeSuspend runs from start to
 * finish in one call.
 */
public final class ActivityStyleCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MeetingTimeSlotsActivity activity;

    public ActivityStyleCoroutine(MeetingTimeSlotsActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    /**
     * Builds a fresh coroutine through create, runs its body at once with Unit as the resumed
     * value, and returns Unit whatever the body returned.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        ActivityStyleCoroutine coroutine = (ActivityStyleCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    /**
     * Ignores the scope argument; the new instance shares the same activity and takes the given
     * continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActivityStyleCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the value passed in is a failed Result; with Unit, as invoke passes it,
        // execution continues.
        ResultKt.throwOnFailure(obj);
        ActivityMeetingTimeSlotsBinding activityMeetingTimeSlotsBinding = this.activity.binding;
        // Visibility 8 is View.GONE, so the first pair takes no layout space; the 0 used further
        // down is View.VISIBLE.
        if (activityMeetingTimeSlotsBinding != null) {
            ((ImageView) activityMeetingTimeSlotsBinding.firstImage).setVisibility(8);
            ActivityMeetingTimeSlotsBinding activityMeetingTimeSlotsBinding2 = this.activity.binding;
            if (activityMeetingTimeSlotsBinding2 != null) {
                ((TextView) activityMeetingTimeSlotsBinding2.firstLabel).setVisibility(8);
                ActivityMeetingTimeSlotsBinding activityMeetingTimeSlotsBinding3 = this.activity.binding;
                if (activityMeetingTimeSlotsBinding3 != null) {
                    ((ImageView) activityMeetingTimeSlotsBinding3.secondImage).setVisibility(0);
                    ActivityMeetingTimeSlotsBinding activityMeetingTimeSlotsBinding4 = this.activity.binding;
                    int color;
                    if (activityMeetingTimeSlotsBinding4 != null) {
                        ImageView imageView = (ImageView) activityMeetingTimeSlotsBinding4.secondImage;
                        MKApp currentApp = MKApp.instance;
                        Intrinsics.checkNotNull(currentApp);
                        AppConfig config = currentApp.getSettings();
                        // Takes the accent from the app settings when they exist, and otherwise
                        // from the theme_currentColor resource. Both paths need MKApp.instance to
                        // be non-null, or checkNotNull throws.
                        if (config != null) {
                            color = config.colorAccent;
                        } else {
                            MKApp app = MKApp.instance;
                            Intrinsics.checkNotNull(app);
                            color = ContextCompat.getColor(app, R.color.theme_currentColor);
                        }
                        // SRC_ATOP paints the colour only over the image's opaque pixels, so its
                        // shape and transparency are kept.
                        imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                        ActivityMeetingTimeSlotsBinding activityMeetingTimeSlotsBinding5 = this.activity.binding;
                        if (activityMeetingTimeSlotsBinding5 != null) {
                            ((TextView) activityMeetingTimeSlotsBinding5.secondLabel).setVisibility(0);
                            // Launches the reload only after both pairs have switched, as a
                            // separate job tied to the activity's lifecycle, so this body returns
                            // without waiting for it.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TimeSlotsReloader(this.activity, null));
                            return Unit.INSTANCE;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Reached only when the first binding read is null, before anything on screen has changed.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
