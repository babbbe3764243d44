/*
 * Runs the app's splash screen and the conference steps that follow it. onCreate builds the view
 * binding by hand, registers two result launchers, records the start time and launches
 * SplashStartCoroutine; helper classes from app.handlers then call back into the static access$
 * methods or their public wrappers. Those steps pick a splash image by screen size, show a
 * conference agreement unless it was accepted before, optionally fetch the logged-in user, set up
 * the conference in a coroutine and finally open the login screen. Delayed steps go through two
 * main-looper handlers, and getRemainingDelay keeps the splash up for a minimum time. finish
 * clears both handlers so no queued step runs after the screen has closed.
 */
package pl.elnobex.mkonferencja.activities;

import pl.elnobex.mkonferencja.R;
import compat.IntentExtras;

import androidx.core.view.ViewCompat;

import app.json.JsonUtils;

import app.databinding.SplashBinding;

import app.tasks.ResultHandler;

import app.api.ApiUrls;

import app.actions.RefreshAction;

import app.ui3.TextPromptDialog;

import androidx.core.view.OnApplyWindowInsetsListener;
import app.handlers.SplashAction;
import app.handlers.SplashActivityRunnable;
import app.handlers.SplashCallback;
import app.handlers.SplashClickListener;
import app.handlers.SplashCodeCallback;
import app.handlers.SplashInitCoroutine2;
import app.handlers.SplashLoadCoroutine;
import app.handlers.SplashNavigation;
import app.handlers.SplashStartCoroutine;
import app.handlers.UnusedHolder;
import app.messaging.TaskRunnable;
import app.network.callbacks.UserService;
import app.serial.AppUtils;
import app.ui.ListCallback;
import app.ui2.DialogActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import androidx.activity.result.contract.ActivityResultContracts;

import app.model.Conference;

import java.io.Serializable;
import java.util.WeakHashMap;

import ui.UiHelper;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;


import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.ImageLoader;


import androidx.viewbinding.ViewBindings;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

@SuppressLint("CustomSplashScreen")
public final class SplashActivity extends DialogActivity {

    public static final UnusedHolder Companion = new UnusedHolder();
    public ActivityResultLauncher permissionLauncher;
    public ActivityResultLauncher pickerLauncher;
    /**
     * Both handlers run their posts on the main thread; delayHandler carries every delayed step
     * posted in this class, and finish clears both queues.
     */
    public final Handler delayHandler = new Handler(Looper.getMainLooper());
    /**
     * Set once in onCreate; getRemainingDelay measures the minimum display time from this moment.
     */
    public long startTimeMillis;
    public final Handler finishHandler = new Handler(Looper.getMainLooper());
    public Conference conference;
    /**
     * Stays null until onCreate has found every required view; each later access checks for null
     * and throws UninitializedPropertyAccessException instead of a plain NullPointerException.
     */
    public SplashBinding binding;

    public static final void access$loadSplashImage(SplashActivity splashActivity, Conference conference) {
        String str;
        splashActivity.getClass();
        int screenWidth = UiHelper.getScreenWidth(splashActivity);
        // Buckets the screen width: up to 480 gives 480, 481 to 639 gives 640, 640 to 1079 gives
        // 750, and 1080 or more gives 1242; for example, a 720-pixel-wide screen asks for 750.
        int i = screenWidth > 480 ? screenWidth < 640 ? 640 : screenWidth < 1080 ? 750 : 1242 : 480;
        double density = UiHelper.getDensity(splashActivity);
        if (conference != null) {
            // At a density of 2.0 or higher, the tall image is used whenever that field is
            // non-null, whatever the width; otherwise pickImageUrl chooses by width bucket.
            String highDensityUrl = density >= 2.0d ? conference.splash1242Tall : null;
            str = highDensityUrl == null ? pickImageUrl(conference, i) : highDensityUrl;
        } else {
            str = null;
        }
        if (AppUtils.isNotNullOrEmpty(str)) {
            SplashBinding splashBinding = splashActivity.binding;
            if (splashBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ImageView) splashBinding.splashImage).setImageDrawable(null);
            SplashBinding splashBinding2 = splashActivity.binding;
            if (splashBinding2 != null) {
                ImageLoader.loadWithOptions((ImageView) splashBinding2.splashImage, str, 0, false, 0, 62);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    public static final void access$checkAgreements(SplashActivity splashActivity, Conference conference) {
        String str;
        splashActivity.getClass();
        // The dialog is considered only when the agreement text is non-empty. Acceptance is read
        // from the SharedPreferences file "agreements" under the conference slug, defaulting to
        // false, so an agreement never accepted before is always shown.
        if (AppUtils.isNotNullOrEmpty(conference != null ? conference.agreementText : null)) {
            MKApp.Companion.getClass();
            MKApp app = MKApp.instance;
            Intrinsics.checkNotNull(app);
            ApiManager dataManager = app.getDataManager();
            String str2 = conference != null ? conference.slug : null;
            boolean z = dataManager.context.getSharedPreferences("agreements", 0).getBoolean(str2, false);
            if (!z) {
                // The flag is compared as the string "true", and the comparison is true only for a
                // non-null conference, so the dereference on the next line cannot fail; an
                // information-only agreement gets one button labelled agreementAcceptButton or a
                // string resource.
                if (Intrinsics.areEqual(conference != null ? conference.agreementInformationOnly : null, "true")) {
                    str = conference.agreementAcceptButton;
                    if (str == null) {
                        str = splashActivity.getString(2131952307);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                    }
                } else {
                    // Otherwise both buttons get labels, the conference's own text or a string
                    // resource for each. Before the dialog opens, neither label can be null.
                    str = conference != null ? conference.agreementAcceptButton : null;
                    if (str == null) {
                        str = splashActivity.getString(2131952545);
                        Intrinsics.checkNotNullExpressionValue(str, "getString(...)");
                    }
                }
                String string;
                // A required agreement offers no second button
                if (Intrinsics.areEqual(conference != null ? conference.agreementInformationOnly : null, "true")) {
                    string = null;
                } else {
                    string = conference != null ? conference.agreementCancelButton : null;
                    if (string == null) {
                        string = splashActivity.getString(2131952283);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    }
                }
                // The method returns here without starting anything; the next step depends on the
                // button pressed and runs in SplashAction or SplashNavigation, both built with
                // this activity.
                UiHelper.showAlertDialog(splashActivity, null, conference != null ? conference.agreementText : null, string, str, new SplashAction(splashActivity, conference, 0), new SplashNavigation(splashActivity, 0), null, 913);
                return;
            }
        }
        // Reached when there is no agreement text or it was accepted before; the start is then
        // posted after a fixed delay.
        if (conference != null) {
            splashActivity.delayedStart(conference);
        }
    }

    public static final void access$proceedWithConference(SplashActivity splashActivity, String str) {
        Conference conference;
        Intent intent = splashActivity.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");
        if (Build.VERSION.SDK_INT >= 33) {
            // On API 33 and up the extra is read through IntentExtras; below that, the older
            // getSerializableExtra("conference") call is used, and the instanceof check turns a
            // value of another type into null instead of a ClassCastException.
            conference = (Conference) IntentExtras.getSerializableExtra(intent);
        } else {
            Serializable serializableExtra = intent.getSerializableExtra("conference");
            conference = (Conference) (serializableExtra instanceof Conference ? serializableExtra : null);
        }
        Conference conference2 = conference;
        long remainingDelay = splashActivity.getRemainingDelay();
        // The next step waits only for what remains of the minimum splash time, or not at all when
        // the intent carries a slug; ResultHandler receives both the string and the conference.
        splashActivity.delayHandler.postDelayed(new ResultHandler(splashActivity, str, conference2, 15), remainingDelay);
    }

    public static final void access$showErrorDialog(SplashActivity splashActivity) {
        String string = splashActivity.getString(2131951925);
        String string2 = splashActivity.getString(2131951932);
        String string3 = splashActivity.getString(2131952307);
        // The error, retry and unavailable dialogs share the same title and confirm label; the
        // error and retry dialogs also share their message text.
        UiHelper.showAlertDialog(splashActivity, string, string2, null, string3, new SplashNavigation(splashActivity, 3), null, null, 980);
    }

    public static final void access$showNameDialog(SplashActivity splashActivity) {
        splashActivity.getClass();
        // Any exception while building or showing the prompt is caught and dropped, so a failure
        // leaves no prompt on screen and nothing reported.
        try {
            SplashCodeCallback splashCodeCallback = new SplashCodeCallback(splashActivity);
            String string = splashActivity.getString(2131951784);
            String string2 = splashActivity.getString(2131951839);
            TextPromptDialog textPromptDialog = new TextPromptDialog();
            textPromptDialog.callback = splashCodeCallback;
            textPromptDialog.neutralLabel = string;
            textPromptDialog.positiveLabel = string2;
            // Back presses and outside touches do not dismiss the prompt; only its own buttons or
            // callback move the flow on.
            textPromptDialog.setCancelable(false);
            textPromptDialog.show(splashActivity.getSupportFragmentManager(), "inputDialog");
        } catch (Exception unused) {
        }
    }

    public static final void access$showRetryDialog(SplashActivity splashActivity, String str) {
        String string = splashActivity.getString(2131951925);
        String string2 = splashActivity.getString(2131951932);
        String string3 = splashActivity.getString(2131952307);
        // The retry dialog differs from the error dialog only in its callback, a ListCallback that
        // carries the given string back to this activity.
        UiHelper.showAlertDialog(splashActivity, string, string2, null, string3, new ListCallback(str, 17, splashActivity), null, null, 980);
    }

    public static final void access$showUnavailableDialog(SplashActivity splashActivity) {
        String string = splashActivity.getString(2131951925);
        String string2 = splashActivity.getString(2131951959);
        String string3 = splashActivity.getString(2131952307);
        UiHelper.showAlertDialog(splashActivity, string, string2, null, string3, new SplashNavigation(splashActivity, 2), null, null, 980);
    }

    public static final void access$postAfterDelay(SplashActivity splashActivity) {
        // Used by both postStart and proceed; SplashActivityRunnable runs after whatever remains
        // of the minimum splash time.
        splashActivity.delayHandler.postDelayed(new SplashActivityRunnable(splashActivity, 0), splashActivity.getRemainingDelay());
    }

    public static final void access$startInitConference(SplashActivity splashActivity, Conference conference, boolean z) {
        splashActivity.getClass();
        // The conference must be non-null, since its slug is read here for the tag passed to
        // AppUtils.validateString.
        AppUtils.validateString("startInitConference3 " + conference.slug);
        UserService userService = new UserService(splashActivity);
        // A logged-in user is fetched first, and the flow continues in SplashCallback; passing
        // true for z, or having no logged-in user, skips the fetch and sets up the conference
        // right away.
        if (UserService.isLoggedIn() && !z) {
            userService.fetchUserWithTags(new SplashCallback(splashActivity, conference, 1));
        } else {
            splashActivity.initConference(conference);
        }
    }

    public static final void access$openLogin(SplashActivity splashActivity, Conference conference) {
        splashActivity.getClass();
        int eventSwitcher = conference.eventSwitcher;
        int loginIndex = 1;
        Intent switcherIntent;
        boolean showBack;
        // Any non-zero eventSwitcher puts the switcher activity under the login screen and tells
        // login to show a back button; 0 opens login alone with showBack false.
        if (eventSwitcher != 0) {
            switcherIntent = new Intent(splashActivity, EventSwitcherActivity.class);
            showBack = true;
        } else {
            switcherIntent = null;
            showBack = false;
        }
        Bundle extras = splashActivity.getIntent().getExtras();
        Intent loginIntent = new Intent(splashActivity, LoginActivity.class);
        loginIntent.putExtra("showBack", showBack);
        if (extras != null) {
            // All extras this activity received are copied first, so the explicit conference and
            // group extras put afterwards overwrite any values with those keys.
            loginIntent.putExtras(extras);
        }
        loginIntent.putExtra("conference", conference);
        MKApp.Companion.getClass();
        MKApp app = MKApp.instance;
        Intrinsics.checkNotNull(app);
        loginIntent.putExtra("group", app.getApiManager().getConferenceGroup());
        // The event switcher, when present, sits below the login screen in the back stack
        Intent[] intents = new Intent[(switcherIntent != null ? 1 : 0) + 1];
        if (switcherIntent != null) {
            intents[0] = switcherIntent;
        } else {
            loginIndex = 0;
        }
        intents[loginIndex] = loginIntent;
        splashActivity.startActivities(intents);
        splashActivity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
        // The splash closes after starting the new activities, so pressing back from login never
        // returns to it.
        splashActivity.finish();
    }

    // Falls back to smaller sizes while the image for the given width is missing
    public static String pickImageUrl(Conference conference, int i) {
        String str;
        if (i >= 1242) {
            str = conference.splash1242;
        } else if (i >= 750) {
            str = conference.splash750;
        } else if (i >= 640) {
            str = conference.splash640;
        } else {
            str = conference.splash480;
        }
        return (AppUtils.isNotNullOrEmpty(str) || i < 640) ? str : pickImageUrl(conference, i - 100);
    }

    @Override
    public final void finish() {
        super.finish();
        // Clearing both queues after finishing stops delayed steps, such as opening login or
        // another screen, from running once this screen is gone.
        this.delayHandler.removeCallbacksAndMessages(null);
        this.finishHandler.removeCallbacksAndMessages(null);
    }

    // Keeps the splash visible for at least one second, unless the intent carries a slug
    public final long getRemainingDelay() {
        // For example, a call 300 ms after onCreate returns 700 ms, and one after 1500 ms gives
        // -500, which is clamped to 0.
        long remaining = 1000 - (System.currentTimeMillis() - this.startTimeMillis);
        if (remaining < 0) {
            remaining = 0;
        }
        Intent intent = getIntent();
        if ((intent != null ? intent.getExtras() : null) != null) {
            Intent intent2 = getIntent();
            if (intent2 != null) {
                BaseBundle extras = intent2.getExtras();
                // Any intent carrying a "slug" extra skips the wait entirely and returns 0,
                // however little time has passed.
                if (extras != null && extras.containsKey("slug")) {
                    return 0L;
                }
            }
        }
        return remaining;
    }

    public final void delayedStart(Conference conference) {
        // Unlike getRemainingDelay, this always waits a full 1000 ms from the call, however long
        // the splash has already been shown.
        this.delayHandler.postDelayed(new TaskRunnable(this, 8, conference), 1000L);
    }

    public final Job loadAsync(String str) {
        // The coroutines run in the lifecycle scope, so they are cancelled when the activity is
        // destroyed; the returned Job lets a caller cancel or wait for them.
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashLoadCoroutine(this, str, null));
    }

    public final Job initConference(Conference conference) {
        return BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashInitCoroutine2(null, this, conference));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View view = getLayoutInflater().inflate(2131558460, null, false);
        ConstraintLayout layout = (ConstraintLayout) view;
        // id always holds the resource of the lookup in progress, so when a view is missing, the
        // exception at the end names exactly that view.
        int id = 2131361933;
        MaterialButton startButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131361933);
        if (startButton != null) {
            id = 2131361950;
            MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131361950);
            if (secondaryButton != null) {
                id = 2131361951;
                AppCompatImageButton imageButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131361951);
                if (imageButton != null) {
                    id = 2131362148;
                    AppCompatEditText editText = (AppCompatEditText) ViewBindings.findChildViewById(view, 2131362148);
                    if (editText != null) {
                        id = 2131362292;
                        MaterialCardView cardView = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362292);
                        if (cardView != null) {
                            id = 2131362401;
                            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(view, 2131362401);
                            if (logoImage != null) {
                                id = 2131362402;
                                ImageView infoImage = (ImageView) ViewBindings.findChildViewById(view, 2131362402);
                                if (infoImage != null) {
                                    id = 2131362421;
                                    ImageView splashImage = (ImageView) ViewBindings.findChildViewById(view, 2131362421);
                                    if (splashImage != null) {
                                        id = 2131362691;
                                        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362691);
                                        if (progressBar != null) {
                                            id = 2131362905;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362905);
                                            if (textView != null) {
                                                SplashBinding splashBinding = new SplashBinding();
                                                splashBinding.root = layout;
                                                splashBinding.layout = layout;
                                                splashBinding.startButton = startButton;
                                                splashBinding.secondaryButton = secondaryButton;
                                                splashBinding.imageButton = imageButton;
                                                splashBinding.editText = editText;
                                                splashBinding.cardView = cardView;
                                                splashBinding.logoImage = logoImage;
                                                splashBinding.infoImage = infoImage;
                                                splashBinding.splashImage = splashImage;
                                                splashBinding.progressBar = progressBar;
                                                splashBinding.textView = textView;
                                                this.binding = splashBinding;
                                                setContentView(layout);
                                                Window window = getWindow();
                                                window.clearFlags(67108864);
                                                window.addFlags(Integer.MIN_VALUE);
                                                window.getDecorView().setSystemUiVisibility(1024);
                                                window.setStatusBarColor(0);
                                                View rootView = findViewById(2131361869);
                                                // The listener on this root view consumes the system
                                                // window insets, so views below it receive none.
                                                OnApplyWindowInsetsListener insetsListener = (v, insets) -> insets.consumeSystemWindowInsets();
                                                ViewCompat.setOnApplyWindowInsetsListener(rootView, insetsListener);
                                                // Both launchers are registered during onCreate,
                                                // since registration must happen before the activity
                                                // starts; picker results go to RefreshAction, while
                                                // the permission result is not acted on here.
                                                this.pickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RefreshAction(14, this));
                                                this.permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> { });
                                                // Recorded before the start coroutine launches, so
                                                // the minimum splash time counts from the end of
                                                // setup.
                                                this.startTimeMillis = System.currentTimeMillis();
                                                ApiUrls.Companion.getClass();
                                                SplashBinding splashBinding1 = this.binding;
                                                if (splashBinding1 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                ((ImageView) splashBinding1.logoImage).setVisibility(8);
                                                SplashBinding splashBinding2 = this.binding;
                                                if (splashBinding2 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                ((ImageView) splashBinding2.infoImage).setVisibility(8);
                                                SplashBinding splashBinding3 = this.binding;
                                                if (splashBinding3 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                ((ConstraintLayout) splashBinding3.layout).setBackgroundColor(-1);
                                                SplashBinding splashBinding4 = this.binding;
                                                if (splashBinding4 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                ((MaterialButton) splashBinding4.startButton).setOnClickListener(new SplashClickListener(this, 0));
                                                SplashBinding splashBinding5 = this.binding;
                                                if (splashBinding5 == null) {
                                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                    throw null;
                                                }
                                                ((ImageView) splashBinding5.infoImage).setOnClickListener(new SplashClickListener(this, 1));
                                                int i = Build.VERSION.SDK_INT;
                                                // The notification permission is requested only on
                                                // API 33 and up and only while it is not granted;
                                                // permissionLauncher is non-null here because it was
                                                // assigned just above.
                                                if (i >= 33 && !JsonUtils.isPermissionGranted(this, "android.permission.POST_NOTIFICATIONS")) {
                                                    ActivityResultLauncher activityLauncher = this.permissionLauncher;
                                                    if (activityLauncher != null) {
                                                        activityLauncher.launch("android.permission.POST_NOTIFICATIONS", null);
                                                    }
                                                }
                                                // Launched last, so the binding, both launchers and
                                                // startTimeMillis are ready before the start
                                                // coroutine touches them.
                                                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashStartCoroutine(this, null));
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
        // Reached only when a required child view is missing from the inflated layout; the
        // exception names the resource of the failed lookup.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The static and instance wrappers below add no logic and forward to the access$ methods, so
     * the helper classes can reach private steps through them.
     */
    public static final void showNameDialog(SplashActivity splashActivity) {
        access$showNameDialog(splashActivity);
    }

    public static final void showErrorDialog(SplashActivity splashActivity) {
        access$showErrorDialog(splashActivity);
    }

    public static final void showUnavailableDialog(SplashActivity splashActivity) {
        access$showUnavailableDialog(splashActivity);
    }

    public static final void showRetryDialog(SplashActivity splashActivity, String str) {
        access$showRetryDialog(splashActivity, str);
    }

    public static final void startInitConference(SplashActivity splashActivity, Conference conference, boolean z) {
        access$startInitConference(splashActivity, conference, z);
    }

    public static final void openLoginScreen(SplashActivity splashActivity, Conference conference) {
        access$openLogin(splashActivity, conference);
    }

    public final void openLoginScreen(Conference conference) {
        access$openLogin(this, conference);
    }

    /**
     * Back to the event list: the switcher opens once the minimum splash time is over.
     */
    public static final void postStart(SplashActivity splashActivity) {
        access$postAfterDelay(splashActivity);
    }

    public final void postStart() {
        access$postAfterDelay(this);
    }

    /**
     * A declined agreement leaves the conference closed and goes back to the event list.
     */
    public static final void proceed(SplashActivity splashActivity) {
        access$postAfterDelay(splashActivity);
    }

    public final void checkAgreements(Conference conference) {
        access$checkAgreements(this, conference);
    }

    public final void loadSplashImage(Conference conference) {
        access$loadSplashImage(this, conference);
    }

    /**
     * The logged-in user may enter the conference: its data is set up and the start follows.
     */
    public final void openConference(Conference conference) {
        initConference(conference);
    }

    /**
     * The server refused the conference (403 with a body) and the conference asks for a security
     * code: the code prompt opens.
     */
    public static final void onAccessRestricted(SplashActivity splashActivity) {
        access$showNameDialog(splashActivity);
    }

    /**
     * The server refused the conference and no code can open it.
     */
    public static final void onAccessDenied(SplashActivity splashActivity) {
        access$showErrorDialog(splashActivity);
    }

    /**
     * Any other failure of the conference request.
     */
    public static final void onLoadFailed(SplashActivity splashActivity) {
        access$showUnavailableDialog(splashActivity);
    }

    /**
     * showProgress and showMessage both go through DialogActivity.showDialog, and hideProgress and
     * hideLoading both through dismissDialog, so either name of a pair has the same effect.
     */
    public final void showProgress(String message) {
        showDialog(message);
    }

    public final void showMessage(String message) {
        showDialog(message);
    }

    public final void hideProgress() {
        dismissDialog();
    }

    public final void hideLoading() {
        dismissDialog();
    }
}
