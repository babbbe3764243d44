/*
 * Serves as a shared result callback whose mode, fixed at construction, decides the owner it
 * serves and how it treats the outcome. onResult forwards to onError and onData forwards to
 * onResponse, and onResponse passes the payload to handleResponse as a JSONObject for every mode.
 * Modes 0 to 3 serve list or page fragments, stopping their refresh spinner and reloading data on
 * success. Mode 4 clears cached settings and broadcasts a menu refresh, mode 5 resolves a token
 * request, mode 7 may start a profile sync, and mode 6 ignores both outcomes. The default serves a
 * MeetingsFragment and relaunches its sync after either outcome.
 */
package app.screens;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import auth.AuthToken;
import app.databinding.ConstraintRecyclerRefreshBinding;
import app.databinding.ScheduleBinding;
import app.databinding.StaticPageBinding;
import app.databinding.SurveyResultsBinding;
import app.invitation2.MeetingsFragment;
import app.network.callbacks.AuthCallback;
import app.network.callbacks.ResultCallback;
import app.network.callbacks.TokenListener;
import app.network.callbacks.UserService;
import app.serial.AppUtils;
import ipc.MessengerIpcClient;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.PushMessagingService;

public final class ResponseCallback implements ResultCallback {
    /**
     * Its type must match mode: StaticPageFragment for 0, ArticleListFragment for 1,
     * SurveyListFragment for 2, ScheduleFragment for 3, PushMessagingService for 4, AuthCallback
     * for 5, UserService for 7 and MeetingsFragment otherwise. Mode 6 never reads it, and a
     * mismatched pair fails with ClassCastException.
     */
    public final Object owner;
    public final int mode;

    public ResponseCallback(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        onError(error);
    }

    @Override
    public final void onData(Object data) {
        onResponse(data);
    }

    @Override
    public final void onError(MessengerIpcClient error) {
        switch (this.mode) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "error");
                StaticPageFragment staticPageFragment = (StaticPageFragment) this.owner;
                // The stored request handle is cleared because this request is over, even when the
                // fragment is detached.
                staticPageFragment.firstDisposable = null;
                if (staticPageFragment.getActivity() != null) {
                    StaticPageBinding staticPageBinding = (StaticPageBinding) staticPageFragment.contentView;
                    SwipeRefreshLayout swipeRefreshLayout = staticPageBinding != null ? staticPageBinding.refreshLayout : null;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(error, "error");
                ArticleListFragment articleListFragment = (ArticleListFragment) this.owner;
                articleListFragment.firstDisposable = null;
                ConstraintRecyclerRefreshBinding constraintRecyclerRefreshBinding = (ConstraintRecyclerRefreshBinding) articleListFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout2 = constraintRecyclerRefreshBinding != null ? constraintRecyclerRefreshBinding.refreshLayout : null;
                if (swipeRefreshLayout2 != null) {
                    swipeRefreshLayout2.setRefreshing(false);
                    return;
                }
                return;
            case 2:
                Intrinsics.checkNotNullParameter(error, "error");
                SurveyListFragment surveyListFragment = (SurveyListFragment) this.owner;
                // On both error and success, loading and the request handle are cleared.
                surveyListFragment.loading = false;
                surveyListFragment.firstDisposable = null;
                SurveyResultsBinding surveyResultsBinding = (SurveyResultsBinding) surveyListFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout3 = surveyResultsBinding != null ? surveyResultsBinding.refreshLayout : null;
                if (swipeRefreshLayout3 != null) {
                    swipeRefreshLayout3.setRefreshing(false);
                    return;
                }
                return;
            case 3:
                Intrinsics.checkNotNullParameter(error, "error");
                ScheduleBinding scheduleBinding = (ScheduleBinding) ((ScheduleFragment) this.owner).contentView;
                SwipeRefreshLayout swipeRefreshLayout4 = scheduleBinding != null ? scheduleBinding.refreshLayout : null;
                if (swipeRefreshLayout4 != null) {
                    swipeRefreshLayout4.setRefreshing(false);
                    // This break leaves the switch, which has the same effect as returning.
                    break;
                }
                break;
            case 4:
                Intrinsics.checkNotNullParameter(error, "error");
                // Errors are ignored in mode 4.
                return;
            case 5:
                JSONObject jSONObject = (JSONObject) error.appContext;
                // Only a body whose "error" field equals "access_denied" passes the error on. Any
                // other failure, including one with no body, still gives the listener the token
                // held in authCallback.arg; for example, {"error":"timeout"} ends in onToken.
                if (jSONObject != null && AppUtils.getJsonStringOrEmpty("error", jSONObject).compareTo("access_denied") == 0) {
                    AuthCallback authCallback = (AuthCallback) this.owner;
                    ((TokenListener) authCallback.target).callback.onError(error);
                    return;
                } else {
                    AuthCallback authCallback2 = (AuthCallback) this.owner;
                    ((TokenListener) authCallback2.target).callback.onToken((AuthToken) authCallback2.arg);
                    return;
                }
            // Modes 6 and 7 ignore errors.
            case 6:
            case 7:
                break;
            default:
                Intrinsics.checkNotNullParameter(error, "error");
                MeetingsFragment meetingsFragment = (MeetingsFragment) this.owner;
                meetingsFragment.firstDisposable = null;
                if (meetingsFragment.getActivity() != null) {
                    // A failed request still triggers launchSync, exactly as a successful one
                    // does.
                    meetingsFragment.launchSync();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onResponse(Object obj) {
        // Every mode casts the payload to JSONObject and routes it to the same method, so a
        // payload of another type fails here.
        switch (this.mode) {
            case 0:
                handleResponse((JSONObject) obj);
                return;
            case 1:
                handleResponse((JSONObject) obj);
                return;
            case 2:
                handleResponse((JSONObject) obj);
                return;
            case 3:
                handleResponse((JSONObject) obj);
                return;
            case 4:
                handleResponse((JSONObject) obj);
                return;
            case 5:
                handleResponse((JSONObject) obj);
                return;
            case 6:
                handleResponse((JSONObject) obj);
                return;
            case 7:
                handleResponse((JSONObject) obj);
                return;
            default:
                handleResponse((JSONObject) obj);
                return;
        }
    }

    public final void handleResponse(JSONObject jSONObject) {
        switch (this.mode) {
            case 0:
                StaticPageFragment staticPageFragment = (StaticPageFragment) this.owner;
                staticPageFragment.firstDisposable = null;
                if (staticPageFragment.getActivity() != null) {
                    StaticPageBinding staticPageBinding = (StaticPageBinding) staticPageFragment.contentView;
                    SwipeRefreshLayout swipeRefreshLayout = staticPageBinding != null ? staticPageBinding.refreshLayout : null;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // An empty array returns early and leaves the page as it is. A missing key
                    // gives null, which never equals String.valueOf(staticPages) because that is
                    // at least "null", so the page reloads.
                    JSONArray jSONArrayOptJSONArray = jSONObject != null ? jSONObject.optJSONArray("static_pages") : null;
                    if (jSONArrayOptJSONArray != null && jSONArrayOptJSONArray.length() == 0) {
                        return;
                    }
                    // Reload only when the received pages differ from the stored ones
                    if (StringsKt.equals(jSONArrayOptJSONArray != null ? jSONArrayOptJSONArray.toString() : null, String.valueOf(staticPageFragment.staticPages), false)) {
                        return;
                    }
                    StaticPageFragment.loadPage(staticPageFragment);
                    return;
                }
                return;
            case 1:
                ArticleListFragment articleListFragment = (ArticleListFragment) this.owner;
                articleListFragment.firstDisposable = null;
                ConstraintRecyclerRefreshBinding constraintRecyclerRefreshBinding = (ConstraintRecyclerRefreshBinding) articleListFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout2 = constraintRecyclerRefreshBinding != null ? constraintRecyclerRefreshBinding.refreshLayout : null;
                if (swipeRefreshLayout2 != null) {
                    swipeRefreshLayout2.setRefreshing(false);
                }
                // Data reloads only while the fragment is attached and the response has a body;
                // the spinner stops in every case.
                if (articleListFragment.getActivity() != null && jSONObject != null) {
                    articleListFragment.refreshData();
                    return;
                }
                return;
            case 2:
                SurveyListFragment surveyListFragment = (SurveyListFragment) this.owner;
                surveyListFragment.loading = false;
                surveyListFragment.firstDisposable = null;
                if (surveyListFragment.getActivity() != null) {
                    // A null body skips the reload but still stops the spinner.
                    if (jSONObject != null) {
                        surveyListFragment.refreshData();
                    }
                    SurveyResultsBinding surveyResultsBinding = (SurveyResultsBinding) surveyListFragment.contentView;
                    SwipeRefreshLayout swipeRefreshLayout3 = surveyResultsBinding != null ? surveyResultsBinding.refreshLayout : null;
                    if (swipeRefreshLayout3 != null) {
                        swipeRefreshLayout3.setRefreshing(false);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ScheduleFragment scheduleFragment = (ScheduleFragment) this.owner;
                ScheduleBinding scheduleBinding = (ScheduleBinding) scheduleFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout4 = scheduleBinding != null ? scheduleBinding.refreshLayout : null;
                if (swipeRefreshLayout4 != null) {
                    swipeRefreshLayout4.setRefreshing(false);
                }
                // refreshData runs even when the response body is null, and no attachment check is
                // made first.
                scheduleFragment.refreshData();
                return;
            case 4:
                MKApp.Companion.getClass();
                MKApp mKApp = MKApp.instance;
                Intrinsics.checkNotNull(mKApp);
                // The cached settings on the application singleton are cleared before
                // ACTION_REFRESH_MENU is sent.
                mKApp.settings = null;
                Intent intent = new Intent("ACTION_REFRESH_MENU");
                // LocalBroadcastManager delivers the intent only to receivers registered in this
                // process.
                LocalBroadcastManager.getInstance(((PushMessagingService) this.owner).getBaseContext()).sendBroadcast(intent);
                return;
            case 5:
                AuthCallback authCallback = (AuthCallback) this.owner;
                ((TokenListener) authCallback.target).callback.onToken((AuthToken) authCallback.arg);
                return;
            case 6:
                break;
            case 7:
                MKApp.Companion.getClass();
                MKApp mKApp2 = MKApp.instance;
                Intrinsics.checkNotNull(mKApp2);
                AppConfig settings = mKApp2.getSettings();
                // Settings may be null; the profile sync starts only when module 106 is enabled.
                // Its callback uses mode 6, which ignores every outcome, with this callback as
                // owner.
                if (settings != null && settings.isModuleEnabled(106)) {
                    ((UserService) this.owner).syncProfile(new ResponseCallback(6, this));
                }
                break;
            default:
                MeetingsFragment meetingsFragment = (MeetingsFragment) this.owner;
                meetingsFragment.firstDisposable = null;
                if (meetingsFragment.getActivity() != null) {
                    // The meetings screen resyncs only while attached, as on the error path.
                    meetingsFragment.launchSync();
                    return;
                }
                return;
        }
    }
}
