/*
 * Routes the outcome of a network request back into a ChatFragment, with `kind` choosing one of
 * three behaviours that is fixed at construction. Kinds 0 and 1 send successful JSON through
 * reloadChat. Kind 0 then starts a TitleUpdater coroutine. Kind 1 broadcasts "refresh-read",
 * raises the read flags, stops the pull-to-refresh spinner and refreshes. Any other kind treats
 * the data as an AgendaItem: it resets the message input area, may load a photo, adopts a room id
 * if none is set, and refreshes. On failure it restores the input controls and shows an error
 * snackbar. All state is read and written directly on the owning fragment's fields and its
 * nullable view binding.
 */
package app.screens;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONObject;

import app.databinding.ConstraintRichEditBinding;
import ipc.MessengerIpcClient;
import app.network.callbacks.ResultCallback;
import app.serial.AppUtils;
import app.chat.AgendaItem;
import kotlinx.coroutines.BuildersKt;
import app.json.JsonUtils;
import androidx.lifecycle.LifecycleOwnerKt;
import ui.UiHelper;
import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.ChatActivity;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class ChatCallback implements ResultCallback {
    /**
     * Selects the branch in every callback method: 0, 1, or any other value, which is the default
     * branch.
     */
    public final int kind;
    /**
     * Fragment whose fields and views the callbacks mutate. Its contentView binding may be null,
     * so every view access below is null-guarded.
     */
    public final ChatFragment owner;

    public ChatCallback(ChatFragment chatFragment, int kind) {
        this.kind = kind;
        this.owner = chatFragment;
    }

    /**
     * Called from onData only with kind 0 or 1, so the default branch here serves kind 1. The JSON
     * argument is not read by either branch.
     */
    public final void reloadChat(JSONObject json) {
        SwipeRefreshLayout swipeRefreshLayout;
        int kind = this.kind;
        ChatFragment chatFragment = this.owner;
        switch (kind) {
            case 0:
                ItemFactory2 itemFactory2 = ChatFragment.Companion;
                chatFragment.getClass();
                // Runs TitleUpdater in the fragment's lifecycleScope, so the coroutine is
                // cancelled when the fragment's lifecycle is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(chatFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TitleUpdater(chatFragment, null));
                return;
            default:
                // A detached fragment has no activity, so nothing happens: no broadcast, no flag
                // changes and no refresh.
                if (chatFragment.getActivity() != null) {
                    // Sent through LocalBroadcastManager, so only receivers registered in this
                    // process with the same manager see "refresh-read".
                    Intent intent = new Intent("refresh-read");
                    FragmentActivity activity = chatFragment.getActivity();
                    Intrinsics.checkNotNull(activity);
                    LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                    // readPending is set first so that the value copied into the hosting
                    // ChatActivity below is true.
                    chatFragment.readPending = true;
                    // The flag is mirrored only when the host activity is a ChatActivity. Other
                    // hosts keep just the fragment's copy.
                    if (chatFragment.getActivity() instanceof ChatActivity) {
                        FragmentActivity activity2 = chatFragment.getActivity();
                        ChatActivity chatActivity = activity2 instanceof ChatActivity ? (ChatActivity) activity2 : null;
                        if (chatActivity != null) {
                            chatActivity.resultPending = chatFragment.readPending;
                        }
                    }
                    ConstraintRichEditBinding constraintRichEditBinding = (ConstraintRichEditBinding) chatFragment.contentView;
                    // Stops the pull-to-refresh spinner if the view binding still exists.
                    if (constraintRichEditBinding != null && (swipeRefreshLayout = constraintRichEditBinding.refreshLayout) != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // The pendingReload request is consumed and turned into reloadNeeded before
                    // refreshData runs. A later callback therefore does not convert it again.
                    if (chatFragment.pendingReload) {
                        chatFragment.pendingReload = false;
                        chatFragment.reloadNeeded = true;
                    }
                    chatFragment.refreshData();
                    return;
                }
                return;
        }
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onData(Object data) {
        int kind = this.kind;
        switch (kind) {
            // Kinds 0 and 1 cast the data to JSONObject. A non-null value of another type throws
            // ClassCastException here.
            case 0:
                reloadChat((JSONObject) data);
                return;
            case 1:
                reloadChat((JSONObject) data);
                return;
            default:
                // The data may be null. Every later use of agendaItem is guarded, and null falls
                // back to topic id 0.
                AgendaItem agendaItem = (AgendaItem) data;
                ChatFragment chatFragment = this.owner;
                // Marks the request finished and records that at least one load succeeded.
                chatFragment.loading = false;
                chatFragment.hasLoaded = true;
                ConstraintRichEditBinding constraintRichEditBinding = (ConstraintRichEditBinding) chatFragment.contentView;
                TextView textView = constraintRichEditBinding != null ? constraintRichEditBinding.editText : null;
                if (textView != null) {
                    // Clears the typed message after a successful result.
                    textView.setText((CharSequence) null);
                }
                ConstraintRichEditBinding constraintRichEditBinding2 = (ConstraintRichEditBinding) chatFragment.contentView;
                View view = constraintRichEditBinding2 != null ? constraintRichEditBinding2.secondaryButton : null;
                if (view != null) {
                    // 0 is View.VISIBLE. Both buttons come back and the progress bar becomes 4
                    // (View.INVISIBLE), which keeps its layout space.
                    view.setVisibility(0);
                }
                ConstraintRichEditBinding constraintRichEditBinding3 = (ConstraintRichEditBinding) chatFragment.contentView;
                View view2 = constraintRichEditBinding3 != null ? constraintRichEditBinding3.primaryButton : null;
                if (view2 != null) {
                    view2.setVisibility(0);
                }
                ConstraintRichEditBinding constraintRichEditBinding4 = (ConstraintRichEditBinding) chatFragment.contentView;
                View view3 = constraintRichEditBinding4 != null ? constraintRichEditBinding4.progressBar : null;
                if (view3 != null) {
                    view3.setVisibility(4);
                }
                ConstraintRichEditBinding constraintRichEditBinding5 = (ConstraintRichEditBinding) chatFragment.contentView;
                ImageView imageView = constraintRichEditBinding5 != null ? constraintRichEditBinding5.imageView : null;
                if (imageView != null) {
                    imageView.setImageDrawable(null);
                }
                // Drops the image path that ChatImageSaveCoroutine stores, so the next send does
                // not reattach the old image.
                chatFragment.photoPath = null;
                // The photo is loaded only when the item has a non-empty photoUrl.
                if (agendaItem != null && AppUtils.isNotNullOrEmpty(agendaItem.photoUrl)) {
                    ChatFragment.loadPhoto(chatFragment, agendaItem.photoName, agendaItem.photoUrl);
                }
                // roomId of -1 means no room is assigned yet. The first result adopts its topicId
                // and publishes it as the opened topic id. For example, with roomId -1 and topicId
                // 42, both become 42. A later result leaves roomId untouched.
                if (chatFragment.roomId == -1) {
                    chatFragment.roomId = agendaItem != null ? agendaItem.topicId : 0;
                    ItemFactory2 itemFactory2 = ChatFragment.Companion;
                    int topicId = agendaItem != null ? agendaItem.topicId : 0;
                    itemFactory2.getClass();
                    ChatFragment.Companion.setOpenedTopicId(topicId);
                }
                chatFragment.refreshData();
                return;
        }
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onResult(MessengerIpcClient requestError) {
        SwipeRefreshLayout swipeRefreshLayout;
        int kind = this.kind;
        ChatFragment chatFragment = this.owner;
        switch (kind) {
            case 0:
                // Kind 0 takes no action on failure beyond the null check.
                Intrinsics.checkNotNullParameter(requestError, "error");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(requestError, "error");
                // Kind 1 only stops the refresh spinner, so the user can pull again.
                ConstraintRichEditBinding constraintRichEditBinding2 = (ConstraintRichEditBinding) chatFragment.contentView;
                swipeRefreshLayout = constraintRichEditBinding2 != null ? constraintRichEditBinding2.refreshLayout : null;
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(requestError, "error");
                // Clears loading and re-enables the send controls, mirroring the success path but
                // leaving the typed text and the photo in place.
                chatFragment.loading = false;
                ConstraintRichEditBinding constraintRichEditBinding4 = (ConstraintRichEditBinding) chatFragment.contentView;
                View view2 = constraintRichEditBinding4 != null ? constraintRichEditBinding4.primaryButton : null;
                if (view2 != null) {
                    view2.setEnabled(true);
                }
                ConstraintRichEditBinding constraintRichEditBinding5 = (ConstraintRichEditBinding) chatFragment.contentView;
                View view3 = constraintRichEditBinding5 != null ? constraintRichEditBinding5.secondaryButton : null;
                if (view3 != null) {
                    view3.setVisibility(0);
                }
                ConstraintRichEditBinding constraintRichEditBinding6 = (ConstraintRichEditBinding) chatFragment.contentView;
                View view4 = constraintRichEditBinding6 != null ? constraintRichEditBinding6.primaryButton : null;
                if (view4 != null) {
                    view4.setVisibility(0);
                }
                ConstraintRichEditBinding constraintRichEditBinding7 = (ConstraintRichEditBinding) chatFragment.contentView;
                View view5 = constraintRichEditBinding7 != null ? constraintRichEditBinding7.progressBar : null;
                if (view5 != null) {
                    view5.setVisibility(4);
                }
                // The error payload is cast to JSONObject. A null payload selects the generic
                // message below.
                JSONObject json = (JSONObject) requestError.data;
                ConstraintRichEditBinding constraintRichEditBinding8 = (ConstraintRichEditBinding) chatFragment.contentView;
                // The snackbar is shown only while the container view exists.
                if ((constraintRichEditBinding8 != null ? constraintRichEditBinding8.container : null) != null) {
                    // Picks the message by error code: a null payload gives chat_message_error,
                    // code "952" gives chat_error_user_not_found_message, "1008" gives
                    // chat_error_topic_closed, and anything else gives chat_unknown_error. For
                    // example, a payload carrying 1008 shows the topic-closed text.
                    String string = json == null ? chatFragment.getString(R.string.chat_message_error) : JsonUtils.hasErrorCode(json, "toString(...)", "952", false) ? chatFragment.getString(R.string.chat_error_user_not_found_message) : JsonUtils.hasErrorCode(json, "toString(...)", "1008", false) ? chatFragment.getString(R.string.chat_error_topic_closed) : chatFragment.getString(R.string.chat_unknown_error);
                    Intrinsics.checkNotNull(string);
                    ConstraintRichEditBinding constraintRichEditBinding9 = (ConstraintRichEditBinding) chatFragment.contentView;
                    UiHelper.showSnackbar(chatFragment, string, constraintRichEditBinding9 != null ? constraintRichEditBinding9.container : null, 2);
                }
                return;
        }
    }
}
