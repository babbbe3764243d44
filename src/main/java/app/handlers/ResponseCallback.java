/*
 * Sends the outcome of a request back to the screen that started it, so one class serves many
 * activities and fragments. The caseId fixed at construction decides what type target is cast to
 * and how the result is handled. onResult handles failures and reads a MessengerIpcClient's kind
 * or appContext JSON where a message depends on it. onData hands each success payload to
 * handleResponse. List screens mostly follow one pattern: clear firstDisposable, secondDisposable
 * or subscription, stop the swipe-refresh spinner, then reload data if the fragment still has an
 * activity; activities instead dismiss a dialog and show a dialog, snackbar or toast.
 */
package app.handlers;

import android.content.Intent;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import ipc.MessengerIpcClient;
import kotlinx.coroutines.BuildersKt;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import comparators.ComparatorAdapter;
import app.model.AgendaFilter;
import androidx.lifecycle.LifecycleOwnerKt;
import app.json.JsonUtils;
import kotlin.collections.CollectionsKt;
import app.api.ApiUrls;
import kotlin.text.StringsKt;
import ui.UiHelper;
import common.EmptyViewBinding;

import app.adapters.AnswerAdapter;
import app.adapters.LeaderboardAdapter;
import app.databinding.CheckBoxBinding;
import app.databinding.ConstraintCalendarBinding;
import app.databinding.ConstraintListRefreshBinding;
import app.databinding.ConstraintSpinnerListRefreshBinding;
import app.databinding.ConstraintTabPagerBinding;
import app.databinding.CredentialsBinding;
import app.databinding.EventsBinding;
import app.databinding.FrameListRefreshBinding;
import app.databinding.FrameListRefreshFragmentBinding;
import app.databinding.FrameListRefreshSecondBinding;
import app.databinding.FrameRecyclerRefreshBinding;
import app.databinding.FrameRecyclerRefreshPlainBinding;
import app.databinding.FrameRecyclerRefreshRootBinding;
import app.databinding.HeaderRefreshBinding;
import app.databinding.ListBinding;
import app.databinding.RankingBinding;
import app.databinding.RefreshBinding;
import app.databinding.StreamListBinding;
import app.databinding.SurveyResultChartBinding;
import app.network.callbacks.ResultCallback;
import app.screens.ActivitiesFragment;
import app.screens.AgendaFragment;
import app.screens.ApplyItemsJob;
import app.screens.ApplyTagsJob;
import app.screens.ChatListFragment;
import app.screens.ChatRoomFragment;
import app.screens.CredentialsFragment;
import app.screens.EventsFragment;
import app.screens.GalleryListFragment;
import app.screens.GamificationPointsComparator;
import app.screens.GroupsRankingFragment;
import app.screens.MaterialFragment;
import app.screens.MenuIconUpdateCoroutine;
import app.screens.NotificationHelperCompanion;
import app.screens.ParticipantsFragment;
import app.screens.ProductListFragment;
import app.screens.ProductsFragment;
import app.screens.RankingFragment;
import app.screens.RssFeedFragment;
import app.screens.SearchFragment;
import app.screens.SearchableListFragment;
import app.screens.SpeakersFragment;
import app.screens.StreamListFragment;
import app.screens.TabbedListFragment;
import app.screens.TagFragment;
import app.ui2.BaseActivity;

import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.activities.BusinessCardActivity;
import pl.elnobex.mkonferencja.activities.NewsDetailActivity;
import pl.elnobex.mkonferencja.activities.ProductDetailActivity;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.activities.SurveyActivity;
import pl.elnobex.mkonferencja.activities.SurveyResultChartActivity;
import pl.elnobex.mkonferencja.activities.SurveyResultsActivity;
import pl.elnobex.mkonferencja.fragments.NavigationDrawerFragment;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.product.ProductDao;
import pl.elnobex.mkonferencja.manager.product.ProductManager;
import pl.elnobex.mkonferencja.model.QuestionResultResponse;
import pl.elnobex.mkonferencja.model.SurveysResultsResponse;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Shared request callback; {@code caseId} selects which screen {@code target} is and how it reacts.
 */
public final class ResponseCallback implements ResultCallback {
    /**
     * Picks the branch in both onResult and handleResponse. Values 0 through 28 each have their
     * own branch. Any other value, negative ones included, falls to the default branch, which
     * treats target as a SearchFragment.
     */
    public final int caseId;
    /**
     * The screen the result is delivered to. Its runtime type must match caseId, for example a
     * ProductDetailActivity for 3 and a NavigationDrawerFragment for 17. Each branch that uses
     * target casts it without a check, so a mismatch throws ClassCastException when a result
     * arrives, not when the callback is built.
     */
    public final Object target;

    /**
     * Stores both values as given. Nothing here checks that caseId and the type of target agree,
     * so a wrong pairing only shows up when onResult or onData runs.
     */
    public ResponseCallback(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * Failure path. Only three branches read error: case 1 switches on kind, and cases 2 and 4
     * read appContext as a JSONObject that may be null. The other branches ignore error and only
     * reset the screen's state, and case 17 does nothing at all.
     */
    @Override
    public final void onResult(MessengerIpcClient error) {
        // Declared outside the switch because the case 16 branch assigns them inside conditional
        // expressions while walking from contentView down to the empty-text view.
        EmptyViewBinding emptyViewBinding2;
        EmptyViewBinding emptyViewBinding3;
        switch (this.caseId) {
            case 0:
                // Closes the activity's dialog, then shows an alert built from string resources
                // with an extra int argument. error is not consulted, so every failure for this
                // caseId shows the same alert.
                AgendaDetailActivity agendaDetailActivity = (AgendaDetailActivity) this.target;
                agendaDetailActivity.dismissDialog();
                UiHelper.showAlertDialog(agendaDetailActivity, agendaDetailActivity.getString(2131951925), agendaDetailActivity.getString(2131951681), null, agendaDetailActivity.getString(2131952307), null, null, null, 1012);
                return;
            case 1:
                BusinessCardActivity businessCardActivity = (BusinessCardActivity) this.target;
                businessCardActivity.dismissDialog();
                // kind 0 selects one string resource and any other kind selects another. Both
                // paths end in the same showErrorDialog call with the same trailing arguments, and
                // the dialog has already been dismissed before either runs.
                if (error.kind == 0) {
                    String string = businessCardActivity.getString(2131951959);
                    UiHelper.showErrorDialog(businessCardActivity, string, null, null, 6);
                    return;
                } else {
                    String string2 = businessCardActivity.getString(2131951925);
                    UiHelper.showErrorDialog(businessCardActivity, string2, null, null, 6);
                    return;
                }
            case 2:
                // The JSONObject attached to the failure, if any. When it is null the last else
                // branch picks a fallback string and none of the code checks run.
                JSONObject jSONObject = (JSONObject) error.appContext;
                String string3;
                if (jSONObject != null) {
                    // Codes are tested in a fixed order: any of 1055, 1058 or 1059 selects one
                    // message; otherwise 1056, then 1057, then a fallback. The first match wins,
                    // so a body containing both 1055 and 1057 shows the 1055 message and never
                    // reaches markAsVoted.
                    if (!JsonUtils.containsCode(jSONObject, "toString(...)", "1055", false)
                            && !JsonUtils.containsCode(jSONObject, "toString(...)", "1058", false)
                            && !JsonUtils.containsCode(jSONObject, "toString(...)", "1059", false)) {
                        if (JsonUtils.containsCode(jSONObject, "toString(...)", "1056", false)) {
                            string3 = ((NewsDetailActivity) this.target).getString(2131951999);
                        } else if (JsonUtils.containsCode(jSONObject, "toString(...)", "1057", false)) {
                            // Code 1057 is the only failure that also calls markAsVoted, the same
                            // call handleResponse makes on success, so after this branch the
                            // activity is left in the state a successful request leaves it in.
                            NewsDetailActivity newsDetailActivity = (NewsDetailActivity) this.target;
                            string3 = newsDetailActivity.getString(2131951945);
                            newsDetailActivity.markAsVoted();
                        } else {
                            string3 = ((NewsDetailActivity) this.target).getString(2131951925);
                        }
                    } else {
                        string3 = ((NewsDetailActivity) this.target).getString(2131951952);
                    }
                } else {
                    string3 = ((NewsDetailActivity) this.target).getString(2131951959);
                }
                // The message chosen above is shown before dismissDialog runs, which is the
                // reverse of the order in cases 0 and 1. Both calls run for every outcome of the
                // code checks.
                BaseActivity baseActivity = (NewsDetailActivity) this.target;
                UiHelper.showErrorDialog(baseActivity, string3, null, null, 6);
                baseActivity.dismissDialog();
                return;
            case 3:
                ((ProductDetailActivity) this.target).dismissDialog();
                return;
            case 4:
                SplashActivity splashActivity = (SplashActivity) this.target;
                // Hides the loading indicator before any message is chosen, so the indicator is
                // gone whichever dialog follows.
                splashActivity.hideLoading();
                JSONObject jSONObject2 = (JSONObject) error.appContext;
                // toString() of the attached JSON, or null when nothing is attached. Both contains
                // checks below test for null first, so a failure without a body goes to the
                // fallback message.
                String obj2 = jSONObject2 != null ? jSONObject2.toString() : null;
                // Matches on the whole JSON text, not on one field. 1009 is tested first, so a
                // body containing both 1009 and 1018 shows the 1009 message. A body with 1018 but
                // not 1009 shows the second message, and one with neither shows the fallback.
                if (obj2 != null && StringsKt.contains(obj2, "1009", false)) {
                    String string4 = splashActivity.getString(2131951932);
                    UiHelper.showErrorDialog(splashActivity, string4, null, null, 6);
                } else if (obj2 != null && StringsKt.contains(obj2, "1018", false)) {
                    String string5 = splashActivity.getString(2131951965);
                    UiHelper.showErrorDialog(splashActivity, string5, null, null, 6);
                } else {
                    String string6 = splashActivity.getString(2131951959);
                    UiHelper.showErrorDialog(splashActivity, string6, null, null, 6);
                }
                // Called after whichever message was shown, on every failure for this caseId, so
                // the error dialog and showNameDialog are both requested from the same failed
                // attempt.
                SplashActivity.showNameDialog(splashActivity);
                return;
            case 5:
                SurveyActivity surveyActivity = (SurveyActivity) this.target;
                // Launches SurveyLoader in the activity's lifecycle scope, the same coroutine the
                // success branch starts. The lifecycle scope cancels it if the activity is
                // destroyed. Unlike the success branch, this one also dismisses the dialog right
                // after the launch.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(surveyActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SurveyLoader(surveyActivity, null));
                surveyActivity.dismissDialog();
                return;
            case 6:
                ((SurveyResultChartActivity) this.target).subscription = null;
                return;
            case 7:
                // Clears subscription and stops the spinner. The previous response field is left
                // untouched, so the results already on screen stay.
                SurveyResultsActivity surveyResultsActivity = (SurveyResultsActivity) this.target;
                surveyResultsActivity.subscription = null;
                // The spinner is reached through the binding's priority field, cast to
                // SwipeRefreshLayout. binding is used without a null check, so it must be set
                // before any result arrives for this caseId.
                ProductDao productDao = surveyResultsActivity.binding;
                ((SwipeRefreshLayout) productDao.priority).setRefreshing(false);
                return;
            case 8:
                ActivitiesFragment activitiesFragment = (ActivitiesFragment) this.target;
                // First instance of the pattern most list fragments share below: drop the
                // firstDisposable reference, then stop the spinner. contentView is cast to this
                // screen's binding type, and the null checks mean the branch just returns when
                // contentView or its refreshLayout is null.
                activitiesFragment.firstDisposable = null;
                FrameListRefreshFragmentBinding frameListRefreshFragmentBinding = (FrameListRefreshFragmentBinding) activitiesFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout = frameListRefreshFragmentBinding != null ? frameListRefreshFragmentBinding.refreshLayout : null;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                return;
            case 9:
                AgendaFragment agendaFragment = (AgendaFragment) this.target;
                agendaFragment.firstDisposable = null;
                // Besides clearing firstDisposable, this branch also resets isLoading, even when
                // the fragment has no activity or its view is gone.
                agendaFragment.isLoading = false;
                // The refresh layout is touched only while the fragment still has an activity and
                // viewDestroyed is false.
                if (agendaFragment.getActivity() != null && !agendaFragment.viewDestroyed) {
                    ConstraintCalendarBinding constraintCalendarBinding = (ConstraintCalendarBinding) agendaFragment.contentView;
                    SwipeRefreshLayout agendaRefreshLayout = constraintCalendarBinding != null ? constraintCalendarBinding.refreshLayout : null;
                    if (agendaRefreshLayout != null) {
                        agendaRefreshLayout.setRefreshing(false);
                    }
                    // contentView is read a second time for the second call. After a failure the
                    // layout is both stopped and disabled, so pull-to-refresh stays off until
                    // other code enables it again.
                    ConstraintCalendarBinding constraintCalendarBinding2 = (ConstraintCalendarBinding) agendaFragment.contentView;
                    SwipeRefreshLayout agendaRefreshLayout2 = constraintCalendarBinding2 != null ? constraintCalendarBinding2.refreshLayout : null;
                    if (agendaRefreshLayout2 != null) {
                        agendaRefreshLayout2.setEnabled(false);
                    }
                }
                return;
            case 10:
                ChatListFragment chatListFragment = (ChatListFragment) this.target;
                chatListFragment.firstDisposable = null;
                // Clears refreshing and calls refreshData only while the fragment has an activity.
                // This is the same work the success branch does, so a failure and a success end
                // the same way for this screen.
                if (chatListFragment.getActivity() != null) {
                    chatListFragment.refreshing = false;
                    chatListFragment.refreshData();
                    return;
                }
                return;
            case 11:
                EventsFragment eventsFragment = (EventsFragment) this.target;
                // Same pattern as case 8, with EventsBinding as the binding type.
                eventsFragment.firstDisposable = null;
                EventsBinding eventsRefreshBinding = (EventsBinding) eventsFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout2 = eventsRefreshBinding != null ? eventsRefreshBinding.refreshLayout : null;
                if (swipeRefreshLayout2 != null) {
                    swipeRefreshLayout2.setRefreshing(false);
                    return;
                }
                return;
            case 12:
                CredentialsFragment credentialsFragment = (CredentialsFragment) this.target;
                // Closes the dialog, then shows a confirm dialog built from string resources with
                // an extra int argument. The failure's kind and JSON are not inspected.
                credentialsFragment.dismissDialog();
                UiHelper.showConfirmDialog(credentialsFragment, credentialsFragment.getString(2131951925), credentialsFragment.getString(2131951686), null, credentialsFragment.getString(2131952307), null, null, null, 500);
                return;
            case 13:
                GalleryListFragment galleryListFragment = (GalleryListFragment) this.target;
                // Same pattern as case 8, with HeaderRefreshBinding as the binding type.
                galleryListFragment.firstDisposable = null;
                HeaderRefreshBinding headerRefreshBinding = (HeaderRefreshBinding) galleryListFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout3 = headerRefreshBinding != null ? headerRefreshBinding.refreshLayout : null;
                if (swipeRefreshLayout3 != null) {
                    swipeRefreshLayout3.setRefreshing(false);
                    return;
                }
                return;
            case 14:
                ChatRoomFragment chatRoomFragment = (ChatRoomFragment) this.target;
                // Same pattern as case 8, with FrameRecyclerRefreshBinding as the binding type.
                chatRoomFragment.firstDisposable = null;
                FrameRecyclerRefreshBinding frameRecyclerRefreshBinding = (FrameRecyclerRefreshBinding) chatRoomFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout4 = frameRecyclerRefreshBinding != null ? frameRecyclerRefreshBinding.refreshLayout : null;
                if (swipeRefreshLayout4 != null) {
                    swipeRefreshLayout4.setRefreshing(false);
                    return;
                }
                return;
            case 15:
                ProductsFragment productsFragment = (ProductsFragment) this.target;
                // Same pattern as case 8, using HeaderRefreshBinding, the same binding type as
                // case 13.
                productsFragment.firstDisposable = null;
                HeaderRefreshBinding headerRefreshBinding2 = (HeaderRefreshBinding) productsFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout5 = headerRefreshBinding2 != null ? headerRefreshBinding2.refreshLayout : null;
                if (swipeRefreshLayout5 != null) {
                    swipeRefreshLayout5.setRefreshing(false);
                    return;
                }
                return;
            case 16:
                MaterialFragment materialFragment = (MaterialFragment) this.target;
                materialFragment.firstDisposable = null;
                // Nothing happens, not even stopping the spinner, when the fragment has no
                // activity. firstDisposable is still cleared before this check.
                if (materialFragment.getActivity() != null) {
                    FrameRecyclerRefreshRootBinding frameRecyclerRefreshRootBinding = (FrameRecyclerRefreshRootBinding) materialFragment.contentView;
                    SwipeRefreshLayout swipeRefreshLayout6 = frameRecyclerRefreshRootBinding != null ? frameRecyclerRefreshRootBinding.refreshLayout : null;
                    if (swipeRefreshLayout6 != null) {
                        swipeRefreshLayout6.setRefreshing(false);
                    }
                    ArrayList arrayList = materialFragment.items;
                    // The empty text is shown (0 is View.VISIBLE) only when items is a non-null,
                    // empty list. Every other case hides it (8 is View.GONE), including a null
                    // items field. For example, null items hides the text and an empty list shows
                    // it.
                    if (arrayList != null && arrayList.size() == 0) {
                        FrameRecyclerRefreshRootBinding frameRecyclerRefreshRootBinding2 = (FrameRecyclerRefreshRootBinding) materialFragment.contentView;
                        // Follows contentView, then content, then emptyText, and gets null if any
                        // link is missing. In that case the visibility call is skipped.
                        TextView textView = (frameRecyclerRefreshRootBinding2 == null || (emptyViewBinding3 = frameRecyclerRefreshRootBinding2.content) == null) ? null : (TextView) emptyViewBinding3.emptyText;
                        if (textView != null) {
                            textView.setVisibility(0);
                        }
                    } else {
                        FrameRecyclerRefreshRootBinding frameRecyclerRefreshRootBinding3 = (FrameRecyclerRefreshRootBinding) materialFragment.contentView;
                        TextView textView2 = (frameRecyclerRefreshRootBinding3 == null || (emptyViewBinding2 = frameRecyclerRefreshRootBinding3.content) == null) ? null : (TextView) emptyViewBinding2.emptyText;
                        if (textView2 != null) {
                            textView2.setVisibility(8);
                        }
                    }
                }
                return;
            case 17:
                // No failure handling for this caseId. The target is not touched and no field is
                // cleared.
                return;
            case 18:
                RssFeedFragment rssFeedFragment = (RssFeedFragment) this.target;
                // Same pattern as case 8, with RefreshBinding as the binding type.
                rssFeedFragment.firstDisposable = null;
                RefreshBinding refreshBinding = (RefreshBinding) rssFeedFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout7 = refreshBinding != null ? refreshBinding.refreshLayout : null;
                if (swipeRefreshLayout7 != null) {
                    swipeRefreshLayout7.setRefreshing(false);
                    return;
                }
                return;
            case 19:
                ParticipantsFragment participantsFragment = (ParticipantsFragment) this.target;
                // Same pattern as case 8, with FrameListRefreshBinding as the binding type.
                participantsFragment.firstDisposable = null;
                FrameListRefreshBinding frameListRefreshBinding = (FrameListRefreshBinding) participantsFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout8 = frameListRefreshBinding != null ? frameListRefreshBinding.refreshLayout : null;
                if (swipeRefreshLayout8 != null) {
                    swipeRefreshLayout8.setRefreshing(false);
                    return;
                }
                return;
            case 20:
                SearchableListFragment searchableListFragment = (SearchableListFragment) this.target;
                // This screen's reference lives in secondDisposable instead of firstDisposable,
                // and the success branch clears the same field.
                searchableListFragment.secondDisposable = null;
                FrameListRefreshSecondBinding frameListRefreshSecondBinding = (FrameListRefreshSecondBinding) searchableListFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout9 = frameListRefreshSecondBinding != null ? frameListRefreshSecondBinding.refreshLayout : null;
                if (swipeRefreshLayout9 != null) {
                    swipeRefreshLayout9.setRefreshing(false);
                    return;
                }
                return;
            case 21:
                SpeakersFragment speakersFragment = (SpeakersFragment) this.target;
                // Same pattern as case 8, with ListBinding as the binding type.
                speakersFragment.firstDisposable = null;
                ListBinding listBinding = (ListBinding) speakersFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout10 = listBinding != null ? listBinding.refreshLayout : null;
                if (swipeRefreshLayout10 != null) {
                    swipeRefreshLayout10.setRefreshing(false);
                    return;
                }
                return;
            case 22:
                RankingFragment rankingFragment = (RankingFragment) this.target;
                // Same pattern as case 8, with RankingBinding as the binding type.
                rankingFragment.firstDisposable = null;
                RankingBinding rankingBinding = (RankingBinding) rankingFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout11 = rankingBinding != null ? rankingBinding.refreshLayout : null;
                if (swipeRefreshLayout11 != null) {
                    swipeRefreshLayout11.setRefreshing(false);
                    return;
                }
                return;
            case 23:
                StreamListFragment streamListFragment = (StreamListFragment) this.target;
                // Same pattern as case 8, with StreamListBinding as the binding type.
                streamListFragment.firstDisposable = null;
                StreamListBinding streamListBinding = (StreamListBinding) streamListFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout12 = streamListBinding != null ? streamListBinding.refreshLayout : null;
                if (swipeRefreshLayout12 != null) {
                    swipeRefreshLayout12.setRefreshing(false);
                    return;
                }
                return;
            case 24:
                GroupsRankingFragment groupsRankingFragment = (GroupsRankingFragment) this.target;
                // Same pattern as case 8, with ConstraintListRefreshBinding as the binding type.
                groupsRankingFragment.firstDisposable = null;
                ConstraintListRefreshBinding constraintListRefreshBinding = (ConstraintListRefreshBinding) groupsRankingFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout13 = constraintListRefreshBinding != null ? constraintListRefreshBinding.refreshLayout : null;
                if (swipeRefreshLayout13 != null) {
                    swipeRefreshLayout13.setRefreshing(false);
                    return;
                }
                return;
            case 25:
                TagFragment tagFragment = (TagFragment) this.target;
                // Same pattern as case 8, with ConstraintSpinnerListRefreshBinding as the binding
                // type.
                tagFragment.firstDisposable = null;
                ConstraintSpinnerListRefreshBinding constraintSpinnerListRefreshBinding = (ConstraintSpinnerListRefreshBinding) tagFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout14 = constraintSpinnerListRefreshBinding != null ? constraintSpinnerListRefreshBinding.refreshLayout : null;
                if (swipeRefreshLayout14 != null) {
                    swipeRefreshLayout14.setRefreshing(false);
                    return;
                }
                return;
            case 26:
                TabbedListFragment tabbedListFragment = (TabbedListFragment) this.target;
                tabbedListFragment.firstDisposable = null;
                ConstraintTabPagerBinding constraintTabPagerBinding = (ConstraintTabPagerBinding) tabbedListFragment.contentView;
                // This screen shows a progress indicator instead of a refresh layout. It is hidden
                // (8 is View.GONE) even when the fragment has no activity.
                CircularProgressIndicator circularProgressIndicator = constraintTabPagerBinding != null ? constraintTabPagerBinding.progressIndicator : null;
                if (circularProgressIndicator != null) {
                    circularProgressIndicator.setVisibility(8);
                }
                // setupTabs still runs after a failure. It runs without the gameTags save that the
                // success branch does first.
                if (tabbedListFragment.getActivity() != null) {
                    tabbedListFragment.setupTabs();
                    return;
                }
                return;
            case 27:
                NotificationHelperCompanion notificationHelperCompanion = (NotificationHelperCompanion) this.target;
                // Nothing happens when the fragment has no activity. Otherwise the dialog is
                // closed and a toast is shown. The toast goes through an activity fetched again by
                // getActivity, which is checked for null on its own.
                if (notificationHelperCompanion.getActivity() != null) {
                    notificationHelperCompanion.dismissDialog();
                    FragmentActivity activity = notificationHelperCompanion.getActivity();
                    if (activity != null) {
                        String string8 = notificationHelperCompanion.getString(2131951925);
                        UiHelper.showToast(activity, string8);
                    }
                    // The binding is read again from contentView for each of the three steps, and
                    // each step is skipped on its own when its checkbox is null.
                    CheckBoxBinding checkBoxBinding = (CheckBoxBinding) notificationHelperCompanion.contentView;
                    CheckBox checkBox = checkBoxBinding != null ? checkBoxBinding.checkBox : null;
                    if (checkBox != null) {
                        checkBox.setOnCheckedChangeListener(null);
                    }
                    // Revert the toggle the user made, without re-triggering the listener
                    CheckBoxBinding checkBoxBinding2 = (CheckBoxBinding) notificationHelperCompanion.contentView;
                    CheckBox checkBox2 = checkBoxBinding2 != null ? checkBoxBinding2.checkBox : null;
                    if (checkBox2 != null) {
                        checkBox2.setChecked(!checkBox2.isChecked());
                    }
                    CheckBoxBinding checkBoxBinding3 = (CheckBoxBinding) notificationHelperCompanion.contentView;
                    CheckBox checkBox3 = checkBoxBinding3 != null ? checkBoxBinding3.checkBox : null;
                    if (checkBox3 != null) {
                        // A new NotificationHelperCompanion instance is set as the listener once
                        // the checked state has been flipped, not the listener that was removed.
                        checkBox3.setOnCheckedChangeListener(new NotificationHelperCompanion());
                        return;
                    }
                    return;
                }
                return;
            case 28:
                ProductListFragment productListFragment = (ProductListFragment) this.target;
                // Clears firstDisposable in every case, but stops the spinner only while the
                // fragment still has an activity.
                productListFragment.firstDisposable = null;
                if (productListFragment.getActivity() != null) {
                    FrameListRefreshFragmentBinding frameListRefreshFragmentBinding2 = (FrameListRefreshFragmentBinding) productListFragment.contentView;
                    SwipeRefreshLayout swipeRefreshLayout15 = frameListRefreshFragmentBinding2 != null ? frameListRefreshFragmentBinding2.refreshLayout : null;
                    if (swipeRefreshLayout15 != null) {
                        swipeRefreshLayout15.setRefreshing(false);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Reached by every caseId outside 0 through 28. It follows the same pattern as
                // case 8, with FrameRecyclerRefreshPlainBinding as the binding type.
                SearchFragment searchFragment = (SearchFragment) this.target;
                searchFragment.firstDisposable = null;
                FrameRecyclerRefreshPlainBinding frameRecyclerRefreshPlainBinding = (FrameRecyclerRefreshPlainBinding) searchFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout16 = frameRecyclerRefreshPlainBinding != null ? frameRecyclerRefreshPlainBinding.refreshLayout : null;
                if (swipeRefreshLayout16 != null) {
                    swipeRefreshLayout16.setRefreshing(false);
                    return;
                }
                return;
        }
    }

    /**
     * Success path. Every caseId, the default included, passes the payload to handleResponse. A
     * payload that is not a JSONObject throws ClassCastException at the cast. A null payload gets
     * through, and each branch of handleResponse decides what null means for its screen.
     */
    @Override
    public final void onData(Object response) {
        switch (this.caseId) {
            case 0:
                handleResponse((JSONObject) response);
                return;
            case 1:
                handleResponse((JSONObject) response);
                return;
            case 2:
                handleResponse((JSONObject) response);
                return;
            case 3:
                handleResponse((JSONObject) response);
                return;
            case 4:
                handleResponse((JSONObject) response);
                return;
            case 5:
                handleResponse((JSONObject) response);
                return;
            case 6:
                handleResponse((JSONObject) response);
                return;
            case 7:
                handleResponse((JSONObject) response);
                return;
            case 8:
                handleResponse((JSONObject) response);
                return;
            case 9:
                handleResponse((JSONObject) response);
                return;
            case 10:
                handleResponse((JSONObject) response);
                return;
            case 11:
                handleResponse((JSONObject) response);
                return;
            case 12:
                handleResponse((JSONObject) response);
                return;
            case 13:
                handleResponse((JSONObject) response);
                return;
            case 14:
                handleResponse((JSONObject) response);
                return;
            case 15:
                handleResponse((JSONObject) response);
                return;
            case 16:
                handleResponse((JSONObject) response);
                return;
            case 17:
                handleResponse((JSONObject) response);
                return;
            case 18:
                handleResponse((JSONObject) response);
                return;
            case 19:
                handleResponse((JSONObject) response);
                return;
            case 20:
                handleResponse((JSONObject) response);
                return;
            case 21:
                handleResponse((JSONObject) response);
                return;
            case 22:
                handleResponse((JSONObject) response);
                return;
            case 23:
                handleResponse((JSONObject) response);
                return;
            case 24:
                handleResponse((JSONObject) response);
                return;
            case 25:
                handleResponse((JSONObject) response);
                return;
            case 26:
                handleResponse((JSONObject) response);
                return;
            case 27:
                handleResponse((JSONObject) response);
                return;
            case 28:
                handleResponse((JSONObject) response);
                return;
            default:
                handleResponse((JSONObject) response);
                return;
        }
    }

    /**
     * Does the per-screen work for a successful reply. object may be null, and list branches
     * generally treat null as no new data, so they only clear their reference field and stop the
     * spinner. Activity branches mostly ignore object and just confirm with a snackbar or move on.
     */
    public final void handleResponse(JSONObject object) {
        EmptyViewBinding emptyViewBinding2;
        EmptyViewBinding emptyViewBinding3;
        switch (this.caseId) {
            case 0:
                // Closes the dialog and confirms with a snackbar anchored to android.R.id.content,
                // the activity's root content view. The reply body is not read.
                AgendaDetailActivity agendaDetailActivity = (AgendaDetailActivity) this.target;
                agendaDetailActivity.dismissDialog();
                String string = agendaDetailActivity.getString(2131951682);
                UiHelper.showSnackbar(agendaDetailActivity, agendaDetailActivity.findViewById(android.R.id.content), string);
                return;
            case 1:
                // Same shape as case 0 with a different string resource: dismiss, then a snackbar
                // on the content view. The reply body is not read.
                BusinessCardActivity businessCardActivity = (BusinessCardActivity) this.target;
                businessCardActivity.dismissDialog();
                String string2 = businessCardActivity.getString(2131951703);
                UiHelper.showSnackbar(businessCardActivity, businessCardActivity.findViewById(android.R.id.content), string2);
                return;
            case 2:
                // Shows the snackbar, then calls markAsVoted, then dismisses the dialog. This is
                // the same markAsVoted call the 1057 failure makes.
                NewsDetailActivity newsDetailActivity = (NewsDetailActivity) this.target;
                String string3 = newsDetailActivity.getString(2131952528);
                UiHelper.showSnackbar(newsDetailActivity, newsDetailActivity.findViewById(android.R.id.content), string3);
                newsDetailActivity.markAsVoted();
                newsDetailActivity.dismissDialog();
                return;
            case 3:
                ProductDetailActivity productDetailActivity = (ProductDetailActivity) this.target;
                // product is replaced by the presenter's copy, looked up by the current productId,
                // before updatePriceLabel and the snackbar read it. Both therefore show the values
                // the presenter now holds. The reply body itself is not read.
                ProductManager productManager = productDetailActivity.presenter;
                productDetailActivity.product = productManager != null ? productManager.getProduct(productDetailActivity.product.productId) : null;
                productDetailActivity.updatePriceLabel(true);
                // A formatted string resource that takes discount and nameLocal as its two
                // arguments, in that order, both read from the product just reloaded.
                String string4 = productDetailActivity.getString(2131951656, productDetailActivity.product.discount, productDetailActivity.product.nameLocal);
                UiHelper.showSnackbar(productDetailActivity, productDetailActivity.findViewById(android.R.id.content), string4);
                productDetailActivity.dismissDialog();
                return;
            case 4:
                // Continues start-up by passing the activity's conference field to delayedStart.
                // The reply body is not read, and no dialog is shown.
                SplashActivity splashActivity = (SplashActivity) this.target;
                splashActivity.delayedStart(splashActivity.conference);
                return;
            case 5:
                SurveyActivity surveyActivity = (SurveyActivity) this.target;
                // Launches the same SurveyLoader coroutine as the failure branch in the activity's
                // lifecycle scope. Unlike that branch, it does not call dismissDialog.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(surveyActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SurveyLoader(surveyActivity, null));
                return;
            case 6:
                SurveyResultChartActivity surveyResultChartActivity = (SurveyResultChartActivity) this.target;
                surveyResultChartActivity.subscription = null;
                // A null reply is replaced by the text {} so decodeFromString always receives a
                // JSON object rather than a null string. Decoding errors are not caught here,
                // unlike case 7.
                String questionJson = object != null ? object.toString() : null;
                if (questionJson == null) {
                    questionJson = "{}";
                }
                QuestionResultResponse questionResultResponse = (QuestionResultResponse) ApiUrls.json.decodeFromString(QuestionResultResponse.Companion.serializer(), questionJson);
                // Answers reach the list only when responses is non-null and the RecyclerView's
                // adapter is an AnswerAdapter. The adapter's items are replaced as a whole and
                // refresh() redraws them. Otherwise the list keeps its old contents.
                if (questionResultResponse.responses != null) {
                    SurveyResultChartBinding surveyChartBinding = surveyResultChartActivity.binding;
                    RecyclerView.Adapter<?> recyclerAdapter = ((RecyclerView) surveyChartBinding.recyclerView).getAdapter();
                    AnswerAdapter answerAdapter = recyclerAdapter instanceof AnswerAdapter ? (AnswerAdapter) recyclerAdapter : null;
                    if (answerAdapter != null) {
                        answerAdapter.items = questionResultResponse.responses;
                        answerAdapter.refresh();
                        return;
                    }
                    return;
                }
                return;
            case 7:
                SurveyResultsActivity surveyResultsActivity = (SurveyResultsActivity) this.target;
                surveyResultsActivity.subscription = null;
                try {
                    // String.valueOf turns a null reply into the text null, which the nullable
                    // serializer decodes to a null response passed on to updateResults. If
                    // decoding throws, the catch shows an error dialog and response keeps its
                    // earlier value, because the assignment never happens.
                    surveyResultsActivity.response = (SurveysResultsResponse) ApiUrls.json.decodeFromString(BuiltinSerializersKt.getNullable(SurveysResultsResponse.Companion.serializer()), String.valueOf(object));
                    SurveyResultsActivity.updateResults(surveyResultsActivity, surveyResultsActivity.response);
                } catch (Exception unused) {
                    String string5 = surveyResultsActivity.getString(2131951843);
                    UiHelper.showErrorDialog(surveyResultsActivity, string5, null, null, 6);
                }
                // The spinner is stopped after both the decoded and the failed outcome. As in
                // onResult, binding must be non-null here.
                ProductDao productDao = surveyResultsActivity.binding;
                ((SwipeRefreshLayout) productDao.priority).setRefreshing(false);
                return;
            case 8:
                ActivitiesFragment activitiesFragment = (ActivitiesFragment) this.target;
                activitiesFragment.firstDisposable = null;
                // Calls refreshData only for a non-null reply while the fragment has an activity.
                // This branch does not touch the refresh layout on success.
                if (activitiesFragment.getActivity() != null && object != null) {
                    activitiesFragment.refreshData();
                    return;
                }
                return;
            case 9:
                AgendaFragment agendaFragment = (AgendaFragment) this.target;
                agendaFragment.firstDisposable = null;
                agendaFragment.isLoading = false;
                // A non-null reply decides between an in-place refresh and a broadcast. A null
                // reply goes to the else branch, which stops and disables the spinner like the
                // failure branch, but without the activity and viewDestroyed checks.
                if (object != null) {
                    agendaFragment.isLoading = false;
                    FragmentActivity activity = agendaFragment.getActivity();
                    if (activity != null) {
                        // Compares the fragment's agendaGroups with the filters AppComponents now
                        // holds. The groups count as unchanged when the sizes match and every
                        // group id appears among the filter ids. In that case the menu-icon
                        // coroutine is launched and refreshData runs; any mismatch leaves the loop
                        // and sends the broadcast instead.
                        ArrayList<AgendaFilter> agendaFilters = AppComponents.getAgendaFilters();
                        ArrayList<AgendaFilter> arrayList = agendaFragment.agendaGroups;
                        if (arrayList.size() == agendaFilters.size()) {
                            int size = arrayList.size();
                            int i = 0;
                            while (true) {
                                // Reaching the end of the list means no group was missing. For
                                // example, groups [3, 5] against filters [5, 3] pass, because
                                // order is ignored. Groups [3, 5] against [3, 7] stop at id 5 and
                                // broadcast.
                                if (i >= size) {
                                    // Same groups as before: only refresh
                                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(agendaFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MenuIconUpdateCoroutine(agendaFragment, null));
                                    agendaFragment.refreshData();
                                    return;
                                }
                                int size2 = agendaFilters.size();
                                boolean z = false;
                                // Scans all filters without stopping at the first match, so z only
                                // records whether any filter shares the group's id. Duplicates are
                                // not counted: groups [3, 3] against filters [3, 5] still pass as
                                // unchanged.
                                for (int i2 = 0; i2 < size2; i2++) {
                                    if (arrayList.get(i).id == agendaFilters.get(i2).id) {
                                        z = true;
                                    }
                                }
                                if (!z) {
                                    break;
                                }
                                i++;
                            }
                        }
                        // Sent through the activity's LocalBroadcastManager, so only receivers in
                        // this process registered for ACTION_AGENDA_GROUPS_CHANGED get it. The
                        // refresh path above is not taken when this runs.
                        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("ACTION_AGENDA_GROUPS_CHANGED"));
                    }
                } else {
                    ConstraintCalendarBinding constraintCalendarBinding = (ConstraintCalendarBinding) agendaFragment.contentView;
                    SwipeRefreshLayout agendaRefreshLayout = constraintCalendarBinding != null ? constraintCalendarBinding.refreshLayout : null;
                    if (agendaRefreshLayout != null) {
                        agendaRefreshLayout.setRefreshing(false);
                    }
                    ConstraintCalendarBinding constraintCalendarBinding2 = (ConstraintCalendarBinding) agendaFragment.contentView;
                    SwipeRefreshLayout agendaRefreshLayout2 = constraintCalendarBinding2 != null ? constraintCalendarBinding2.refreshLayout : null;
                    if (agendaRefreshLayout2 != null) {
                        agendaRefreshLayout2.setEnabled(false);
                    }
                }
                return;
            case 10:
                // Identical to the failure branch for this caseId: while the fragment has an
                // activity, clear refreshing and call refreshData, whatever the reply contains.
                ChatListFragment chatListFragment = (ChatListFragment) this.target;
                chatListFragment.firstDisposable = null;
                if (chatListFragment.getActivity() != null) {
                    chatListFragment.refreshing = false;
                    chatListFragment.refreshData();
                    return;
                }
                return;
            case 11:
                EventsFragment eventsFragment = (EventsFragment) this.target;
                eventsFragment.firstDisposable = null;
                // The spinner is stopped whether or not the reply is null. Data is reloaded only
                // when the reply is non-null and the fragment still has an activity.
                EventsBinding eventsRefreshBinding = (EventsBinding) eventsFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout = eventsRefreshBinding != null ? eventsRefreshBinding.refreshLayout : null;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (eventsFragment.getActivity() != null && object != null) {
                    eventsFragment.refreshData();
                    return;
                }
                return;
            case 12:
                CredentialsFragment credentialsFragment = (CredentialsFragment) this.target;
                // Closes the dialog, empties infoText (setText(null) leaves the TextView blank),
                // then shows an info dialog from a string resource. The reply body is not read.
                credentialsFragment.dismissDialog();
                CredentialsBinding credentialsBinding = (CredentialsBinding) credentialsFragment.contentView;
                TextView textView = credentialsBinding != null ? credentialsBinding.infoText : null;
                if (textView != null) {
                    textView.setText((CharSequence) null);
                }
                String string6 = credentialsFragment.getString(2131951712);
                UiHelper.showInfoDialog(credentialsFragment, string6, null, null, 14);
                return;
            case 13:
                GalleryListFragment galleryListFragment = (GalleryListFragment) this.target;
                galleryListFragment.firstDisposable = null;
                // A non-null reply runs showStored before refreshData. The spinner is stopped in
                // every case, and there is no check for an attached activity.
                if (object != null) {
                    galleryListFragment.showStored();
                    galleryListFragment.refreshData();
                }
                HeaderRefreshBinding headerRefreshBinding = (HeaderRefreshBinding) galleryListFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout2 = headerRefreshBinding != null ? headerRefreshBinding.refreshLayout : null;
                if (swipeRefreshLayout2 != null) {
                    swipeRefreshLayout2.setRefreshing(false);
                    return;
                }
                return;
            case 14:
                ChatRoomFragment chatRoomFragment = (ChatRoomFragment) this.target;
                chatRoomFragment.firstDisposable = null;
                // While the fragment has no activity, nothing happens, not even stopping the
                // spinner. A null reply skips refreshData but still stops the spinner.
                if (chatRoomFragment.getActivity() != null) {
                    if (object != null) {
                        chatRoomFragment.refreshData();
                    }
                    FrameRecyclerRefreshBinding frameRecyclerRefreshBinding = (FrameRecyclerRefreshBinding) chatRoomFragment.contentView;
                    SwipeRefreshLayout swipeRefreshLayout3 = frameRecyclerRefreshBinding != null ? frameRecyclerRefreshBinding.refreshLayout : null;
                    if (swipeRefreshLayout3 != null) {
                        swipeRefreshLayout3.setRefreshing(false);
                        return;
                    }
                    return;
                }
                return;
            case 15:
                ProductsFragment productsFragment = (ProductsFragment) this.target;
                productsFragment.firstDisposable = null;
                // Same shape as case 11: the spinner stops first, then refreshData runs only for a
                // non-null reply while the fragment has an activity.
                HeaderRefreshBinding headerRefreshBinding2 = (HeaderRefreshBinding) productsFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout4 = headerRefreshBinding2 != null ? headerRefreshBinding2.refreshLayout : null;
                if (swipeRefreshLayout4 != null) {
                    swipeRefreshLayout4.setRefreshing(false);
                }
                if (productsFragment.getActivity() != null && object != null) {
                    productsFragment.refreshData();
                    return;
                }
                return;
            case 16:
                MaterialFragment materialFragment = (MaterialFragment) this.target;
                materialFragment.firstDisposable = null;
                // A non-null reply calls refreshData, then the spinner stops. Unlike the failure
                // branch, the empty-text view is not updated here.
                if (materialFragment.getActivity() != null) {
                    if (object != null) {
                        materialFragment.refreshData();
                    }
                    FrameRecyclerRefreshRootBinding frameRecyclerRefreshRootBinding = (FrameRecyclerRefreshRootBinding) materialFragment.contentView;
                    SwipeRefreshLayout swipeRefreshLayout5 = frameRecyclerRefreshRootBinding != null ? frameRecyclerRefreshRootBinding.refreshLayout : null;
                    if (swipeRefreshLayout5 != null) {
                        swipeRefreshLayout5.setRefreshing(false);
                    }
                }
                return;
            case 17:
                // The reply is not used and no field is cleared. updateMenu runs only while the
                // fragment has an activity.
                NavigationDrawerFragment navigationDrawerFragment = (NavigationDrawerFragment) this.target;
                if (navigationDrawerFragment.getActivity() != null) {
                    navigationDrawerFragment.updateMenu();
                    return;
                }
                return;
            case 18:
                RssFeedFragment rssFeedFragment = (RssFeedFragment) this.target;
                rssFeedFragment.firstDisposable = null;
                // Same shape as case 11, with RefreshBinding as the binding type.
                RefreshBinding refreshBinding = (RefreshBinding) rssFeedFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout6 = refreshBinding != null ? refreshBinding.refreshLayout : null;
                if (swipeRefreshLayout6 != null) {
                    swipeRefreshLayout6.setRefreshing(false);
                }
                if (rssFeedFragment.getActivity() != null && object != null) {
                    rssFeedFragment.refreshData();
                    return;
                }
                return;
            case 19:
                ParticipantsFragment participantsFragment = (ParticipantsFragment) this.target;
                participantsFragment.firstDisposable = null;
                // The spinner stops whatever the reply. While the fragment has an activity, a
                // non-null reply reloads through refreshData. A null one only calls
                // notifyDataSetChanged, so the list re-binds from the adapter's current contents.
                FrameListRefreshBinding frameListRefreshBinding = (FrameListRefreshBinding) participantsFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout7 = frameListRefreshBinding != null ? frameListRefreshBinding.refreshLayout : null;
                if (swipeRefreshLayout7 != null) {
                    swipeRefreshLayout7.setRefreshing(false);
                }
                if (participantsFragment.getActivity() != null) {
                    if (object != null) {
                        participantsFragment.refreshData();
                    } else {
                        BaseAdapter baseAdapter = participantsFragment.adapter;
                        if (baseAdapter != null) {
                            baseAdapter.notifyDataSetChanged();
                        }
                    }
                }
                return;
            case 20:
                SearchableListFragment searchableListFragment = (SearchableListFragment) this.target;
                // Clears secondDisposable, matching the failure branch, then follows the shape of
                // case 11.
                searchableListFragment.secondDisposable = null;
                FrameListRefreshSecondBinding frameListRefreshSecondBinding = (FrameListRefreshSecondBinding) searchableListFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout8 = frameListRefreshSecondBinding != null ? frameListRefreshSecondBinding.refreshLayout : null;
                if (swipeRefreshLayout8 != null) {
                    swipeRefreshLayout8.setRefreshing(false);
                }
                if (searchableListFragment.getActivity() != null && object != null) {
                    searchableListFragment.refreshData();
                    return;
                }
                return;
            case 21:
                SpeakersFragment speakersFragment = (SpeakersFragment) this.target;
                speakersFragment.firstDisposable = null;
                ListBinding listBinding = (ListBinding) speakersFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout9 = listBinding != null ? listBinding.refreshLayout : null;
                if (swipeRefreshLayout9 != null) {
                    swipeRefreshLayout9.setRefreshing(false);
                }
                // refreshData runs even for a null reply and even when the fragment has no
                // activity, unlike most branches here.
                speakersFragment.refreshData();
                return;
            case 22:
                RankingFragment rankingFragment = (RankingFragment) this.target;
                rankingFragment.firstDisposable = null;
                if (rankingFragment.getActivity() != null) {
                    JSONObject rankingObject;
                    JSONArray rankingItems;
                    // Looks for ranking.items in the reply. A null reply, a missing ranking object
                    // or a missing items array leaves the list unchanged, and only the spinner
                    // stops.
                    if (object != null && (rankingObject = object.optJSONObject("ranking")) != null) {
                        rankingItems = rankingObject.optJSONArray("items");
                    } else {
                        rankingItems = null;
                    }
                    if (rankingItems != null) {
                        // The raw items array goes to ApplyItemsJob, launched in the fragment's
                        // lifecycle scope. The spinner is stopped right after the launch, without
                        // waiting for the job to finish.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(rankingFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyItemsJob(rankingFragment, rankingItems, null));
                    }
                    RankingBinding rankingBinding = (RankingBinding) rankingFragment.contentView;
                    SwipeRefreshLayout swipeRefreshLayout10 = rankingBinding != null ? rankingBinding.refreshLayout : null;
                    if (swipeRefreshLayout10 != null) {
                        swipeRefreshLayout10.setRefreshing(false);
                        return;
                    }
                    return;
                }
                return;
            case 23:
                StreamListFragment streamListFragment = (StreamListFragment) this.target;
                streamListFragment.firstDisposable = null;
                if (streamListFragment.getActivity() != null) {
                    // refreshData runs whenever the fragment has an activity, without checking
                    // whether the reply is null, and then the spinner stops.
                    streamListFragment.refreshData();
                    StreamListBinding streamListBinding = (StreamListBinding) streamListFragment.contentView;
                    SwipeRefreshLayout swipeRefreshLayout11 = streamListBinding != null ? streamListBinding.refreshLayout : null;
                    if (swipeRefreshLayout11 != null) {
                        swipeRefreshLayout11.setRefreshing(false);
                        return;
                    }
                    return;
                }
                return;
            case 24:
                GroupsRankingFragment groupsRankingFragment = (GroupsRankingFragment) this.target;
                groupsRankingFragment.firstDisposable = null;
                if (groupsRankingFragment.getActivity() != null) {
                    // groups is sorted only when it has at least one entry. The entries are copied
                    // into a list, sorted with GamificationPointsComparator.BY_POINTS wrapped in
                    // ComparatorAdapter, and written into a new JSONArray. The array from the
                    // reply is left as received.
                    JSONArray optJSONArray = object != null ? object.optJSONArray("groups") : null;
                    if (optJSONArray != null && optJSONArray.length() > 0) {
                        // Re-order the groups by points before showing them
                        JSONArray jSONArray = new JSONArray();
                        ArrayList arrayList2 = new ArrayList();
                        int length = optJSONArray.length();
                        for (int i3 = 0; i3 < length; i3++) {
                            // optJSONObject returns null for an entry that is not a JSON object,
                            // so such entries are added to the list as null.
                            JSONObject optJSONObject = optJSONArray.optJSONObject(i3);
                            arrayList2.add(optJSONObject);
                        }
                        CollectionsKt.sortWith(arrayList2, new ComparatorAdapter(2, GamificationPointsComparator.BY_POINTS));
                        int size3 = arrayList2.size();
                        for (int i4 = 0; i4 < size3; i4++) {
                            jSONArray.put(arrayList2.get(i4));
                        }
                        optJSONArray = jSONArray;
                    }
                    // A null reply or a missing groups field becomes an empty array. The adapter's
                    // items are therefore only ever set to a non-null array, and the empty text is
                    // shown.
                    if (optJSONArray == null) {
                        optJSONArray = new JSONArray();
                    }
                    LeaderboardAdapter leaderboardAdapter = groupsRankingFragment.adapter;
                    if (leaderboardAdapter != null) {
                        leaderboardAdapter.items = optJSONArray;
                    }
                    if (leaderboardAdapter != null) {
                        leaderboardAdapter.notifyDataSetChanged();
                    }
                    // The empty text is visible (0) for zero groups and gone (8) otherwise. For
                    // example, a reply without groups shows it, and one with three groups hides
                    // it.
                    if (optJSONArray.length() == 0) {
                        ConstraintListRefreshBinding constraintListRefreshBinding = (ConstraintListRefreshBinding) groupsRankingFragment.contentView;
                        TextView textView2 = (constraintListRefreshBinding == null || (emptyViewBinding3 = constraintListRefreshBinding.content) == null) ? null : (TextView) emptyViewBinding3.emptyText;
                        if (textView2 != null) {
                            textView2.setVisibility(0);
                        }
                    } else {
                        ConstraintListRefreshBinding constraintListRefreshBinding2 = (ConstraintListRefreshBinding) groupsRankingFragment.contentView;
                        TextView textView3 = (constraintListRefreshBinding2 == null || (emptyViewBinding2 = constraintListRefreshBinding2.content) == null) ? null : (TextView) emptyViewBinding2.emptyText;
                        if (textView3 != null) {
                            textView3.setVisibility(8);
                        }
                    }
                    ConstraintListRefreshBinding constraintListRefreshBinding3 = (ConstraintListRefreshBinding) groupsRankingFragment.contentView;
                    SwipeRefreshLayout swipeRefreshLayout12 = constraintListRefreshBinding3 != null ? constraintListRefreshBinding3.refreshLayout : null;
                    if (swipeRefreshLayout12 != null) {
                        swipeRefreshLayout12.setRefreshing(false);
                        return;
                    }
                    return;
                }
                return;
            case 25:
                TagFragment tagFragment = (TagFragment) this.target;
                tagFragment.firstDisposable = null;
                if (tagFragment.getActivity() != null) {
                    JSONObject tagRankingObject;
                    JSONArray tagRankingItems;
                    // Same lookup as case 22: ranking.items, or null when any part is missing. The
                    // spinner stops either way.
                    if (object != null && (tagRankingObject = object.optJSONObject("ranking")) != null) {
                        tagRankingItems = tagRankingObject.optJSONArray("items");
                    } else {
                        tagRankingItems = null;
                    }
                    if (tagRankingItems != null) {
                        // When items are present, ApplyTagsJob takes the raw array and runs in the
                        // fragment's lifecycle scope. The spinner is stopped right after the
                        // launch, without waiting for the job.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(tagFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyTagsJob(tagFragment, tagRankingItems, null));
                    }
                    ConstraintSpinnerListRefreshBinding constraintSpinnerListRefreshBinding = (ConstraintSpinnerListRefreshBinding) tagFragment.contentView;
                    SwipeRefreshLayout swipeRefreshLayout13 = constraintSpinnerListRefreshBinding != null ? constraintSpinnerListRefreshBinding.refreshLayout : null;
                    if (swipeRefreshLayout13 != null) {
                        swipeRefreshLayout13.setRefreshing(false);
                        return;
                    }
                    return;
                }
                return;
            case 26:
                TabbedListFragment tabbedListFragment = (TabbedListFragment) this.target;
                tabbedListFragment.firstDisposable = null;
                if (tabbedListFragment.getActivity() != null) {
                    // tags, or an empty array when the reply or the field is missing, is saved as
                    // JSON text under gameTags before setupTabs runs. When getUserManager returns
                    // null nothing is saved, but the tabs are still set up.
                    JSONArray optJSONArray2 = object != null ? object.optJSONArray("tags") : null;
                    if (optJSONArray2 == null) {
                        optJSONArray2 = new JSONArray();
                    }
                    AppConfig userManager = tabbedListFragment.getUserManager();
                    if (userManager != null) {
                        userManager.saveString("gameTags", optJSONArray2.toString());
                    }
                    tabbedListFragment.setupTabs();
                    ConstraintTabPagerBinding constraintTabPagerBinding = (ConstraintTabPagerBinding) tabbedListFragment.contentView;
                    CircularProgressIndicator circularProgressIndicator = constraintTabPagerBinding != null ? constraintTabPagerBinding.progressIndicator : null;
                    // When no indicator is bound the branch ends here. Hiding it (8 is View.GONE)
                    // is the last step once the tabs are set up.
                    if (circularProgressIndicator == null) {
                        return;
                    }
                    circularProgressIndicator.setVisibility(8);
                    return;
                }
                return;
            case 27:
                NotificationHelperCompanion notificationHelperCompanion = (NotificationHelperCompanion) this.target;
                // Success only closes the dialog while the fragment has an activity. The checkbox
                // keeps the state the user chose, while the failure branch flips it back.
                if (notificationHelperCompanion.getActivity() != null) {
                    notificationHelperCompanion.dismissDialog();
                    return;
                }
                return;
            case 28:
                ProductListFragment productListFragment = (ProductListFragment) this.target;
                productListFragment.firstDisposable = null;
                if (productListFragment.getActivity() != null) {
                    // A non-null reply only calls refreshData, and this branch does not touch the
                    // spinner. A null reply stops the spinner instead. Nothing happens when the
                    // fragment has no activity.
                    if (object != null) {
                        productListFragment.refreshData();
                    } else {
                        FrameListRefreshFragmentBinding frameListRefreshFragmentBinding = (FrameListRefreshFragmentBinding) productListFragment.contentView;
                        SwipeRefreshLayout swipeRefreshLayout14 = frameListRefreshFragmentBinding != null ? frameListRefreshFragmentBinding.refreshLayout : null;
                        if (swipeRefreshLayout14 != null) {
                            swipeRefreshLayout14.setRefreshing(false);
                        }
                    }
                }
                return;
            default:
                // Reached by every caseId outside 0 through 28. It uses
                // FrameRecyclerRefreshPlainBinding and follows the same shape as case 11: stop the
                // spinner, then reload only for a non-null reply while the fragment has an
                // activity.
                SearchFragment searchFragment = (SearchFragment) this.target;
                searchFragment.firstDisposable = null;
                FrameRecyclerRefreshPlainBinding frameRecyclerRefreshPlainBinding = (FrameRecyclerRefreshPlainBinding) searchFragment.contentView;
                SwipeRefreshLayout swipeRefreshLayout15 = frameRecyclerRefreshPlainBinding != null ? frameRecyclerRefreshPlainBinding.refreshLayout : null;
                if (swipeRefreshLayout15 != null) {
                    swipeRefreshLayout15.setRefreshing(false);
                }
                if (searchFragment.getActivity() != null && object != null) {
                    searchFragment.refreshData();
                    return;
                }
                return;
        }
    }
}
