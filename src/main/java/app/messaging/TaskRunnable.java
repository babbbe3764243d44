/*
 * Runs one of many small actions chosen by an integer kind. The action works on a target and an
 * argument, which run casts to the types that kind expects, so a kind paired with the wrong
 * objects fails with ClassCastException. Kinds 0 and 1 complete a TaskCompletionSource with a
 * Firebase Messaging token or a loaded SerializationConfig value. Kinds 2 to 12 show messages,
 * adjust screen views, launch coroutines or notify listeners. Kinds 13 to 28, and every kind
 * without its own case, mostly pass a ResultCallback to one method of a manager object, while 16
 * and 27 hand the argument straight to a listener.
 */
package app.messaging;

import app.serial.AppUtils;

import app.handlers.SpeakerActivityCompanion;
import app.handlers.UnusedHolder;
import app.handlers.SplashNavigateCoroutine;
import app.handlers.SplashStarter;

import app.screens.EventDetailFragment;
import app.screens.EventDetailFragmentCompanion;
import app.screens.ClickListener;

import app.databinding.ActivityProfileBinding;
import app.databinding.EventDetailBinding;
import app.databinding.SpeakerActivityBinding;

import app.click.ClickDispatcher;

import app.callbacks2.ResponseCallback;
import app.code.CodeHandler;
import app.network.callbacks.ResultCallback;
import app.model.Conference;
import app.model.ConferenceGroup;
import model.ConferenceInfo;
import model.ModuleItem;
import org.acra.builder.ReportExecutor;
import ui.UiHelper;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import androidx.lifecycle.LifecycleOwnerKt;

import org.acra.config.LimiterConfiguration;
import org.acra.config.LimitingReportAdministrator;

import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.ProfileActivity;
import pl.elnobex.mkonferencja.activities.SpeakerActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.activities.SurveyActivity;
import pl.elnobex.mkonferencja.fragments.NavigationDrawerFragment;
import pl.elnobex.mkonferencja.manager.RegistrationManager;
import pl.elnobex.mkonferencja.manager.GroupLoadListener;
import pl.elnobex.mkonferencja.manager.RequestCallback2;
import pl.elnobex.mkonferencja.MKApp;

public final class TaskRunnable implements Runnable {

    /**
     * Picks the branch in run. Each value from 0 to 28 has its own case, and any other value,
     * including negatives, falls to the default branch.
     */
    public final int kind;
    /**
     * Receiver of the action, whose required type depends on kind: for example FirebaseMessaging
     * for 0, ProfileActivity for 6, and a View for 10.
     */
    public final Object target;
    /**
     * Second operand. It is the TaskCompletionSource to complete for kinds 0 and 1, and for most
     * kinds from 13 up the ResultCallback to pass on.
     */
    public final Object argument;

    /**
     * Parameters come in the order target, kind, argument, which differs from the order of the
     * fields.
     */
    public TaskRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {

        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                TaskCompletionSource source = (TaskCompletionSource) argument;

                // getClass acts as a null check: a null target throws NullPointerException here,
                // outside the try, so the source is never completed and the exception escapes run.
                messaging.getClass();
                // Any exception from messaging.blockingGetToken() is passed to source.setException, so it never leaves
                // run(). Case 1 follows the same pattern with config.loadValue().
                try {
                    // Tasks.await blocks this thread until the getToken task finishes, so this
                    // kind needs a worker thread; the Play services library rejects await on the
                    // main thread.
                    source.setResult(Tasks.await(messaging.getToken()));
                } catch (Exception e) {
                    source.setException(e);
                }
                return;

            case 1:
                SerializationConfig config = (SerializationConfig) target;
                TaskCompletionSource source2 = (TaskCompletionSource) argument;

                // Same null check as kind 0. loadValue then runs on whichever thread calls run.
                config.getClass();
                try {
                    source2.setResult(config.loadValue());
                } catch (Exception e) {
                    source2.setException(e);
                }
                return;

            case 2:
                ReportExecutor report = (ReportExecutor) target;
                String warning = (String) argument;

                // Intrinsics.checkNotNullParameter throws NullPointerException naming the
                // parameter when given null; the later cases use the same check.
                Intrinsics.checkNotNullParameter(report, "this$0");
                Intrinsics.checkNotNullParameter(warning, "$warning");
                // Looper.prepare gives this thread its own message queue before the message is
                // shown, and it fails on a thread that already has a Looper, such as the main
                // thread. Looper.loop then processes that queue and does not return until the
                // looper quits, so this thread stays inside run. The report target is only
                // null-checked, and the message goes through the application-wide instance.
                Looper.prepare();
                UiHelper.show(MKApp.instance, warning);
                Looper.loop();
                return;

            case 3:
                // Passes a Context and the ACRA limiter configuration to DroppedReportNotice.
                DroppedReportNotice.show((Context) target, (LimiterConfiguration) argument);
                return;

            case 4:
                pl.elnobex.mkonferencja.manager.product.ProductDao dao = (pl.elnobex.mkonferencja.manager.product.ProductDao) target;
                String text = (String) argument;

                Intrinsics.checkNotNullParameter(dao, "this$0");
                // The dao's backendName field is cast to Context and used as the context for the
                // text, so the cast throws if that field holds anything else.
                UiHelper.show((Context) dao.backendName, text);
                return;

            case 5:
                CodeHandler handler = (CodeHandler) target;
                String codeValue = (String) argument;

                Intrinsics.checkNotNullParameter(handler, "this$0");
                Intrinsics.checkNotNullParameter(codeValue, "$codeValue");
                // Hands the code value on to the handler's listener once both values pass the null
                // checks.
                handler.listener.onCodeValue(codeValue);
                return;

            case 6:
                ProfileActivity activity = (ProfileActivity) target;
                CharSequence sequence = (CharSequence) argument;

                int defaultValue = ProfileActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityProfileBinding binding = activity.binding;
                // The binding is read again before each use and must have been set by the activity
                // earlier; an unset binding throws UninitializedPropertyAccessException.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Clips long descriptions to 14 lines and shows a button that keeps the full text.
                // The test here is >= 14 while kind 7 uses > 14, so a description of exactly 14
                // lines shows the button on this screen and hides it on the speaker screen.
                // getLineCount returns 0 before the TextView has a layout, and then the button is
                // hidden.
                if (binding.descriptionView.getLineCount() >= 14) {

                    ActivityProfileBinding binding1 = activity.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding1.descriptionView.setMaxLines(14);

                    ActivityProfileBinding binding3 = activity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View buttonShowMore = binding3.buttonShowMore;
                    Intrinsics.checkNotNullExpressionValue(buttonShowMore, "buttonShowMore");
                    // 0 is View.VISIBLE.
                    buttonShowMore.setVisibility(0);

                    ActivityProfileBinding binding4 = activity.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The click handler receives this activity and the full description text.
                    ClickDispatcher dispatcher = new ClickDispatcher(activity, 4, sequence);
                    binding4.buttonShowMore.setOnClickListener(dispatcher);

                } else {

                    ActivityProfileBinding binding1 = activity.binding;
                    if (binding1 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View buttonShowMore = binding1.buttonShowMore;
                    Intrinsics.checkNotNullExpressionValue(buttonShowMore, "buttonShowMore");
                    // 8 is View.GONE, so the hidden button also takes no space in the layout.
                    buttonShowMore.setVisibility(8);
                }
                return;

            case 7:
                SpeakerActivity activity1 = (SpeakerActivity) target;
                CharSequence sequence1 = (CharSequence) argument;
                SpeakerActivityCompanion companion = SpeakerActivity.Companion;

                Intrinsics.checkNotNullParameter(activity1, "this$0");
                SpeakerActivityBinding binding2 = activity1.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Same flow as kind 6, but only more than 14 lines clips: 15 lines shows the
                // button, while 14 lines hides it.
                if (binding2.descriptionView.getLineCount() > 14) {

                    SpeakerActivityBinding binding3 = activity1.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding3.descriptionView.setMaxLines(14);

                    SpeakerActivityBinding binding4 = activity1.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View buttonShowMore = binding4.buttonShowMore;
                    Intrinsics.checkNotNullExpressionValue(buttonShowMore, "buttonShowMore");
                    buttonShowMore.setVisibility(0);

                    SpeakerActivityBinding binding5 = activity1.binding;
                    if (binding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ClickDispatcher dispatcher1 = new ClickDispatcher(activity1, 5, sequence1);
                    binding5.buttonShowMore.setOnClickListener(dispatcher1);
                } else {

                    SpeakerActivityBinding binding3 = activity1.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View buttonShowMore = binding3.buttonShowMore;
                    Intrinsics.checkNotNullExpressionValue(buttonShowMore, "buttonShowMore");
                    buttonShowMore.setVisibility(8);
                }
                return;

            case 8:
                SplashActivity activity2 = (SplashActivity) target;
                Conference conference = (Conference) argument;

                UnusedHolder holder = SplashActivity.Companion;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(conference, "$conference");
                // Launches the coroutine on the activity's lifecycle scope, so it is cancelled
                // when the activity is destroyed; CoroutineStart.DEFAULT schedules it right away
                // on that scope's dispatcher.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashStarter(null, activity2, conference));
                return;

            case 9:
                SplashActivity activity3 = (SplashActivity) target;
                ConferenceGroup conferenceGroup = (ConferenceGroup) argument;

                UnusedHolder holder2 = SplashActivity.Companion;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Intrinsics.checkNotNullParameter(conferenceGroup, "$group");
                // Same launch pattern as kind 8, carrying the conference group instead of a single
                // conference.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashNavigateCoroutine(activity3, conferenceGroup, null));
                return;

            case 10:
                // Here the roles are swapped: the target is the View and the argument is the
                // activity.
                View view = (View) target;
                SurveyActivity activity4 = (SurveyActivity) argument;

                int defaultIndex = SurveyActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(view, "$view");
                Intrinsics.checkNotNullParameter(activity4, "this$0");
                // getTop is measured from the view's parent, so the scroll lands on the view only
                // when that parent is the scroll view's content. Example: a top of 640 px scrolls
                // to y = 640.
                int top = view.getTop();

                pl.elnobex.mkonferencja.manager.product.CategoryDao dao2 = activity4.binding;
                if (dao2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((ScrollView) dao2.scrollView).smoothScrollTo(0, top);
                return;

            case 11:
                EventDetailFragment detailFragment = (EventDetailFragment) target;
                ConferenceInfo info = (ConferenceInfo) argument;
                EventDetailFragmentCompanion companion2 = EventDetailFragment.Companion;

                Intrinsics.checkNotNullParameter(detailFragment, "this$0");

                EventDetailBinding binding6 = (EventDetailBinding) detailFragment.contentView;
                TextView titleView;

                // With no content binding the title view stays null and nothing happens. The info
                // argument is not null-checked, so a null info throws only when a title view
                // exists.
                if (binding6 != null) {
                    titleView = binding6.titleView;
                } else {
                    titleView = null;
                }
                if (titleView != null) {
                    titleView.setText(AppUtils.htmlToSpannable(null, info.description));
                }
                return;

            case 12:
                NavigationDrawerFragment drawerFragment = (NavigationDrawerFragment) target;
                ModuleItem item = (ModuleItem) argument;

                Intrinsics.checkNotNullParameter(drawerFragment, "this$0");
                ClickListener listener = drawerFragment.listener;
                // Acts only when a listener is attached, and that listener must be a MainActivity
                // or the cast throws. The module is then opened with the flags false and true.
                if (listener != null) {
                    MainActivity main = (MainActivity) listener;

                    Intrinsics.checkNotNullParameter(item, "module");
                    main.openModule(item, false, true);
                }
                return;

            case 13:
                // From here on, most cases pass the ResultCallback argument to one method on the
                // owner of the target callback. The owner's declared type differs between callback
                // classes, so each case casts or reads it separately.
                ResponseCallback callback = (ResponseCallback) target;
                ResultCallback resultCallback = (ResultCallback) argument;

                ((pl.elnobex.mkonferencja.manager.ActivityRepository) callback.owner).fetchIntegrated(resultCallback);
                return;

            case 14:
                RequestCallback2 callback2 = (RequestCallback2) target;
                callback2.owner.fetchCodes((ResultCallback) argument);
                return;

            // Delivers the loaded group directly to the listener instead of going through a
            // manager.
            case 16:
                ((GroupLoadListener) target).onGroupLoaded((ConferenceGroup) argument);
                return;

            case 28:
                ResponseCallback callback3 = (ResponseCallback) target;
                ((RegistrationManager) callback3.owner).getRegistrationData((ResultCallback) argument);
                return;

            // Passes the argument, of any type, straight to the callback's onData.
            case 27:
                ((ResultCallback) target).onData(argument);
                return;

            case 26:
                pl.elnobex.mkonferencja.manager.AppConfig config2 = (pl.elnobex.mkonferencja.manager.AppConfig) target;
                ResultCallback resultCallback2 = (ResultCallback) argument;

                // Both the config and the connection listener must be non-null before fetchConfig
                // starts.
                Intrinsics.checkNotNullParameter(config2, "this$0");
                Intrinsics.checkNotNullParameter(resultCallback2, "$connectionListener");
                config2.fetchConfig(resultCallback2);
                return;

            case 25:
                ((pl.elnobex.mkonferencja.manager.ResponseCallback2) target).owner.updateBluetooth((ResultCallback) argument);
                return;

            case 24:
                ((pl.elnobex.mkonferencja.manager.ResponseCallback2) target).owner.fetchVouchers((ResultCallback) argument);
                return;

            case 23:
                pl.elnobex.mkonferencja.manager.ResponseCallback2 callback7 = (pl.elnobex.mkonferencja.manager.ResponseCallback2) target;
                // Kinds 20 and 23 make the same sendUserAction call with the owner and the
                // callback.
                pl.elnobex.mkonferencja.manager.ConferenceSyncManager.sendUserAction(callback7.owner, (ResultCallback) argument);
                return;

            case 22:
                ((pl.elnobex.mkonferencja.manager.ResponseCallback2) target).owner.fetchProducts((ResultCallback) argument);
                return;

            case 21:
                ((pl.elnobex.mkonferencja.manager.ResponseCallback2) target).owner.fetchSegmentation((ResultCallback) argument);
                return;

            case 20:
                pl.elnobex.mkonferencja.manager.ResponseCallback2 callback5 = (pl.elnobex.mkonferencja.manager.ResponseCallback2) target;
                pl.elnobex.mkonferencja.manager.ConferenceSyncManager.sendUserAction(callback5.owner, (ResultCallback) argument);
                return;

            case 19:
                ((pl.elnobex.mkonferencja.manager.ResponseCallback2) target).owner.sendTermsOfUseRequest((ResultCallback) argument);
                return;

            case 18:
                ((pl.elnobex.mkonferencja.manager.ResponseCallback2) target).owner.fetchBluetooth((ResultCallback) argument);
                return;

            case 17:
                ((pl.elnobex.mkonferencja.manager.ResponseCallback2) target).owner.fetchAuth((ResultCallback) argument);
                return;

            case 15:
                RequestCallback2 callback8 = (RequestCallback2) target;
                callback8.owner.refreshCodes((ResultCallback) argument);
                return;

            default:

                // Reached by every kind without its own case, such as 29 or -1. The target must be
                // a ResponseCallback whose owner is a ConferenceSyncManager, or the casts throw.
                ResponseCallback callbackDefault = (ResponseCallback) target;

                ((pl.elnobex.mkonferencja.manager.ConferenceSyncManager) callbackDefault.owner).fetchSurveysResults((ResultCallback) argument);
                return;
        }
    }
}
