/*
 * Applies the reply of one request to one of six targets, chosen by kind: 0 an agenda questions
 * activity, 1 a meeting repository opening a preview from MainActivity, 2 a wall message activity,
 * 3 an item list fragment, 4 a phone verification fragment, and any other value a wall fragment.
 * onData casts the reply to JSONObject and passes it to handleResponse, whose branch for the same
 * kind applies it. onResult handles a failed request. Most branches first dismiss the target's
 * progress dialog, then pick a message string by searching the error's JSON body text, with a
 * separate string when there is no body. What target, payload and id hold changes with kind, so
 * both constructors must be given values that match the kind.
 */
package app.handlers;

import pl.elnobex.mkonferencja.R;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.BaseAdapter;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.network.callbacks.ResultCallback;
import databinding.AgendaQuestionsBinding;
import app.meeting.MeetingDatabase;
import app.meeting.MeetingRepository;
import app.databinding.RelativeRichEditBinding;
import model.Meeting;
import app.screens.ItemListFragment;
import app.screens.PhoneVerificationFragment;
import app.screens.WallFragment;
import fragments.WallFragmentCoroutine;
import app.json.JsonUtils;
import kotlin.jvm.internal.Intrinsics;
import app.model.AgendaItem;
import model.AgendaQuestionRef;
import model.RequestState;
import ipc.MessengerIpcClient;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.AgendaQuestionsActivity;
import pl.elnobex.mkonferencja.activities.MainActivity;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.meeting.MeetingPreviewActivity;
import ui.UiHelper;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ResponseCallback2 implements ResultCallback {
    // Selects which response handling this instance performs.
    public final int kind;
    /**
     * Typed by kind: AgendaQuestionRef for 0, MainActivity for 1, RequestState for 2 and the
     * default, AgendaItem for 3, String for 4.
     */
    public final Object payload;
    public final Object target;
    /**
     * Used by kind as a selected id (0), a meeting row id (1), a count handed to a coroutine (2
     * and default), a counter increment (3), or a mode where 1 takes the first error branch (4).
     */
    public final int id;

    public ResponseCallback2(Object target, int id, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.id = id;
        this.payload = payload;
    }

    /**
     * Sets the same four fields as the other constructor. Only the order of the id and payload
     * parameters differs, and overload resolution picks the constructor by argument types.
     */
    public ResponseCallback2(Object target, Object payload, int id, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.id = id;
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(error, "error");
                    AgendaQuestionsActivity activity = (AgendaQuestionsActivity) this.target;
                    activity.dismissDialog();

                    // appContext holds the error's JSON body. When it is null, a third string is
                    // shown instead of the two code-based ones.
                    JSONObject err = (JSONObject) error.appContext;
                    String message;
                    if (err != null) {
                        // A plain substring test on the whole JSON text: any occurrence of 1074
                        // selects the specific string, otherwise the generic one is used.
                        if (StringsKt.contains(err.toString(), "1074", false)) {
                            message = activity.getString(2131952005);
                        } else {
                            message = activity.getString(2131951925);
                        }
                        Intrinsics.checkNotNull(message);
                    } else {
                        message = activity.getString(2131951959);
                        Intrinsics.checkNotNull(message);
                    }

                    // If binding was never set, this throws UninitializedPropertyAccessException
                    // and no message is shown.
                    AgendaQuestionsBinding agendaQuestionsBinding = activity.binding;
                    if (agendaQuestionsBinding != null) {
                        UiHelper.showMessage(activity, message, (CoordinatorLayout) agendaQuestionsBinding.root, null, 4);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            case 1: {
                Intrinsics.checkNotNullParameter(error, "error");
                // On failure the meeting preview does not open. Instead MainActivity opens the
                // module found for 23, with false for both flags.
                MainActivity mainActivity = (MainActivity) this.payload;
                MainActivity.Companion.getClass();
                mainActivity.openModule(mainActivity.findModule(23), false, false);
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(error, "error");
                    // Only whether a JSON body exists matters here; its content is never
                    // inspected.
                    WallMessageActivity activity = (WallMessageActivity) this.target;
                    activity.dismissDialog();
                    if ((JSONObject) error.appContext == null) {
                        String string = activity.getString(2131951959);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        UiHelper.showMessage(activity, string, null, null, 6);
                    } else {
                        String string = activity.getString(2131951925);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        UiHelper.showMessage(activity, string, null, null, 6);
                    }
                    return;
                }
            case 3: {
                Intrinsics.checkNotNullParameter(error, "error");
                ItemListFragment itemListFragment = (ItemListFragment) this.target;
                itemListFragment.dismissDialog();

                // With no JSON body, the dialog is dismissed and nothing is shown.
                JSONObject errorBody = (JSONObject) error.appContext;
                if (errorBody == null) {
                    return;
                }

                String errorText = errorBody.toString();
                Intrinsics.checkNotNull(errorText);

                // The checks run in this order and the first substring found wins. For example,
                // text containing both 1012 and code shows the 1012 string.
                if (StringsKt.contains(errorText, "1012", false)) {
                    String message = itemListFragment.getString(2131951936);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    UiHelper.showFragmentMessage(itemListFragment, message, null, 6);
                    return;
                }

                if (StringsKt.contains(errorText, "1090", false)) {
                    String message = itemListFragment.getString(2131951943);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    UiHelper.showFragmentMessage(itemListFragment, message, null, 6);
                    return;
                }

                if (StringsKt.contains(errorText, "1069", false)) {
                    String message = itemListFragment.getString(2131951942);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    UiHelper.showFragmentMessage(itemListFragment, message, null, 6);
                    return;
                }

                if (StringsKt.contains(errorText, "1089", false)) {
                    String message = itemListFragment.getString(2131951981);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    UiHelper.showFragmentMessage(itemListFragment, message, null, 6);
                    return;
                }

                if (StringsKt.contains(errorText, "1088", false)) {
                    String message = itemListFragment.getString(2131951955);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    UiHelper.showFragmentMessage(itemListFragment, message, null, 6);
                    return;
                }

                // A body containing code but none of the numbers above gets the generic string.
                if (StringsKt.contains(errorText, "code", false)) {
                    String message = itemListFragment.getString(2131951925);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    UiHelper.showFragmentMessage(itemListFragment, message, null, 6);
                    return;
                }

                // Reached only when the body contains none of the strings checked above.
                String message = itemListFragment.getString(2131951959);
                Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                UiHelper.showFragmentMessage(itemListFragment, message, null, 6);
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(error, "error");
                    PhoneVerificationFragment phoneFragment = (PhoneVerificationFragment) this.target;
                    phoneFragment.dismissDialog();

                    // id 1 uses the full set of key checks. Any other id skips the 980 check and
                    // uses a different string for 922.
                    int num = this.id;
                    if (num == 1) {
                        String string = phoneFragment.getString(2131951925);
                        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

                        // error.kind 0 takes priority over every key check. When no check matches,
                        // the generic string set first is shown.
                        if (error.kind == 0) {
                            String text = phoneFragment.getString(2131951959);
                            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                            string = text;
                        } else if (error.hasKey(980)) {
                            String text = phoneFragment.getString(2131951973);
                            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                            string = text;
                        } else if (error.hasKey(992)) {
                            // For 992, a confirmation dialog replaces the message, using the same
                            // id and payload string as a successful reply.
                            PhoneVerificationFragment.showConfirmDialog(phoneFragment, num, (String) this.payload);
                            return;
                        } else if (error.hasKey(922)) {
                            String text = phoneFragment.getString(2131951982);
                            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                            string = text;
                        }
                        UiHelper.showFragmentMessage(phoneFragment, string, null, 6);
                    } else {
                        String unknownText = phoneFragment.getString(2131951925);
                        Intrinsics.checkNotNullExpressionValue(unknownText, "getString(...)");
                        String message2 = unknownText;

                        // Same order as the id 1 branch: kind 0 first, then 992, then 922.
                        if (error.kind == 0) {
                            String text = phoneFragment.getString(2131951959);
                            Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                            message2 = text;
                        } else {
                            if (error.hasKey(992)) {
                                PhoneVerificationFragment.showConfirmDialog(phoneFragment, num, (String) this.payload);
                                return;
                            }

                            if (error.hasKey(922)) {
                                String text = phoneFragment.getString(2131951960);
                                Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
                                message2 = text;
                            }
                        }

                        UiHelper.showFragmentMessage(phoneFragment, message2, null, 6);
                    }
                    return;
                }
            default: {
                Intrinsics.checkNotNullParameter(error, "error");
                WallFragment wallFragment = (WallFragment) this.target;
                wallFragment.dismissDialog();

                // Both branches anchor the message to the rich-edit binding's container when
                // contentView is set, or pass null otherwise. Only the chosen string differs.
                JSONObject jsonObject = (JSONObject) error.appContext;
                String message3;
                if (jsonObject == null) {
                    message3 = wallFragment.getString(2131951959);
                    Intrinsics.checkNotNullExpressionValue(message3, "getString(...)");
                    RelativeRichEditBinding richEditBinding = (RelativeRichEditBinding) wallFragment.contentView;
                    UiHelper.showFragmentMessage(wallFragment, message3, richEditBinding != null ? richEditBinding.container : null, 2);
                } else {
                    message3 = wallFragment.getString(2131951925);
                    Intrinsics.checkNotNullExpressionValue(message3, "getString(...)");
                    RelativeRichEditBinding richEditBinding = (RelativeRichEditBinding) wallFragment.contentView;
                    UiHelper.showFragmentMessage(wallFragment, message3, richEditBinding != null ? richEditBinding.container : null, 2);
                }

                return;
            }
        }
    }

    @Override
    public final void onData(Object jsonObject) {
        // Every kind does the same cast and call; the kind split happens in handleResponse. A
        // reply that is not a JSONObject throws ClassCastException here.
        switch (this.kind) {
            case 0: {
                this.handleResponse((JSONObject) jsonObject);
                return;
            }
            case 1: {
                this.handleResponse((JSONObject) jsonObject);
                return;
            }
            case 2: {
                this.handleResponse((JSONObject) jsonObject);
                return;
            }
            case 3: {
                this.handleResponse((JSONObject) jsonObject);
                return;
            }
            case 4: {
                this.handleResponse((JSONObject) jsonObject);
                return;
            }
            default: {
                this.handleResponse((JSONObject) jsonObject);
                return;
            }
        }
    }

    public final void handleResponse(JSONObject response) {
        switch (this.kind) {
            case 0: {
                AgendaQuestionsActivity activity = (AgendaQuestionsActivity) this.target;
                activity.dismissDialog();

                AgendaQuestionRef agendaQuestionRef = (AgendaQuestionRef) this.payload;
                int selectedId = this.id;
                // The question ref records id as its selected id before sortQuestions and the
                // adapter refresh run.
                agendaQuestionRef.selectedId = selectedId;

                activity.sortQuestions();

                BaseAdapter adapter = activity.adapter;
                // With no adapter, the data is sorted but the list is not redrawn.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            case 1: {
                // Loads the meeting by id from the local database; the response body is not read.
                MeetingRepository repository = (MeetingRepository) this.target;
                MeetingDatabase database = repository.database;
                SQLiteDatabase db = database.getReadableDatabase();

                // id is turned into a string for the bound parameter. With no matching row the
                // cursor is empty, and meeting stays null after the loop.
                Cursor cursor = db.rawQuery("SELECT * FROM Meeting WHERE id = ?", new String[]{"" + this.id});
                cursor.moveToFirst();

                // The last matching row wins.
                Meeting meeting = null;
                while (!cursor.isAfterLast()) {
                    meeting = database.readMeeting(cursor);
                    cursor.moveToNext();
                }

                cursor.close();

                // Without a row, nothing is logged and no screen opens.
                if (meeting != null) {
                    MKApp.Companion.getClass();
                    MKApp app = MKApp.instance;
                    Intrinsics.checkNotNull(app);
                    app.getLogger().logEvent(23, 3, 2, meeting.id);

                    // payload may be null. Then the event is still logged, but no preview activity
                    // starts.
                    MainActivity mainActivity = (MainActivity) this.payload;
                    if (mainActivity != null) {
                        Intent intent = new Intent(mainActivity, MeetingPreviewActivity.class);
                        // The meeting is passed whole as an Intent extra, which Android only
                        // accepts for Parcelable or Serializable objects.
                        intent.putExtra("meeting", meeting);
                        mainActivity.startActivity(intent, null);
                        mainActivity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                    }
                    return;
                }
                return;
            }
            case 2: {
                WallMessageActivity activity = (WallMessageActivity) this.target;
                activity.dismissDialog();

                RequestState requestState = (RequestState) this.payload;
                int more = this.id;

                // Launched in the activity's lifecycle scope, so it is cancelled if the activity
                // is destroyed before it finishes.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WallMessageCoroutine(more, null, activity, requestState));
                return;
            }
            case 3: {
                ItemListFragment itemListFragment = (ItemListFragment) this.target;
                itemListFragment.dismissDialog();

                // Picks the first list entry whose id equals the payload item's id. A null list or
                // no match leaves agendaItem null, and every update below is then skipped.
                Iterable list = itemListFragment.items;
                AgendaItem agendaItem = null;
                if (list != null) {
                    AgendaItem selectedItem = (AgendaItem) this.payload;
                    Iterator it = list.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object next = it.next();
                        AgendaItem questionItem = (AgendaItem) next;
                        if (questionItem.id == selectedItem.id) {
                            agendaItem = (AgendaItem) next;
                            break;
                        }
                    }
                }

                if (agendaItem != null) {
                    agendaItem.selected = true;
                }
                if (agendaItem != null) {
                    agendaItem.submitted = true;
                }

                if (agendaItem != null) {
                    // id is the amount this request used. For example, amountLimit 10, usedCounter
                    // 3 and id 2 give usedCounter 5, remaining 5 and slotsText 5/10.
                    agendaItem.usedCounter += this.id;
                }

                Integer remaining = null;
                if (agendaItem != null) {
                    remaining = agendaItem.amountLimit - agendaItem.usedCounter;
                }

                // Clamped so the text never shows a negative count: a limit of 10 with 12 used
                // reads 0/10.
                if (remaining != null && remaining < 0) {
                    remaining = 0;
                }

                if (agendaItem != null) {
                    String counter = remaining + "/" + agendaItem.amountLimit;
                    agendaItem.slotsText = counter;
                }

                // Saves the response's myAgendaItems value. A null response passes null to
                // saveString, and without settings nothing is saved.
                AppConfig userManager = itemListFragment.getUserManager();
                if (userManager != null) {
                    String itemsJson = null;
                    if (response != null) {
                        String value = JsonUtils.optString("myAgendaItems", response);
                        itemsJson = value;
                    }
                    userManager.saveString("myAgendaItems", itemsJson);
                }

                RecyclerView.Adapter adapter = itemListFragment.adapter;
                if (adapter == null) {
                    return;
                }

                // The redrawn row is the matched item's index in items, found with equals. A null
                // items list falls back to position 0.
                Integer position_opt = null;
                List list2;
                if ((list2 = itemListFragment.items) != null) {
                    position_opt = list2.indexOf(agendaItem);
                }
                int position = position_opt != null ? position_opt : 0;
                adapter.notifyItemRangeChanged(position, 1, null);
                return;
            }
            case 4: {
                PhoneVerificationFragment fragment = (PhoneVerificationFragment) this.target;
                fragment.dismissDialog();

                // A successful reply and a 992 error both lead to this same confirmation dialog.
                PhoneVerificationFragment.showConfirmDialog(fragment, this.id, (String) this.payload);
                return;
            }
            default: {
                WallFragment fragment = (WallFragment) this.target;
                fragment.dismissDialog();

                RequestState requestState = (RequestState) this.payload;
                int qty = this.id;

                // Runs in the fragment's lifecycle scope with the request state and qty, and is
                // cancelled together with that scope.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WallFragmentCoroutine(requestState, qty, fragment, null));
                return;
            }
        }
    }

}
