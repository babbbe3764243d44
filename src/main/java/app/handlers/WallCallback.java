/*
 * Applies request results to a WallMessageActivity, with kind choosing one of five behaviours.
 * onData sends kinds 0 and the default to applyMessage with a RequestState, and kinds 1 to 3 to
 * handleReply with a JSONObject. On success, kind 0 marks a result and finishes the activity, and
 * the default loads the item into the message list and stops the swipe refresh. Kind 1 refetches
 * messages, kind 2 shows an info message, and kind 3 restores the input form and reloads. On
 * error, kinds 0 to 2 dismiss the dialog and show one of two strings, kind 3 restores the form and
 * then maps codes in the error body to strings, and the default only stops refreshing. Every
 * binding access throws UninitializedPropertyAccessException if the activity's binding was never
 * set.
 */
package app.handlers;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;

import org.json.JSONObject;

import app.adapters.WallMessageAdapter;
import app.network.callbacks.ResultCallback;
import app.databinding.ScrollViewFormBinding;
import kotlin.jvm.internal.Intrinsics;
import model.RequestState;
import ipc.MessengerIpcClient;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.AppConfig;
import tasks.BannerRunnable;
import ui.UiHelper;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class WallCallback implements ResultCallback {
    // Selects which response handling this instance performs.
    public final int kind;
    /**
     * The one activity that every branch reads and updates.
     */
    public final WallMessageActivity activity;


    public WallCallback(WallMessageActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        // Kinds 0, 1 and 2 behave the same: dismiss the dialog, then show one string when the
        // error has a JSON body and another when it has none.
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(error, "error");
                    WallMessageActivity wallActivity = this.activity;
                    wallActivity.dismissDialog();

                    String message;
                    JSONObject errorBody = (JSONObject) error.appContext;
                    if (errorBody == null) {
                        message = wallActivity.getString(2131951959);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    } else {
                        message = wallActivity.getString(2131951925);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    }

                    UiHelper.showMessage(wallActivity, message, null, null, 6);
                    return;
                }
            case 1: {
                Intrinsics.checkNotNullParameter(error, "error");
                    WallMessageActivity wallActivity = this.activity;
                    wallActivity.dismissDialog();

                    String message;
                    JSONObject errorBody = (JSONObject) error.appContext;
                    if (errorBody == null) {
                        message = wallActivity.getString(2131951959);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    } else {
                        message = wallActivity.getString(2131951925);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    }

                    UiHelper.showMessage(wallActivity, message, null, null, 6);
                    return;
                }
            case 2: {
                    Intrinsics.checkNotNullParameter(error, "error");
                    WallMessageActivity wallActivity = this.activity;
                    wallActivity.dismissDialog();

                    String message;
                    JSONObject errorBody = (JSONObject) error.appContext;
                    if (errorBody == null) {
                        message = wallActivity.getString(2131951959);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    } else {
                        message = wallActivity.getString(2131951925);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                    }

                    UiHelper.showMessage(wallActivity, message, null, null, 6);
                    return;
                }
            case 3: {
                Intrinsics.checkNotNullParameter(error, "error");
                    WallMessageActivity wallActivity = this.activity;
                    // hasMore is cleared and the form is restored before any message is chosen, so
                    // every path below, including the one without a body, leaves the controls in
                    // the same state.
                    wallActivity.hasMore = false;

                    ScrollViewFormBinding viewBinding = wallActivity.binding;
                    if (viewBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // binding is re-read and re-checked before each use, as Kotlin property access
                    // does.
                    viewBinding.actionButton.setEnabled(true);

                    ScrollViewFormBinding visibleBinding = wallActivity.binding;
                    if (visibleBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // 0 is View.VISIBLE.
                    visibleBinding.actionButton.setVisibility(0);

                    ScrollViewFormBinding progressBinding = wallActivity.binding;
                    if (progressBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // imageView holds the progress bar, and 4 is View.INVISIBLE, so the bar is
                    // hidden but keeps its space in the layout.
                    View progressBar = progressBinding.imageView;
                    ((ProgressBar) progressBar).setVisibility(4);

                    JSONObject errorBody = (JSONObject) error.appContext;
                    if (errorBody == null) {
                        String message = wallActivity.getString(2131951959);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");

                        UiHelper.showMessage(wallActivity, message, null, null, 6);
                        return;
                    }

                    // The checks run in order on the body text and the first substring found wins.
                    // For example, a body containing both 1014 and 922 gets the buildCurfewText
                    // text.
                    if (StringsKt.contains(errorBody.toString(), "1014", false)) {
                        AppConfig userManager = wallActivity.getSettings2();
                        // Without settings the message stays empty, and that empty text is still
                        // shown.
                        String message = "";
                        if (userManager != null) {
                            Context applicationContext = wallActivity.getApplicationContext();
                            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                            message = userManager.buildCurfewText(applicationContext, 1);
                        }

                        UiHelper.showMessage(wallActivity, message, null, null, 6);
                        return;
                    }

                    // A plain substring test, so 952 anywhere in the body text matches, not only
                    // in a code field.
                    if (StringsKt.contains(errorBody.toString(), "952", false)) {
                        String message = wallActivity.getString(2131951959);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");

                        UiHelper.showMessage(wallActivity, message, null, null, 6);
                        return;
                    }

                    if (StringsKt.contains(errorBody.toString(), "1008", false)) {
                        String message = wallActivity.getString(2131952003);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");

                        UiHelper.showMessage(wallActivity, message, null, null, 6);
                        return;
                    }

                    if (StringsKt.contains(errorBody.toString(), "922", false)) {
                        String message = wallActivity.getString(2131952006);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");

                        UiHelper.showMessage(wallActivity, message, null, null, 6);
                        return;
                    }

                    // No listed string matched, so the generic message is shown.
                    String message = wallActivity.getString(2131951925);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(...)");

                    UiHelper.showMessage(wallActivity, message, null, null, 6);
                    return;
                }
            // Only stops the swipe refresh on subtitleText. No dialog is dismissed and no message
            // is shown.
            default: {
                Intrinsics.checkNotNullParameter(error, "error");
                WallMessageActivity activity = this.activity;
                ScrollViewFormBinding binding = activity.binding;
                if (binding != null) {
                    ((SwipeRefreshLayout)binding.subtitleText).setRefreshing(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
        }
    }

    @Override
    public final void onData(Object any) {
        // Kinds 0 and the default cast the reply to RequestState, kinds 1 to 3 to JSONObject. A
        // reply of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0: {
                applyMessage((RequestState) any);
                return;
            }
            case 1: {
                handleReply((JSONObject) any);
                return;
            }
            case 2: {
                handleReply((JSONObject) any);
                return;
            }
            case 3: {
                handleReply((JSONObject) any);
                return;
            }
            default: {
                applyMessage((RequestState) any);
                return;
            }
        }
    }

    /**
     * Reached from onData for kind 0 and the default kind. Any other kind that calls it directly
     * takes the default branch.
     */
    public final void applyMessage(RequestState item) {
        switch (this.kind) {
            case 0: {
                WallMessageActivity activity = this.activity;

                activity.dismissDialog();

                // The item is not read here: the activity is only marked as having a result and
                // then finished.
                activity.resultSet = true;
                activity.finish();
                return;
            }
            default: {
                WallMessageActivity wallActivity = this.activity;

                // A null item skips the whole loading step. Only the refresh stop and the delayed
                // runnable below apply.
                if (item != null) {
                    ScrollViewFormBinding scrollForm = wallActivity.binding;
                    if (scrollForm == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView messageList = (RecyclerView)scrollForm.radioGroup;
                    messageList.setVisibility(0);

                    // The item becomes the activity's current message and is flagged loaded before
                    // its thumbnail path is resolved from its photo.
                    wallActivity.wallMessage = item;
                    item.loaded = true;

                    RequestState message = item;

                    Context context = wallActivity.getApplicationContext();
                    // This reads back the item just stored, so the non-null assertion holds here.
                    RequestState thumbnail = wallActivity.wallMessage;
                    Intrinsics.checkNotNull(thumbnail);

                    message.thumbnailPath = AppComponents.resolveImagePath(context, thumbnail.photo);

                    wallActivity.resultSet = true;

                    RequestState displayItem = wallActivity.wallMessage;
                    if (displayItem != null) {
                        WallMessageAdapter adapter = wallActivity.messageAdapter;
                        if (adapter != null) {
                            // The adapter gets a new one-element list holding only this message.
                            // Without an adapter the list is left as it was.
                            adapter.submitList(CollectionsKt.arrayListOf(new RequestState[] { displayItem }));
                        }
                    }

                    wallActivity.reloadData();
                }

                // Runs whether or not an item arrived, so the refresh indicator always stops on
                // this path.
                ScrollViewFormBinding binding = wallActivity.binding;
                if (binding != null) {
                    ((SwipeRefreshLayout) binding.subtitleText).setRefreshing(false);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // With no item, a BannerRunnable of kind 7 is posted to the activity's handler to
                // run after 50 ms.
                if (item == null) {
                    wallActivity.handler.postDelayed(new BannerRunnable(7, wallActivity), 50L);
                }

                return;
            }
        }
    }

    /**
     * Reached from onData for kinds 1 to 3. Any kind other than 1 and 2 takes the last branch.
     */
    public final void handleReply(JSONObject any) {
        switch (this.kind) {
            case 1: {
                WallMessageActivity activity = this.activity;
                activity.dismissDialog();

                // The dialog is dismissed before refetching, and the reply itself is never read.
                activity.fetchMessages();
                return;
            }
            case 2: {
                WallMessageActivity wallActivity = this.activity;
                wallActivity.dismissDialog();

                Resources resources = wallActivity.getResources();
                String successMsg = resources.getString(2131951738);
                Intrinsics.checkNotNullExpressionValue(successMsg, "getString(...)");

                // The info message is anchored to the activity's root content view.
                UiHelper.showInfoMessage(wallActivity, wallActivity.findViewById(android.R.id.content), successMsg);
                return;
            }
            default: {
                WallMessageActivity wallActivity = this.activity;
                // Restores the same controls as the kind 3 error path, then also clears the input
                // field and sets resultSet and loaded before reloadData.
                wallActivity.hasMore = false;

                ScrollViewFormBinding binding = wallActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.actionButton.setEnabled(true);

                ScrollViewFormBinding visibleBinding = wallActivity.binding;
                if (visibleBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                visibleBinding.actionButton.setVisibility(0);

                ScrollViewFormBinding progressBinding = wallActivity.binding;
                if (progressBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ProgressBar progressBar = (ProgressBar)progressBinding.imageView;
                progressBar.setVisibility(4);

                // fab is cast to TextInputEditText, and setting null text empties the field.
                ScrollViewFormBinding inputBinding = wallActivity.binding;
                if (inputBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextInputEditText)inputBinding.fab).setText((CharSequence) null);

                wallActivity.resultSet = true;
                wallActivity.loaded = true;
                wallActivity.reloadData();
                return;
            }
        }
    }

}
