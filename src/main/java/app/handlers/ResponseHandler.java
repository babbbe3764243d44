/*
 * Acts as a single network callback whose behaviour is chosen by kind, serving agenda questions,
 * the main screen, surveys, the wall, chat items, groups, partner lists, registration, the
 * registration form, push tokens, push notifications and meetings. The caller passes the screen or
 * service as host and an item the branch needs as target, and each branch casts both to the types
 * it expects. onData hands the decoded body to onSuccess. onResult reacts to failures through the
 * MessengerIpcClient, whose appContext is read as the JSON error body; a null body usually selects
 * a different message resource than a present one. Many branches dismiss the host's progress
 * dialog before showing a message, dialog or snackbar.
 */
package app.handlers;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import androidx.collection.ArrayMap;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.ParseException;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import app.adapters.AgendaAdapter;
import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import app.serial.AppUtils;
import app.databinding.ConstraintRichEditBinding;
import config.ConfigValue;
import databinding.AgendaQuestionsBinding;
import app.screens.AvatarPickerFragment;
import app.screens.GroupListFragment;
import fragments.GroupSyncAction;
import app.screens.ChatFragment;
import app.screens.RegisterPromptAction;
import app.screens.RegistrationFormFragment;
import app.screens.SearchableListFragment;
import ipc.MessengerIpcClient;
import app.model.AgendaItem;
import model.Meeting;
import model.AgendaQuestionRef;
import model.AgendaSession;
import app.model.Conference;
import model.ModuleItem;
import app.meeting.MeetingRepository;
import ui.UiHelper;
import app.json.JsonUtils;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.AgendaQuestionsActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.SurveyActivity;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;
import pl.elnobex.mkonferencja.manager.PushMessagingHelper;
import pl.elnobex.mkonferencja.manager.PushMessagingService;
import pl.elnobex.mkonferencja.meeting.MeetingActivity;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ResponseHandler implements ResultCallback {
    /**
     * Selects the branch in both onResult and onSuccess. Values 0 to 10 have their own hosts, and
     * any other value is handled as a meeting save. Casts of host and target depend on it, so a
     * kind paired with the wrong objects throws ClassCastException.
     */
    public final int kind;
    public final Object host;
    public final Object target;

    public ResponseHandler(Object host, int kind, Object target) {
        this.kind = kind;
        this.host = host;
        this.target = target;
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        switch (this.kind) {
            case 0:
                AgendaQuestionsActivity agendaQuestionsActivity = (AgendaQuestionsActivity) this.host;
                agendaQuestionsActivity.dismissDialog();
                JSONObject questionErrorBody = (JSONObject) error.appContext;
                String questionMessage;
                // With a body, error code 1074 selects its own message and anything else the
                // generic one. Without a body a third resource is used.
                if (questionErrorBody != null) {
                    questionMessage = JsonUtils.containsErrorCode(questionErrorBody, "toString(...)", "1074", false) ? agendaQuestionsActivity.getString(2131952005) : agendaQuestionsActivity.getString(2131951925);
                } else {
                    questionMessage = agendaQuestionsActivity.getString(2131951959);
                }
                AgendaQuestionsBinding agendaQuestionsBinding = agendaQuestionsActivity.binding;
                UiHelper.showError(agendaQuestionsActivity, questionMessage, (CoordinatorLayout) agendaQuestionsBinding.coordinator, null, 4);
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.host;
                mainActivity.dismissDialog();
                // Only the presence of an error body matters here; its contents are not inspected.
                if (((JSONObject) error.appContext) != null) {
                    String mainErrorMessage = mainActivity.getString(2131951925);
                    UiHelper.showError(mainActivity, mainErrorMessage, null, null, 6);
                    return;
                } else {
                    String mainConnectionMessage = mainActivity.getString(2131951959);
                    UiHelper.showError(mainActivity, mainConnectionMessage, null, null, 6);
                    return;
                }
            case 2:
                SurveyActivity surveyActivity = (SurveyActivity) this.host;
                surveyActivity.dismissDialog();
                JSONObject surveyErrorBody = (JSONObject) error.appContext;
                // Without a body a plain error is shown and the survey session stays stored. A
                // body whose errors array contains 1042 ends the survey instead of reporting a
                // failure.
                if (surveyErrorBody == null) {
                    String surveyConnectionMessage = surveyActivity.getString(2131951959);
                    UiHelper.showError(surveyActivity, surveyConnectionMessage, null, null, 6);
                    return;
                }
                JSONArray surveyErrors = surveyErrorBody.optJSONArray("errors");
                if (surveyErrors != null && surveyErrors.length() > 0) {
                    String surveyErrorsText = surveyErrors.toString();
                    // This is a substring search over the serialised array, so 1042 anywhere in it
                    // matches. The dialog text is then read from the first entry's message field.
                    if (StringsKt.contains(surveyErrorsText, "1042", false)) {
                        String surveyServerMessage = AppUtils.getJsonStringOrEmpty("message", surveyErrors.optJSONObject(0));
                        String surveyButtonText = surveyActivity.getString(2131952307);
                        UiHelper.showDialog(surveyActivity, surveyServerMessage, surveyButtonText, 0, null, new SurveyFinishAction(surveyActivity, 0), 57);
                        // The stored session is dropped and RESULT_OK (-1) set, but the activity
                        // is not finished in this branch; the dialog carries SurveyFinishAction
                        // mode 0.
                        MKApp.instance.sessionStore().removeSurveySession(surveyActivity.surveyId);
                        surveyActivity.setResult(-1);
                        return;
                    }
                }
                String surveyFailedMessage = surveyActivity.getString(2131952493);
                UiHelper.showError(surveyActivity, surveyFailedMessage, null, null, 6);
                return;
            case 3:
                WallMessageActivity wallMessageActivity = (WallMessageActivity) this.host;
                View view = (View) this.target;
                // The target view, when given, is re-enabled whatever the error.
                if (view != null) {
                    view.setEnabled(true);
                }
                JSONObject wallErrorBody = (JSONObject) error.appContext;
                // Only error code 1014 produces feedback: a snackbar whose text the host's
                // AppConfig builds, or empty text when no config is loaded. Every other failure is
                // silent apart from the re-enabled view.
                if (wallErrorBody != null && JsonUtils.containsErrorCode(wallErrorBody, "toString(...)", "1014", false)) {
                    AppConfig wallConfig = wallMessageActivity.getSettings2();
                    UiHelper.showSnackbar(wallMessageActivity, wallMessageActivity.findViewById(android.R.id.content), wallConfig != null ? wallConfig.buildCurfewText(wallMessageActivity.getApplicationContext(), 1) : "");
                    return;
                }
                return;
            case 4:
                ChatFragment messagesFragment = (ChatFragment) this.host;
                messagesFragment.dismissDialog();
                if (((JSONObject) error.appContext) == null) {
                    String messagesConnectionMessage = messagesFragment.getString(2131951959);
                    // contentView may be null, and then null is passed as the message container.
                    ConstraintRichEditBinding messagesBinding = (ConstraintRichEditBinding) messagesFragment.contentView;
                    UiHelper.showMessage(messagesFragment, messagesConnectionMessage, messagesBinding != null ? messagesBinding.container : null, 2);
                    return;
                } else {
                    String messagesErrorMessage = messagesFragment.getString(2131951925);
                    ConstraintRichEditBinding messagesErrorBinding = (ConstraintRichEditBinding) messagesFragment.contentView;
                    UiHelper.showMessage(messagesFragment, messagesErrorMessage, messagesErrorBinding != null ? messagesErrorBinding.container : null, 2);
                    return;
                }
            case 5:
                GroupListFragment groupListFragment = (GroupListFragment) this.host;
                // Once the fragment is detached nothing runs, not even dismissing the dialog.
                if (groupListFragment.getActivity() != null) {
                    JSONObject groupErrorBody = (JSONObject) error.appContext;
                    String groupMessage = groupListFragment.getString(2131951925);
                    // The message is overwritten in order, so later checks win. A missing body
                    // selects one text, error.kind 403 replaces it, and a 1042 code in errors
                    // replaces both with the first entry's message. Example: kind 403 with a body
                    // listing 1042 shows the server message.
                    if (groupErrorBody == null) {
                        groupMessage = groupListFragment.getString(2131951959);
                    }
                    if (error.kind == 403) {
                        groupMessage = groupListFragment.getString(2131951965);
                    }
                    if (groupErrorBody != null) {
                        JSONArray groupErrors = groupErrorBody.optJSONArray("errors");
                        if (groupErrors != null && groupErrors.length() > 0) {
                            String groupErrorsText = groupErrors.toString();
                            if (StringsKt.contains(groupErrorsText, "1042", false)) {
                                JSONObject firstGroupError = groupErrors.optJSONObject(0);
                                groupMessage = firstGroupError.optString("message");
                            }
                        }
                    }
                    groupListFragment.dismissDialog();
                    UiHelper.showMessage(groupListFragment, groupMessage, null, 6);
                    return;
                }
                return;
            case 6:
                SearchableListFragment searchableListFragment = (SearchableListFragment) this.host;
                // Both callbacks clear the first request's handle and, if still attached, start
                // the partner fetch. It therefore runs whether the first request succeeded or
                // failed, and its handle is kept in secondDisposable.
                searchableListFragment.firstDisposable = null;
                if (searchableListFragment.getActivity() != null) {
                    searchableListFragment.secondDisposable = ((ConferenceSyncManager) this.target).fetchPartners(new ResponseCallback(20, searchableListFragment));
                    return;
                }
                return;
            case 7:
                AvatarPickerFragment avatarPickerFragment = (AvatarPickerFragment) this.host;
                avatarPickerFragment.dismissDialog();
                String registerMessage = avatarPickerFragment.getString(2131951925);
                // Checks run in order and the first match wins: error.kind 0, then 950 on email,
                // 953 on email, 953 on nick, then key 1009. If none match, the generic text stays.
                if (error.kind == 0) {
                    registerMessage = avatarPickerFragment.getString(2131951959);
                } else if (error.hasEntry("email", 950)) {
                    registerMessage = avatarPickerFragment.getString(2131951960);
                } else if (error.hasEntry("email", 953)) {
                    String promptTitle = avatarPickerFragment.getString(2131951961);
                    String promptCancelText = avatarPickerFragment.getString(2131951652);
                    String email = (String) this.target;
                    UiHelper.showChoiceDialog(avatarPickerFragment, null, promptTitle, avatarPickerFragment.getString(2131952320), promptCancelText, avatarPickerFragment.getString(2131951784), new RegisterPromptAction(avatarPickerFragment, email, 0), new RegisterPromptAction(avatarPickerFragment, email, 1), 385);
                    // The 953-on-email case shows a choice dialog whose two buttons run
                    // RegisterPromptAction modes 0 and 1 with the entered email. Clearing the
                    // message keeps a second message from appearing as well.
                    registerMessage = null;
                } else if (error.hasEntry("nick", 953)) {
                    registerMessage = avatarPickerFragment.getString(2131951978);
                } else if (error.hasKey(1009)) {
                    registerMessage = avatarPickerFragment.getString(2131951997);
                }
                if (registerMessage != null) {
                    UiHelper.showMessage(avatarPickerFragment, registerMessage, null, 6);
                    return;
                }
                return;
            case 8:
                // Under kind 8 the form fragment is the target and the host is a UserService, as
                // the second constructor sets them.
                RegistrationFormFragment failedFormFragment = (RegistrationFormFragment) this.target;
                // The handle is cleared before the attachment check, so it is reset even when the
                // fragment is detached.
                failedFormFragment.secondDisposable = null;
                if (failedFormFragment.getActivity() != null) {
                    if (((JSONObject) error.appContext) == null) {
                        // The snackbar appears only when no error body arrived. A failure with a
                        // body goes straight to the cached form.
                        AppUtils.showSnackbar(failedFormFragment.rootView, failedFormFragment.getString(2131951959), -65536);
                    }
                    try {
                        failedFormFragment.handler.removeCallbacksAndMessages(null);
                        // On failure the form is rebuilt from the stored "formData" string, the last form loaded.
                        // Any parse or missing-field error is only printed. The refresh indicator
                        // is still stopped.
                        JSONObject cachedForm = new JSONObject(failedFormFragment.getUserManager().readString("formData"));
                        failedFormFragment.orderItems = cachedForm.optJSONArray("paymentSumup");
                        failedFormFragment.steps = cachedForm.optJSONObject("config").optJSONArray("registerForm");
                        failedFormFragment.showCurrentStep();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    failedFormFragment.refreshLayout.setRefreshing(false);
                    return;
                }
                return;
            case 9:
                EncryptedPrefs encryptedPrefs = (EncryptedPrefs) this.host;
                // Removes the token under the same composed key that the success path writes.
                encryptedPrefs.remove("GCM_TOKEN" + PushMessagingHelper.buildTokenKey());
                return;
            case 10:
                PushMessagingService pushMessagingService = (PushMessagingService) this.host;
                ArrayMap pushData = (ArrayMap) this.target;
                String pushTitle = (String) pushData.get("title");
                // The push payload is handled the same way on success and failure. Title, slug,
                // action and action_id come from the map, and the extras are built from the whole
                // map.
                pushMessagingService.handleNotification(pushTitle, PushMessagingService.toExtras(pushData), (String) pushData.get("slug"), (String) pushData.get("action"), (String) pushData.get("action_id"));
                return;
            default:
                MeetingActivity meetingActivity = (MeetingActivity) this.host;
                meetingActivity.dismissDialog();
                // error.kind 0 or -1 selects a fixed message before the body is looked at.
                if (CollectionsKt.listOf(new Integer[]{0, -1}).contains(error.kind)) {
                    String meetingConnectionMessage = meetingActivity.getString(2131951959);
                    UiHelper.showError(meetingActivity, meetingConnectionMessage, null, null, 6);
                    return;
                }
                JSONObject meetingErrorBody = (JSONObject) error.appContext;
                // For error code 1047, the first entry of errors supplies the text, with the
                // generic message as fallback when errors is missing or empty. Any other body also
                // gets the generic message.
                if (meetingErrorBody != null && JsonUtils.containsErrorCode(meetingErrorBody, "toString(...)", "1047", false)) {
                    JSONArray meetingErrors = meetingErrorBody.optJSONArray("errors");
                    if (meetingErrors == null || meetingErrors.length() <= 0) {
                        String meetingErrorMessage = meetingActivity.getString(2131951925);
                        UiHelper.showError(meetingActivity, meetingErrorMessage, null, null, 6);
                        return;
                    } else {
                        String meetingServerMessage = meetingErrors.optJSONObject(0).optString("message");
                        UiHelper.showError(meetingActivity, meetingServerMessage, null, null, 6);
                        return;
                    }
                }
                String meetingGenericMessage = meetingActivity.getString(2131951925);
                UiHelper.showError(meetingActivity, meetingGenericMessage, null, null, 6);
                return;
        }
    }

    /**
     * The payload must be a JSONObject or null; any other type fails the cast with
     * ClassCastException.
     */
    @Override
    public final void onData(Object obj) {
        onSuccess((JSONObject) obj);
    }

    public final void onSuccess(JSONObject response) {
        switch (this.kind) {
            case 0:
                AgendaQuestionsActivity agendaQuestionsActivity = (AgendaQuestionsActivity) this.host;
                agendaQuestionsActivity.dismissDialog();
                AgendaQuestionRef agendaQuestionRef = (AgendaQuestionRef) this.target;
                // The response's vote count replaces the question's count, or 0 when there is no
                // body. The adapter is then refreshed so the list shows it.
                agendaQuestionRef.votes = response != null ? response.optInt("votes") : 0;
                BaseAdapter baseAdapter = agendaQuestionsActivity.adapter;
                if (baseAdapter != null) {
                    baseAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) this.host;
                AppConfig mainConfig = mainActivity.getSettings2();
                if (mainConfig != null) {
                    // askForPublicProfile is saved only when an AppConfig is loaded. The snackbar
                    // and openAfterConfirm on the target module run either way.
                    mainConfig.saveBoolean("askForPublicProfile", true);
                }
                mainActivity.dismissDialog();
                String profileMessage = mainActivity.getString(2131951743);
                UiHelper.showSnackbar(mainActivity, mainActivity.findViewById(android.R.id.content), profileMessage);
                mainActivity.openAfterConfirm((ModuleItem) this.target, true, true);
                return;
            case 2:
                SurveyActivity surveyActivity = (SurveyActivity) this.host;
                surveyActivity.dismissDialog();
                // The survey session is removed before the response is inspected, so it is gone
                // whichever way the screen ends.
                MKApp.instance.sessionStore().removeSurveySession(surveyActivity.surveyId);
                String surveyMessage = AppUtils.getJsonStringOrEmpty("message", response);
                // An empty message means plain success: a toast, RESULT_OK and finish. A non-empty
                // one goes into an alert carrying SurveyFinishAction mode 1, and the activity is
                // not finished here.
                if (TextUtils.isEmpty(surveyMessage)) {
                    String surveySentMessage = surveyActivity.getString(2131952494);
                    UiHelper.showToast(surveyActivity, surveySentMessage);
                    surveyActivity.setResult(-1);
                    surveyActivity.finish();
                    return;
                }
                UiHelper.showAlert(surveyActivity, null, surveyMessage, null, surveyActivity.getString(2131952307), new SurveyFinishAction(surveyActivity, 1), null, null, 981);
                return;
            case 3:
                WallMessageActivity wallMessageActivity = (WallMessageActivity) this.host;
                // resultSet is marked and the wall is refetched; the view is re-enabled as on the
                // failure path.
                wallMessageActivity.resultSet = true;
                View view = (View) this.target;
                if (view != null) {
                    view.setEnabled(true);
                }
                wallMessageActivity.fetchMessages();
                return;
            case 4:
                ChatFragment messagesFragment = (ChatFragment) this.host;
                messagesFragment.dismissDialog();
                AgendaAdapter agendaAdapter = messagesFragment.adapter;
                if (agendaAdapter != null) {
                    AgendaItem agendaItem = (AgendaItem) this.target;
                    ArrayList items = agendaAdapter.items;
                    int index = -1;
                    int position = 0;
                    // The search compares ids, not references, so an equal copy of the item still
                    // matches, and only the first match is removed. Example: ids [4, 9, 12] with
                    // target id 9 give index 1, and one item is removed there; an absent id
                    // changes nothing.
                    for (AgendaItem candidate : (ArrayList<AgendaItem>) items) {
                        if (candidate.id == agendaItem.id) {
                            index = position;
                            break;
                        }
                        position++;
                    }
                    if (index >= 0) {
                        items.remove(index);
                        agendaAdapter.notifyItemRangeRemoved(index, 1);
                    }
                    return;
                }
                return;
            case 5:
                GroupListFragment groupListFragment = (GroupListFragment) this.host;
                groupListFragment.dismissDialog();
                Conference conference = (Conference) this.target;
                // Confirmation is stored in a per-conference file named config_ plus the slug, so
                // slug abc writes config_abc. The sync coroutine then starts in the fragment's
                // lifecycle scope, so it is cancelled when that lifecycle is destroyed.
                new EncryptedPrefs("config_" + conference.slug, false).putBoolean("accessCodeConfirmed", true);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(groupListFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new GroupSyncAction(groupListFragment, conference, null));
                return;
            case 6:
                SearchableListFragment searchableListFragment = (SearchableListFragment) this.host;
                searchableListFragment.firstDisposable = null;
                if (searchableListFragment.getActivity() != null) {
                    searchableListFragment.secondDisposable = ((ConferenceSyncManager) this.target).fetchPartners(new ResponseCallback(20, searchableListFragment));
                    return;
                }
                return;
            case 7:
                AvatarPickerFragment avatarPickerFragment = (AvatarPickerFragment) this.host;
                avatarPickerFragment.dismissDialog();
                String confirmTitle = avatarPickerFragment.getString(2131952108);
                String email = (String) this.target;
                // Success shows a confirmation dialog formatted with the email and a single
                // action, RegisterPromptAction mode 2.
                UiHelper.showChoiceDialog(avatarPickerFragment, confirmTitle, avatarPickerFragment.getString(2131952204, email), null, avatarPickerFragment.getString(2131952307), null, new RegisterPromptAction(avatarPickerFragment, email, 2), null, 468);
                return;
            case 8:
                RegistrationFormFragment formFragment = (RegistrationFormFragment) this.target;
                formFragment.secondDisposable = null;
                if (formFragment.getActivity() != null) {
                    formFragment.handler.removeCallbacksAndMessages(null);
                    AppConfig userManager = formFragment.getUserManager();
                    if (userManager != null) {
                        // The whole response is cached as formData, the string the failure path
                        // rebuilds the form from.
                        userManager.saveString("formData", response.toString());
                    }
                    formFragment.orderItems = response.optJSONArray("paymentSumup");
                    formFragment.steps = response.optJSONObject("config").optJSONArray("registerForm");
                    // userStep is stored one higher, so server step 0 becomes stepIndex 1; without
                    // userStep the previous stepIndex is kept. A token, when present, replaces
                    // endpoint.
                    if (response.has("userStep")) {
                        formFragment.stepIndex = response.optInt("userStep") + 1;
                    }
                    if (response.has("token")) {
                        formFragment.endpoint = response.optString("token");
                    }
                    formFragment.multiSelect = response.optBoolean("canBuyWorkshops");
                    // A step is closed while its "availableFrom" date lies in the future or when all steps are done.
                    boolean stepAvailable = true;
                    // The date check runs only while stepIndex is below the last index, and it
                    // reads the step at stepIndex - 1. Example: 5 steps and userStep 2 give
                    // stepIndex 3, and 3 < 4, so steps[2] is checked. An unparsable date becomes
                    // time 0 and leaves the step open.
                    if (formFragment.stepIndex < formFragment.steps.length() - 1) {
                        String availableFrom = AppUtils.getJsonStringOrEmpty("availableFrom", formFragment.steps.optJSONObject(formFragment.stepIndex - 1));
                        if (!TextUtils.isEmpty(availableFrom)) {
                            long time;
                            try {
                                time = formFragment.dateFormat.parse(availableFrom).getTime();
                            } catch (ParseException e) {
                                e.printStackTrace();
                                time = 0L;
                            }
                            if (time > System.currentTimeMillis()) {
                                stepAvailable = false;
                            }
                        }
                    }
                    // Example: 5 steps and userStep 5 give stepIndex 6 > 5, so the step counts as
                    // closed.
                    if (formFragment.stepIndex > formFragment.steps.length()) {
                        stepAvailable = false;
                    }
                    // A logged-in user facing a closed step gets a read-only summary from userData
                    // instead of the form; if userData is absent the container is left untouched.
                    // Everyone else gets showCurrentStep.
                    if (UserService.isLoggedIn() && !stepAvailable) {
                        JSONObject userData = response.optJSONObject("userData");
                        if (userData != null) {
                            formFragment.scrollView.setVisibility(0);
                            // Sections are appended as general, ticket status, selected agenda
                            // sessions, buyer info and participant. Each header is followed by its
                            // rows and a separator inflated from the same layout.
                            formFragment.formContainer.removeAllViews();
                            LinearLayout linearLayout = formFragment.formContainer;
                            linearLayout.addView(formFragment.createHeader(formFragment.getString(2131952415)));
                            formFragment.addInfoRows(linearLayout, userData.optJSONArray("general"));
                            linearLayout.addView(View.inflate(formFragment.getActivity(), 2131558629, null));
                            JSONObject ticket = userData.optJSONObject("ticket");
                            if (ticket != null) {
                                if (ticket.has("status")) {
                                    int status = ticket.optInt("status");
                                    linearLayout.addView(formFragment.createHeader(formFragment.getString(2131952330)));
                                    String statusLabel = formFragment.getString(2131952331);
                                    // Statuses 0 to 6 each map to their own string resource, and
                                    // any other value yields empty text. The order button is added
                                    // only for 0, 1, 4 and 6.
                                    String statusText = status != 0 ? status != 1 ? status != 2 ? status != 3 ? status != 4 ? status != 5 ? status != 6 ? "" : formFragment.getString(2131952335) : formFragment.getString(2131952338) : formFragment.getString(2131952334) : formFragment.getString(2131952337) : formFragment.getString(2131952332) : formFragment.getString(2131952333) : formFragment.getString(2131952336);
                                    linearLayout.addView(formFragment.createInfoRow(statusLabel, statusText));
                                    if (status == 0 || status == 1 || status == 4 || status == 6) {
                                        formFragment.addActionButton("Zamawiam i p\u0142ac\u0119", linearLayout, 0);
                                    }
                                    linearLayout.addView(View.inflate(formFragment.getActivity(), 2131558629, null));
                                }
                                // This part runs only when a ticket object exists. A counting pass
                                // comes first so the agenda header is added only when at least one
                                // session is in the user's agenda. The second pass adds those
                                // sessions and swallows any row that fails, so the rest still
                                // render.
                                ArrayList agendaSessions = MKApp.instance.sessionStore().getAgendaItems();
                                int selectedCount = 0;
                                for (int i = 0; i < agendaSessions.size(); i++) {
                                    if (formFragment.isInAgenda(((AgendaSession) agendaSessions.get(i)).id)) {
                                        selectedCount++;
                                    }
                                }
                                if (selectedCount > 0) {
                                    formFragment.lastDate = null;
                                    linearLayout.addView(formFragment.createHeader(formFragment.getString(2131952541)));
                                    for (int i = 0; i < agendaSessions.size(); i++) {
                                        AgendaSession agendaSession = (AgendaSession) agendaSessions.get(i);
                                        if (formFragment.isInAgenda(agendaSession.id)) {
                                            try {
                                                formFragment.addAgendaItemRow(linearLayout, agendaSession);
                                            } catch (Exception ignored) {
                                            }
                                        }
                                    }
                                    linearLayout.addView(View.inflate(formFragment.getActivity(), 2131558629, null));
                                }
                            }
                            linearLayout.addView(formFragment.createHeader(formFragment.getString(2131952416)));
                            formFragment.addInfoRows(linearLayout, userData.optJSONArray("buyerInfo"));
                            linearLayout.addView(View.inflate(formFragment.getActivity(), 2131558629, null));
                            linearLayout.addView(formFragment.createHeader(formFragment.getString(2131952417)));
                            formFragment.addInfoRows(linearLayout, userData.optJSONArray("participant"));
                            linearLayout.addView(View.inflate(formFragment.getActivity(), 2131558629, null));
                        }
                    } else {
                        formFragment.showCurrentStep();
                    }
                    // The refresh indicator stops on both the summary and the form path, but not
                    // when the fragment is detached.
                    formFragment.refreshLayout.setRefreshing(false);
                    return;
                }
                return;
            case 9:
                EncryptedPrefs encryptedPrefs = (EncryptedPrefs) this.host;
                // Stores the target string under GCM_TOKEN plus buildTokenKey(), the key the
                // failure path removes.
                encryptedPrefs.putString("GCM_TOKEN" + PushMessagingHelper.buildTokenKey(), (String) this.target);
                return;
            case 10:
                PushMessagingService pushMessagingService = (PushMessagingService) this.host;
                ArrayMap pushData = (ArrayMap) this.target;
                String pushTitle = (String) pushData.get("title");
                pushMessagingService.handleNotification(pushTitle, PushMessagingService.toExtras(pushData), (String) pushData.get("slug"), (String) pushData.get("action"), (String) pushData.get("action_id"));
                return;
            default:
                ConfigValue configValue = new ConfigValue();
                MeetingActivity meetingActivity = (MeetingActivity) this.host;
                // The parsed meeting replaces the activity's meeting. When parsing yields one, the
                // activity's participant is copied onto it before it is returned.
                meetingActivity.meeting = MeetingRepository.parseMeeting(response, configValue);
                Meeting meeting = meetingActivity.meeting;
                if (meeting != null) {
                    meeting.participant = meetingActivity.participant;
                }
                meetingActivity.dismissDialog();
                // Receivers registered for refresh-meetings in this app are notified. The meeting
                // goes back as the meeting extra with RESULT_OK (-1), and the snackbar is shown
                // just before finish.
                LocalBroadcastManager.getInstance(meetingActivity.getApplicationContext()).sendBroadcast(new Intent("refresh-meetings"));
                Intent intent = new Intent();
                intent.putExtra("meeting", meetingActivity.meeting);
                meetingActivity.setResult(-1, intent);
                String savedMessage = meetingActivity.getString(2131951724);
                UiHelper.showSnackbar(meetingActivity, meetingActivity.findViewById(android.R.id.content), savedMessage);
                meetingActivity.finish();
                return;
        }
    }

    /**
     * Builds a kind 8 handler with the registration form as target and the user service as host,
     * which is how branch 8 reads them.
     */
    public ResponseHandler(RegistrationFormFragment formFragment, UserService userService) {
        this.kind = 8;
        this.target = formFragment;
        this.host = userService;
    }
}
