/*
 * Reacts to the results of wall requests made by a WallFragment, with id choosing which request's
 * handling runs. onData takes the success value: for id 0 it is a RequestState that is removed
 * from both the fragment's items and the adapter's messages, and for any other id a JSONObject
 * goes to handleResponse, which switches on id again. onResult handles failures, either by
 * dismissing the dialog and showing a snackbar or by stopping the refresh spinner or re-enabling
 * the compose controls. All branches share state through the fragment's fields (items,
 * wallAdapter, contentView, loading, pendingRefresh, firstDisposable, attachment fields) and the
 * static NavigationDrawerFragment.lastUpdateTime.
 */
package app.screens;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

import app.adapters.WallMessageAdapter;
import common.EmptyViewBinding;
import app.databinding.RelativeRichEditBinding;
import ipc.MessengerIpcClient;
import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;
import ui.UiHelper;
import model.RequestState;
import kotlin.text.StringsKt;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.fragments.NavigationDrawerFragment;
import pl.elnobex.mkonferencja.manager.AppConfig;

/**
 * Id is fixed at construction and every method switches on it, so one instance gives matching
 * success and failure handling for one kind of request.
 */
public final class RequestCallback implements ResultCallback {
    /**
     * 0, 1 and 2 have their own branches; any other value falls into the default branches of
     * onResult and handleResponse.
     */
    public final int id;
    /**
     * Target of every branch; it is not null-checked here, only its activity, contentView and
     * child views are.
     */
    public final WallFragment fragment;

    @Override
    public final void onData(Object obj) {
        Object obj2;
        switch (this.id) {
            case 0: {
                RequestState requestState = (RequestState) obj;
                NavigationDrawerFragment.Companion.getClass();
                // Resets the static timestamp shared with NavigationDrawerFragment to 0; the
                // default branch of handleResponse does the same after a successful response.
                NavigationDrawerFragment.lastUpdateTime = 0L;
                WallFragment wallFragment = this.fragment;
                // The dialog is dismissed before the list work, so it closes even if a later cast
                // fails.
                wallFragment.dismissDialog();
                ArrayList arrayList = wallFragment.items;
                // This is a linear search for the first item whose id matches. A null
                // requestState matches nothing, so obj2 stays null. Every element must be a
                // RequestState or the cast throws.
                Iterator it = arrayList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj2 = null;
                        break;
                    } else {
                        obj2 = it.next();
                        if (requestState != null && ((RequestState) obj2).id == requestState.id) {
                            break;
                        }
                    }
                }
                RequestState requestState2 = (RequestState) obj2;
                if (requestState2 != null) {
                    // Only the first match is removed, so duplicates with the same id stay
                    // in items.
                    arrayList.remove(requestState2);
                }
                // The adapter list is searched separately from items because the two lists are
                // separate, so a RequestState can sit in one and not the other.
                if (requestState != null) {
                    WallMessageAdapter adapter = wallFragment.wallAdapter;
                    if (adapter != null) {
                        ArrayList messages = adapter.messages;
                        Iterator iterator = messages.iterator();
                        // Counts positions so the matched element can be removed by index and
                        // reported to the RecyclerView. Example: message ids [5, 7, 9] and
                        // requestState.id 7 stop the loop at index 1.
                        int index = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            if (((RequestState) iterator.next()).id == requestState.id) {
                                break;
                            }
                            index++;
                        }
                        // Index stays -1 when no message has the id, and then nothing is removed
                        // or notified.
                        if (index >= 0) {
                            messages.remove(index);
                            // Reports a one-row removal at the same index so the RecyclerView
                            // updates only that row; a notification that does not match the list
                            // change can make the RecyclerView throw an inconsistency error.
                            adapter.notifyItemRangeRemoved(index, 1);
                        }
                    }
                }
                return;
            }
            // Cases 1, 2 and default all pass the value on to handleResponse, which decides by id
            // what to do.
            case 1:
                handleResponse((JSONObject) obj);
                return;
            case 2:
                handleResponse((JSONObject) obj);
                return;
            default:
                handleResponse((JSONObject) obj);
                return;
        }
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        switch (this.id) {
            case 0: {
                WallFragment wallFragment = this.fragment;
                wallFragment.dismissDialog();
                // Both outcomes show the communication_error text, so for id 0 a null body and a
                // non-null body look the same to the user.
                if ((JSONObject) error.body == null) {
                    String string = wallFragment.getString(R.string.communication_error);
                    RelativeRichEditBinding relativeRichEditBinding = (RelativeRichEditBinding) wallFragment.contentView;
                    UiHelper.showSnackbar(wallFragment, string, relativeRichEditBinding != null ? relativeRichEditBinding.container : null, 2);
                    return;
                }
                String string2 = wallFragment.getString(R.string.communication_error);
                RelativeRichEditBinding relativeRichEditBinding2 = (RelativeRichEditBinding) wallFragment.contentView;
                UiHelper.showSnackbar(wallFragment, string2, relativeRichEditBinding2 != null ? relativeRichEditBinding2.container : null, 2);
                return;
            }
            case 1: {
                WallFragment wallFragment2 = this.fragment;
                // firstDisposable is cleared on failure here and on success in handleResponse, so
                // it is null after either outcome of an id 1 request.
                wallFragment2.firstDisposable = null;
                // With no activity the fragment is detached, so all view work is skipped.
                if (wallFragment2.getActivity() != null) {
                    RelativeRichEditBinding relativeRichEditBinding = (RelativeRichEditBinding) wallFragment2.contentView;
                    SwipeRefreshLayout swipeRefreshLayout = relativeRichEditBinding != null ? relativeRichEditBinding.refreshLayout : null;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    RelativeRichEditBinding relativeRichEditBinding2 = (RelativeRichEditBinding) wallFragment2.contentView;
                    TextView emptyText = null;
                    if (relativeRichEditBinding2 != null) {
                        EmptyViewBinding emptyView = relativeRichEditBinding2.emptyView;
                        if (emptyView != null) {
                            emptyText = (TextView) emptyView.emptyText;
                        }
                    }
                    if (emptyText != null) {
                        // Visibility 0 is View.VISIBLE and 8 is View.GONE, so the empty text shows
                        // only when items is empty. Example: items.size() 0 gives VISIBLE, and 3
                        // gives GONE.
                        emptyText.setVisibility(wallFragment2.items.size() == 0 ? 0 : 8);
                    }
                }
                return;
            }
            case 2: {
                WallFragment wallFragment3 = this.fragment;
                wallFragment3.dismissDialog();
                // For id 2 a null body shows communication_error and any non-null body shows the
                // success text.
                if ((JSONObject) error.body == null) {
                    String string = wallFragment3.getString(R.string.communication_error);
                    RelativeRichEditBinding relativeRichEditBinding3 = (RelativeRichEditBinding) wallFragment3.contentView;
                    UiHelper.showSnackbar(wallFragment3, string, relativeRichEditBinding3 != null ? relativeRichEditBinding3.container : null, 2);
                    return;
                }
                String string2 = wallFragment3.getString(R.string.success);
                RelativeRichEditBinding relativeRichEditBinding4 = (RelativeRichEditBinding) wallFragment3.contentView;
                UiHelper.showSnackbar(wallFragment3, string2, relativeRichEditBinding4 != null ? relativeRichEditBinding4.container : null, 2);
                return;
            }
            default: {
                WallFragment wallFragment4 = this.fragment;
                if (wallFragment4.getActivity() != null) {
                    RelativeRichEditBinding relativeRichEditBinding5 = (RelativeRichEditBinding) wallFragment4.contentView;
                    // The primary button is made visible and the secondary button and edit text
                    // are re-enabled on every failure, so the user can send again.
                    View primaryButton = relativeRichEditBinding5 != null ? relativeRichEditBinding5.primaryButton : null;
                    if (primaryButton != null) {
                        primaryButton.setVisibility(0);
                    }
                    View secondaryButton = relativeRichEditBinding5 != null ? relativeRichEditBinding5.secondaryButton : null;
                    if (secondaryButton != null) {
                        secondaryButton.setEnabled(true);
                    }
                    View editText = relativeRichEditBinding5 != null ? relativeRichEditBinding5.editText : null;
                    if (editText != null) {
                        editText.setEnabled(true);
                    }
                    try {
                        JSONObject jSONObject3 = (JSONObject) error.body;
                        // error codes in the response body select the message shown
                        if (jSONObject3 != null && StringsKt.contains(jSONObject3.toString(), "1014", false)) {
                            Context context = wallFragment4.getContext();
                            String message;
                            // Without a context or AppConfig, or if getMessage returns null, the
                            // snackbar gets an empty string rather than null.
                            if (context != null) {
                                AppConfig appConfig = wallFragment4.getAppConfig();
                                message = appConfig != null ? appConfig.getMessage(context, 1) : null;
                                if (message == null) {
                                    message = "";
                                }
                            } else {
                                message = "";
                            }
                            RelativeRichEditBinding relativeRichEditBinding9 = (RelativeRichEditBinding) wallFragment4.contentView;
                            UiHelper.showSnackbar(wallFragment4, message, relativeRichEditBinding9 != null ? relativeRichEditBinding9.container : null, 2);
                        } else if (jSONObject3 != null && StringsKt.contains(jSONObject3.toString(), "963", false)
                                && StringsKt.contains(jSONObject3.toString(), "videoFile", false)) {
                            String string = wallFragment4.getString(R.string.wall_video_too_big_to_upload);
                            RelativeRichEditBinding relativeRichEditBinding6 = (RelativeRichEditBinding) wallFragment4.contentView;
                            UiHelper.showSnackbar(wallFragment4, string, relativeRichEditBinding6 != null ? relativeRichEditBinding6.container : null, 2);
                        } else if (jSONObject3 != null && StringsKt.contains(jSONObject3.toString(), "963", false)) {
                            String string = wallFragment4.getString(2131952000);
                            RelativeRichEditBinding relativeRichEditBinding10 = (RelativeRichEditBinding) wallFragment4.contentView;
                            UiHelper.showSnackbar(wallFragment4, string, relativeRichEditBinding10 != null ? relativeRichEditBinding10.container : null, 2);
                        } else if (jSONObject3 != null && StringsKt.contains(jSONObject3.toString(), "1080", false)) {
                            String string = wallFragment4.getString(R.string.wall_disabled);
                            RelativeRichEditBinding relativeRichEditBinding7 = (RelativeRichEditBinding) wallFragment4.contentView;
                            UiHelper.showSnackbar(wallFragment4, string, relativeRichEditBinding7 != null ? relativeRichEditBinding7.container : null, 2);
                        } else {
                            String string = wallFragment4.getString(R.string.communication_error);
                            RelativeRichEditBinding relativeRichEditBinding8 = (RelativeRichEditBinding) wallFragment4.contentView;
                            UiHelper.showSnackbar(wallFragment4, string, relativeRichEditBinding8 != null ? relativeRichEditBinding8.container : null, 2);
                        }
                    } catch (Exception ignored) {
                        // message display is best effort
                    }
                    // The progress bar is hidden after the message even if building the message
                    // threw, because the exception is caught above.
                    RelativeRichEditBinding relativeRichEditBinding11 = (RelativeRichEditBinding) wallFragment4.contentView;
                    View progressBar = relativeRichEditBinding11 != null ? relativeRichEditBinding11.progressBar : null;
                    if (progressBar != null) {
                        progressBar.setVisibility(8);
                    }
                }
                // Outside the activity check, so loading is cleared on every default failure, even
                // when the fragment is detached.
                wallFragment4.loading = false;
                return;
            }
        }
    }

    /**
     * Called by onData for every id except 0; id 0 never reaches here, and ids other than 1 and 2
     * take the default branch.
     */
    public final void handleResponse(JSONObject jSONObject) {
        switch (this.id) {
            case 1: {
                WallFragment wallFragment2 = this.fragment;
                wallFragment2.firstDisposable = null;
                // The list reloads only when the fragment is attached and the response is
                // non-null; firstDisposable is cleared either way.
                if (wallFragment2.getActivity() != null && jSONObject != null) {
                    RelativeRichEditBinding relativeRichEditBinding = (RelativeRichEditBinding) wallFragment2.contentView;
                    RecyclerView recyclerView;
                    // The layout manager is null if the binding or its recycler view is missing,
                    // and the instanceof check then leaves linearLayoutManager null.
                    RecyclerView.LayoutManager layoutManager = (relativeRichEditBinding == null || (recyclerView = relativeRichEditBinding.recyclerView) == null) ? null : recyclerView.getLayoutManager();
                    LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                    // pendingRefresh is set only when the list shows its first row. Example: first
                    // visible position 0 sets it, while position 3 leaves it unchanged before
                    // refreshData runs.
                    if (linearLayoutManager != null && linearLayoutManager.findFirstVisibleItemPosition() == 0) {
                        wallFragment2.pendingRefresh = true;
                    }
                    wallFragment2.refreshData();
                }
                // The swipe spinner is stopped even when the fragment is detached or the response
                // is null, as long as the binding and layout exist.
                RelativeRichEditBinding relativeRichEditBinding2 = (RelativeRichEditBinding) wallFragment2.contentView;
                SwipeRefreshLayout swipeRefreshLayout;
                if (relativeRichEditBinding2 == null || (swipeRefreshLayout = relativeRichEditBinding2.refreshLayout) == null) {
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                return;
            }
            case 2: {
                WallFragment wallFragment3 = this.fragment;
                wallFragment3.dismissDialog();
                String string = wallFragment3.getString(2131951738);
                RelativeRichEditBinding relativeRichEditBinding3 = (RelativeRichEditBinding) wallFragment3.contentView;
                // An action snackbar with no action text, anchored to the container when the
                // binding exists.
                UiHelper.showActionSnackbar(wallFragment3, string, null, relativeRichEditBinding3 != null ? relativeRichEditBinding3.container : null, 6);
                return;
            }
            default: {
                NavigationDrawerFragment.Companion.getClass();
                NavigationDrawerFragment.lastUpdateTime = 0L;
                WallFragment wallFragment4 = this.fragment;
                // Cleared before the activity check, so loading is reset on every default success,
                // as it is on failure in onResult.
                wallFragment4.loading = false;
                if (wallFragment4.getActivity() != null) {
                    RelativeRichEditBinding relativeRichEditBinding5 = (RelativeRichEditBinding) wallFragment4.contentView;
                    View primaryButton = relativeRichEditBinding5 != null ? relativeRichEditBinding5.primaryButton : null;
                    if (primaryButton != null) {
                        primaryButton.setVisibility(0);
                    }
                    View secondaryButton = relativeRichEditBinding5 != null ? relativeRichEditBinding5.secondaryButton : null;
                    if (secondaryButton != null) {
                        secondaryButton.setEnabled(true);
                    }
                    View editText = relativeRichEditBinding5 != null ? relativeRichEditBinding5.editText : null;
                    if (editText != null) {
                        editText.setEnabled(true);
                    }
                    View progressBar = relativeRichEditBinding5 != null ? relativeRichEditBinding5.progressBar : null;
                    if (progressBar != null) {
                        progressBar.setVisibility(8);
                    }
                    // Resets the compose area: the text is emptied, both attachment fields are
                    // nulled and the preview image is removed, so the next send starts empty.
                    if (relativeRichEditBinding5 != null) {
                        TextView textView = relativeRichEditBinding5.editText;
                        if (textView != null) {
                            textView.setText("");
                        }
                    }
                    wallFragment4.attachmentUri = null;
                    wallFragment4.attachmentFile = null;
                    if (relativeRichEditBinding5 != null) {
                        ImageView imagePreview = relativeRichEditBinding5.imagePreview;
                        if (imagePreview != null) {
                            imagePreview.setImageDrawable(null);
                        }
                    }
                    // Unlike id 1, pendingRefresh is set here no matter where the list is
                    // scrolled, before the reload.
                    wallFragment4.pendingRefresh = true;
                    wallFragment4.refreshData();
                    // The moderation notice is shown only to users who are not moderators and only
                    // when AppConfig exists with moderated true.
                    if (!UserService.isModerator()) {
                        AppConfig appConfig = wallFragment4.getAppConfig();
                        if (appConfig != null && appConfig.moderated) {
                            String string = wallFragment4.getString(2131951746);
                            RelativeRichEditBinding relativeRichEditBinding6 = (RelativeRichEditBinding) wallFragment4.contentView;
                            UiHelper.showActionSnackbar(wallFragment4, string, null, relativeRichEditBinding6 != null ? relativeRichEditBinding6.container : null, 6);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Stores the target fragment and the id; nothing is validated, so any int is accepted and
     * unknown ids use the default branches.
     */
    public RequestCallback(WallFragment wallFragment, int i) {
        this.id = i;
        this.fragment = wallFragment;
    }
}
