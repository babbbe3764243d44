/*
 * Handles codes read by the camera scanner and the camera-permission prompt shown over it.
 * onCodeScanned routes each code by its content. Survey codes open a survey found locally or
 * fetched from the server, web codes go to openWeb or an in-app web view, and any other code is
 * sent to the server for a logged-in user, with ScanResultCallback reporting the outcome. The
 * permission snackbar, the pending survey request and the main-thread handler are fragment state;
 * onDestroy cancels the request and dismisses the snackbar. waitMinimumDelay keeps the post-scan
 * follow-up at least 1.5 seconds after a request started.
 */
package app.screens;

import pl.elnobex.mkonferencja.R;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.chip.Chip;

import app.base.BaseFragment;
import app.callbacks2.ClickActionListener;
import app.handlers.ActivityActionContinuation;
import app.intents.IntentIdLambda;
import app.model.Reference;
import entity.Survey;
import app.network.callbacks.UserService;
import app.json.JsonUtils;
import tasks.BannerRunnable;
import okhttp3.Call;
import ui.UiHelper;
import app.ui2.BaseActivity;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.SurveyActivity;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class ScannerFragment extends BaseFragment {
    public static final ScannerCompanion Companion = new ScannerCompanion();
    /**
     * Once set, it stops showCameraPermissionSnackbar from building another snackbar.
     */
    public Snackbar permissionSnackbar;
    public Chip chip;
    /**
     * Pending survey fetch, cancelled and cleared in onDestroy. Only the survey path stores a call
     * here; QR code sends are not kept.
     */
    public Call scanJob;
    /**
     * A single main-thread handler. waitMinimumDelay empties its queue before posting, so only the
     * latest follow-up stays pending.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public final void onCodeScanned(String code) {
        // Checks run in this order: a code containing open_12 anywhere comes first, then
        // open_inappweb_, then open_web_, then a leading http. Anything else goes to the server.
        if (StringsKt.contains(code, "open_12", false)) {
            // The survey code starts 8 characters after the marker's index, which is the 7 marker
            // characters plus one separator, so open_12_abc gives abc.
            String surveyCode = code.substring(StringsKt.indexOf(code, "open_12", 0, false) + 8);
            long startTime = System.currentTimeMillis();
            MKApp app = MKApp.instance;
            AppComponents components = app.getSessionStore();
            // The survey sits in an ObjectRef so that this method and SurveyFetchCallback share
            // one holder.
            Ref.ObjectRef survey = new Ref.ObjectRef();
            Survey found = components.findSurvey(surveyCode);
            survey.element = found;
            if (found != null) {
                openSurvey(found.id);
                // loading is cleared right away because no request is made for a locally found
                // survey.
                loading = false;
            } else {
                scanJob = new ConferenceSyncManager(getActivity())
                        .fetchSurvey(UserService.getGroupsArray(), new SurveyFetchCallback(this, survey, components, surveyCode, startTime));
            }
        } else {
            boolean inAppWeb = StringsKt.contains(code, "open_inappweb_", false);
            // Opaque black as an ARGB int, used when no settings exist.
            int defaultColor = -16777216;
            if (inAppWeb) {
                AppConfig config = getSettingsManager();
                // The marker is removed wherever it appears, not only at the start, and the rest
                // is used as the URL.
                UiHelper.openInAppWebView(config != null ? config.colorPrimary : defaultColor, this, StringsKt.replace(code, "open_inappweb_", "", false));
            } else if (StringsKt.contains(code, "open_web_", false)) {
                UiHelper.openWeb(this, StringsKt.replace(code, "open_web_", "", false));
            } else if (StringsKt.startsWith(code, "http", false)) {
                AppConfig config = getSettingsManager();
                UiHelper.openInAppWebView(config != null ? config.colorPrimary : defaultColor, this, code);
            } else {
                Context context = getActivity();
                new Handler(Looper.getMainLooper());
                context.getApplicationContext();
                // A guest gets the follow-up scheduled and, when the host is a BaseActivity, a
                // login prompt; no code is sent.
                if (!UserService.isLoggedIn()) {
                    waitMinimumDelay(System.currentTimeMillis());
                    FragmentActivity activity = getActivity();
                    BaseActivity baseActivity;
                    if (activity instanceof BaseActivity) {
                        baseActivity = (BaseActivity) activity;
                    } else {
                        baseActivity = null;
                    }
                    if (baseActivity != null) {
                        baseActivity.showLoginRequired();
                    }
                    return;
                }
                long startTime = System.currentTimeMillis();
                new ConferenceSyncManager(requireActivity())
                        .sendQrCode(code, new ScanResultCallback(this, startTime, code));
            }
        }
    }

    @Override
    public final void onCameraStopped() {
        // The field is not cleared, so showCameraPermissionSnackbar will not build a new snackbar
        // afterwards.
        BaseTransientBottomBar snackbar = permissionSnackbar;
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    public final void showCameraPermissionSnackbar() {
        if (permissionSnackbar == null) {
            FragmentActivity activity = getActivity();
            // The snackbar is shown only while the camera permission is missing and the ActivityCompat rationale
            // check is false.
            if (activity != null && !JsonUtils.hasPermission(activity, "android.permission.CAMERA")
                    && !ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), "android.permission.CAMERA")) {
                String text = getString(2131951705);
                String actionText = getString(2131952461);
                // The button's listener is a ClickActionListener with id 1 wrapping
                // ActivityActionContinuation code 5 on this fragment.
                ActivityActionContinuation action = new ActivityActionContinuation(5, this);
                View view = getView();
                Snackbar snackbar;
                if (view == null) {
                    snackbar = null;
                } else {
                    // -1 is Snackbar.LENGTH_SHORT; it is replaced below by -2, LENGTH_INDEFINITE,
                    // so the prompt stays until it is dismissed.
                    snackbar = Snackbar.make(view, text, -1);
                    // A call of a later material version (shrunk name j, not in the served 1.4.0) stood here.
                    snackbar.setAction(actionText, new ClickActionListener(action, 1));
                    snackbar.setDuration(-2);
                    FragmentActivity currentActivity = getActivity();
                    ColorStateList tint = ColorStateList.valueOf(ContextCompat.getColor(currentActivity, 2131100493));
                    snackbar.getView().setBackgroundTintList(tint);
                    snackbar.show();
                }
                // Stays null when there is no view, so a later onResume or onViewCreated tries
                // again.
                permissionSnackbar = snackbar;
            }
        }
    }

    public final AppConfig getSettingsManager() {
        MKApp app = MKApp.instance;
        return app.getSettings();
    }

    public final void waitMinimumDelay(long startTime) {
        Handler handler = this.handler;
        handler.removeCallbacksAndMessages(null);
        // Remaining time to the 1500 ms mark, floored at 0: a request started 400 ms ago gives
        // 1100 ms, and one started 2000 ms ago runs at once.
        long remaining = 1500 - (System.currentTimeMillis() - startTime);
        long delay = remaining < 0L ? 0L : remaining;
        handler.postDelayed(new BannerRunnable(20, this), delay);
    }

    public final void openSurvey(int id) {
        // The extras come from an IntentIdLambda built with the survey id and kind 3, applied
        // before the screen starts.
        Function1 extras = new IntentIdLambda(id, 3);
        if (getActivity() != null) {
            FragmentActivity activity = getActivity();
            Intent intent = new Intent(activity, SurveyActivity.class);
            extras.invoke(intent);
            startActivity(intent, null);
            Activity currentActivity = getActivity();
            if (currentActivity != null) {
                currentActivity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2131558562, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Call job = this.scanJob;
        if (job != null) {
            ((Call) job).cancel();
        }
        // The field is nulled after cancelling, so no reference to a finished call remains.
        this.scanJob = null;
        BaseTransientBottomBar snackbar = permissionSnackbar;
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, so the prompt can appear when the user returns without granting
        // the permission.
        showCameraPermissionSnackbar();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // chip must be set before any scan result arrives, because both ScanResultCallback methods
        // pass it to the snackbar helpers.
        chip = (Chip) view.findViewById(2131362065);
        showCameraPermissionSnackbar();
    }
}
