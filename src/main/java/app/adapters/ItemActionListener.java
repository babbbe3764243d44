/*
 * Routes clicks on the views of a wall message row to the screen that hosts the list. Each branch
 * of onClick reads the holder's adapter position and ignores the click when it is -1. It then
 * casts the listener to MediaResultHandler and branches on its kind: 0 means the target is a
 * WallMessageActivity holding one message in wallMessage, and any other kind means a WallFragment
 * whose items list is indexed by that position. The branches show dialogs or snackbars, start
 * VideoActivity, GalleryDetailActivity, WallMessageActivity, ParticipantsActivity or
 * ProfileActivity, save an image or send a like, and the last two forward to the handler's
 * onItemClick.
 */
package app.adapters;

import pl.elnobex.mkonferencja.R;
import app.handlers.ActivityActionContinuation;
import app.handlers.LaunchIntentExtras;
import app.screens.LaunchActivityLambda;
import app.handlers.ProductDetailCallback2;
import app.handlers.ResponseHandler;
import app.handlers.WallImageTarget;

import app.screens.WallFragment;

import app.databinding.RelativeRichEditBinding;

import dialogs.MessageDialog;
import dialogs.MessageDialogFactory;

import callbacks.MediaResultHandler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Collection;
import java.util.Objects;

import model.Contact2;
import model.CurrentUser;
import entity.PhotoEntity;
import model.RequestState;

import actions.IndexedAction;
import animation.ViewAction;
import app.network.callbacks.UserService;
import commands.MessageAction;
import animation.ViewAnimations;
import ui.UiHelper;
import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.GalleryDetailActivity;
import pl.elnobex.mkonferencja.activities.ParticipantsActivity;
import pl.elnobex.mkonferencja.activities.ProfileActivity;
import pl.elnobex.mkonferencja.activities.VideoActivity;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.wall.WallManager;
import pl.elnobex.mkonferencja.model.Item;
import androidx.core.view.ViewCompat;

/**
 * Click handler shared by the views of a wall message item; {@code action} selects which view was clicked
 * and the listener's kind selects whether the message activity or the wall fragment handles it.
 */
public final class ItemActionListener implements View.OnClickListener {
    /**
     * Branch selector for onClick: 0 to 8 have their own cases, and any other value takes the same
     * path as 8.
     */
    public final int action;
    /**
     * Supplies the adapter position used to index the fragment's items, and the thumbnail used as
     * the shared element for photo transitions.
     */
    public final WallMessageHolder holder;
    /**
     * Every branch casts this to MediaResultHandler, so passing any other ItemMarker throws
     * ClassCastException on the first click.
     */
    public final ItemMarker listener;

    public ItemActionListener(WallMessageHolder holder, ItemMarker listener, int action) {
        this.action = action;
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            // The activity kind ignores the position and works on its single wallMessage, while
            // the fragment kind looks the message up in items.
            case 0:
                // A position of -1 is treated as no row, so the click does nothing; the same guard
                // opens every branch below.
                if (this.holder.adapterPosition() != -1) {
                    int position = this.holder.adapterPosition();
                    MediaResultHandler mediaResultHandler = (MediaResultHandler) this.listener;
                    int type = mediaResultHandler.kind;
                    Object target = mediaResultHandler.target;
                    switch (type) {
                        case 0: {
                            WallMessageActivity it = (WallMessageActivity) target;
                            RequestState message = it.wallMessage;
                            Integer authorId = message != null ? Integer.valueOf(message.authorId) : null;
                            CurrentUser me = it.currentUser;
                            // Both sides are boxed so that a missing message or user gives null;
                            // with both null, Objects.equals(null, null) is true and the dialog
                            // below is shown rather than the report.
                            if (!Objects.equals(authorId, me != null ? Integer.valueOf(me.id) : null) && !UserService.isAdmin()) {
                                // Users who are neither the author nor an admin are sent to
                                // reportMessage instead of the dialog.
                                WallMessageActivity.reportMessage(it, it.wallMessage, 0);
                                break;
                            }
                            // The author or an admin gets a three-string activity dialog whose
                            // action is carried by ActivityActionContinuation with code 0.
                            UiHelper.showActivityDialog(it, null, it.getString(2131951736), it.getString(2131952283),
                                    it.getString(2131952545), new ActivityActionContinuation(0, it), null, null, 977);
                            break;
                        }
                        default: {
                            WallFragment it2 = (WallFragment) target;
                            // The fragment kind requires items at this position to be a
                            // RequestState, otherwise the cast throws ClassCastException.
                            Object item = it2.items.get(position);
                            RequestState message = (RequestState) item;
                            CurrentUser me = it2.userInfo;
                            // Unlike the activity branch, a null userInfo does not match the
                            // author here; the user then still reaches the dialog if
                            // UserService.isAdmin() is true. For example, authorId 5 and me.id 5
                            // open the dialog, while authorId 5 and me.id 7 for a non-admin fall
                            // through to the MessageDialog.
                            if (me != null && message.authorId == me.id || UserService.isAdmin()) {
                                // The IndexedAction keeps the row position, so the action run from
                                // the dialog can find the same item again.
                                UiHelper.showFragmentDialog(it2, null, it2.getString(2131951736), it2.getString(2131952283),
                                        it2.getString(2131952545), null, new IndexedAction(position, 6, it2), null, 465);
                                break;
                            }
                            // Non-author non-admin users get a MessageDialog whose action is a
                            // MessageAction bound to this message with code 17, shown in the child
                            // fragment manager under the tag "Dialog".
                            MessageDialogFactory.newInstance(MessageDialog.Companion, it2.getString(2131951737), it2.getString(2131951784),
                                    it2.getString(2131952423), new MessageAction(it2, 17, message))
                                    .show(it2.getChildFragmentManager(), "Dialog");
                            break;
                        }
                    }
                }
                return;
            // Starts VideoActivity, with its extras filled by a LaunchActivityLambda built from
            // the activity in one kind and the row message in the other.
            case 1:
                if (this.holder.adapterPosition() != -1) {
                    int position = this.holder.adapterPosition();
                    MediaResultHandler mediaResultHandler = (MediaResultHandler) this.listener;
                    int type = mediaResultHandler.kind;
                    Object target = mediaResultHandler.target;
                    switch (type) {
                        case 0: {
                            Activity activity = (WallMessageActivity) target;
                            LaunchActivityLambda initializer = new LaunchActivityLambda(7, activity);
                            // The lambda is created before this check, but the intent is only
                            // built and started when there is an activity to start it from.
                            if (activity == null) {
                                break;
                            }
                            Intent intent = new Intent(activity, VideoActivity.class);
                            initializer.invoke(intent);
                            activity.startActivity(intent, null);
                            activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                            break;
                        }
                        default: {
                            WallFragment fragment = (WallFragment) target;
                            Object item = fragment.items.get(position);
                            RequestState message = (RequestState) item;
                            LaunchActivityLambda initializer = new LaunchActivityLambda(29, message);
                            // getActivity returns null for a fragment that is not attached, so
                            // nothing is launched in that case.
                            if (fragment.getActivity() == null) {
                                break;
                            }
                            FragmentActivity activity = fragment.getActivity();
                            Intent intent = new Intent(activity, VideoActivity.class);
                            initializer.invoke(intent);
                            fragment.startActivity(intent, null);
                            // The host activity is read again and null-checked before applying the
                            // open_enter/open_exit transition, which needs an Activity rather than
                            // the fragment.
                            Activity currentActivity = fragment.getActivity();
                            if (currentActivity != null) {
                                currentActivity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                            }
                            break;
                        }
                    }
                }
                return;
            // Opens the message photo, using the holder's thumbnail as the shared element for the
            // transition.
            case 2:
                if (this.holder.adapterPosition() != -1) {
                    int position = this.holder.adapterPosition();
                    MediaResultHandler mediaResultHandler = (MediaResultHandler) this.listener;
                    ImageView thumbnail = this.holder.thumbnail;
                    int type = mediaResultHandler.kind;
                    Object target = mediaResultHandler.target;
                    switch (type) {
                        case 0: {
                            WallMessageActivity activity = (WallMessageActivity) target;
                            // The activity kind hands the thumbnail to openPhoto, which works from
                            // the activity's own message.
                            WallMessageActivity.openPhoto(activity, thumbnail);
                            break;
                        }
                        default: {
                            WallFragment fragment = (WallFragment) target;
                            Object item = fragment.items.get(position);
                            RequestState message = (RequestState) item;
                            Intent intent = new Intent(fragment.getContext(), GalleryDetailActivity.class);
                            // The photo is sent to GalleryDetailActivity as a PhotoEntity whose
                            // photo field is set to the message's image, under the extra key
                            // "photo".
                            Item photo = new PhotoEntity();
                            photo.photo = message.image;
                            intent.putExtra("photo", photo);
                            FragmentActivity activity = fragment.getActivity();
                            // The scene transition pairs the thumbnail with its own transition
                            // name, so the opened screen must use the same name for the animation
                            // to match.
                            fragment.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, thumbnail, ViewCompat.getTransitionName(thumbnail)).toBundle());
                            break;
                        }
                    }
                }
                return;
            // Saves the message image; the activity kind loads it as a bitmap itself, and the
            // fragment kind delegates to saveImage.
            case 3:
                if (this.holder.adapterPosition() != -1) {
                    int position = this.holder.adapterPosition();
                    MediaResultHandler mediaResultHandler = (MediaResultHandler) this.listener;
                    int type = mediaResultHandler.kind;
                    Object target = mediaResultHandler.target;
                    switch (type) {
                        case 0: {
                            WallMessageActivity activity = (WallMessageActivity) target;
                            String text = activity.getString(2131952106);
                            // The progress indicator is shown before the Glide request starts, so
                            // the WallImageTarget receiving the bitmap is where the load ends.
                            activity.showProgress(text);
                            RequestBuilder request = Glide.with(activity).asBitmap();
                            RequestState message = activity.wallMessage;
                            // When wallMessage is null the request is given null as its source.
                            RequestBuilder loadRequest = request.load(message != null ? message.image : null);
                            loadRequest.into(new WallImageTarget(0, activity));
                            break;
                        }
                        default: {
                            WallFragment fragment = (WallFragment) target;
                            // The selected row is stored in selectedMessage first, and its image
                            // is then read back from that field for saveImage.
                            fragment.selectedMessage = (RequestState) fragment.items.get(position);
                            Context context = fragment.getContext();
                            RequestState message = fragment.selectedMessage;
                            fragment.saveImage(context, message.image, true);
                            break;
                        }
                    }
                }
                return;
            // Toggles the like on a message after two checks: a non-empty curfew message from the
            // user manager blocks the action, and so does the message belonging to the current
            // user; either case shows a snackbar instead.
            case 4:
                if (this.holder.adapterPosition() != -1) {
                    int position = this.holder.adapterPosition();
                    MediaResultHandler mediaResultHandler = (MediaResultHandler) this.listener;
                    int type = mediaResultHandler.kind;
                    Object target = mediaResultHandler.target;
                    switch (type) {
                        case 0: {
                            WallMessageActivity it = (WallMessageActivity) target;
                            // Without a loaded message there is nothing to like, so the click is
                            // dropped without feedback.
                            if (it.wallMessage == null) {
                                break;
                            }
                            AppConfig manager = it.getUserManager();
                            String curfewMessage;
                            if (manager != null) {
                                Context applicationContext = it.getApplicationContext();
                                curfewMessage = manager.getCurfewMessage(applicationContext, 1);
                            } else {
                                curfewMessage = null;
                            }
                            // TextUtils.isEmpty treats both null and "" as empty, so a missing
                            // manager lets the like go ahead.
                            if (!TextUtils.isEmpty(curfewMessage)) {
                                UiHelper.showActivitySnackbar(it, it.findViewById(android.R.id.content), curfewMessage);
                                break;
                            }
                            RequestState message = it.wallMessage;
                            Integer authorId = message != null ? Integer.valueOf(message.authorId) : null;
                            CurrentUser me = it.currentUser;
                            // Here two nulls compare equal, as in the first branch, so a missing
                            // current user with a missing author id also shows the own-message
                            // snackbar.
                            if (Objects.equals(authorId, me != null ? Integer.valueOf(me.id) : null)) {
                                String text = it.getString(2131952532);
                                UiHelper.showActivitySnackbar(it, it.findViewById(android.R.id.content), text);
                                break;
                            }
                            // The view is disabled only once both checks pass; nothing in this
                            // path re-enables it.
                            if (v != null) {
                                v.setEnabled(false);
                            }
                            ViewAnimations.pulse(v, 1.2F, 1.2F, new ViewAction(29, v), 8);
                            WallManager wallManager = it.wallManager;
                            if (wallManager != null) {
                                RequestState requestState = it.wallMessage;
                                // The new state is the inverse of liked, with a null message
                                // treated as not liked, so a message at liked == false is sent
                                // true.
                                wallManager.like(requestState, !(requestState != null ? requestState.liked : false),
                                        new ResponseHandler(it, 3, v));
                            }
                            break;
                        }
                        default:
                            // The fragment kind disables the view first and re-enables it on each
                            // early exit below, so it stays disabled only when a like request goes
                            // out.
                            if (v != null) {
                                v.setEnabled(false);
                            }
                            if (v != null) {
                                WallFragment it2 = (WallFragment) target;
                                FragmentActivity activity = it2.getActivity();
                                AppConfig appConfig;
                                String curfewMessage;
                                // The curfew check needs both an attached activity and a user
                                // manager; if either is missing, curfewMessage stays null and the
                                // like proceeds.
                                if (activity != null && (appConfig = it2.getUserManager()) != null) {
                                    curfewMessage = appConfig.getCurfewMessage(activity, 1);
                                } else {
                                    curfewMessage = null;
                                }
                                if (!TextUtils.isEmpty(curfewMessage)) {
                                    v.setEnabled(true);
                                    if (curfewMessage == null) {
                                        curfewMessage = "";
                                    }
                                    LinearLayout container = null;
                                    // The snackbar is anchored to the binding's container when
                                    // contentView is bound, and gets a null container otherwise.
                                    RelativeRichEditBinding binding = (RelativeRichEditBinding) it2.contentView;
                                    if (binding != null) {
                                        container = binding.container;
                                    }
                                    UiHelper.showFragmentSnackbar(it2, curfewMessage, container, 2);
                                    break;
                                }
                                Object item = it2.items.get(position);
                                RequestState message = (RequestState) item;
                                CurrentUser me = it2.userInfo;
                                // A null userInfo skips this own-message check.
                                if (me != null && message.authorId == me.id) {
                                    v.setEnabled(true);
                                    String text = it2.getString(2131952532);
                                    LinearLayout container = null;
                                    RelativeRichEditBinding binding = (RelativeRichEditBinding) it2.contentView;
                                    if (binding != null) {
                                        container = binding.container;
                                    }
                                    UiHelper.showFragmentSnackbar(it2, text, container, 2);
                                    break;
                                }
                                ViewAnimations.pulse(v, 1.2F, 1.2F, null, 24);
                                WallManager wallManager = it2.wallManager;
                                if (wallManager != null) {
                                    // The callback gets the view and the message so the response
                                    // can be applied to this row; the sent value is the inverse of
                                    // message.liked.
                                    wallManager.like(message, !message.liked, new ProductDetailCallback2(it2, v, message, 1));
                                }
                            }
                            break;
                    }
                }
                return;
            // The activity kind only refreshes decorations when it has messages, while the
            // fragment kind logs the open with the message id and opens the message screen.
            case 5:
                if (this.holder.adapterPosition() != -1) {
                    int position = this.holder.adapterPosition();
                    MediaResultHandler mediaResultHandler = (MediaResultHandler) this.listener;
                    int type = mediaResultHandler.kind;
                    Object target = mediaResultHandler.target;
                    switch (type) {
                        case 0: {
                            WallMessageActivity it = (WallMessageActivity) target;
                            Collection messages = it.messages;
                            if (messages != null && !messages.isEmpty()) {
                                it.refreshDecorations();
                            }
                            break;
                        }
                        default: {
                            WallFragment fragment = (WallFragment) target;
                            Object item = fragment.items.get(position);
                            RequestState message = (RequestState) item;
                            MKApp app = MKApp.instance;
                            app.getLogger().log(19, 3, 2, message.id);
                            Intent intent = new Intent(fragment.getActivity(), WallMessageActivity.class);
                            intent.putExtra("wallMessage", message);
                            // The message is passed as the "wallMessage" extra and launched
                            // through the fragment's ActivityResultLauncher, so the result comes
                            // back to that launcher's callback.
                            ActivityResultLauncher activityLauncher = fragment.activityLauncher;
                            if (activityLauncher != null) {
                                activityLauncher.launch(intent, null);
                            }
                            // The transition is applied through the host activity whenever one is
                            // attached, independent of whether the launch above ran.
                            Activity activity = fragment.getActivity();
                            if (activity != null) {
                                activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                            }
                            break;
                        }
                    }
                }
                return;
            // Only the activity kind opens ParticipantsActivity; the fragment kind does nothing
            // here.
            case 6:
                if (this.holder.adapterPosition() != -1) {
                    this.holder.adapterPosition();
                    MediaResultHandler mediaResultHandler = (MediaResultHandler) this.listener;
                    switch (mediaResultHandler.kind) {
                        case 0: {
                            WallMessageActivity it = (WallMessageActivity) mediaResultHandler.target;
                            Intent intent = new Intent(it, ParticipantsActivity.class);
                            RequestState message = it.wallMessage;
                            String ids = null;
                            if (message != null) {
                                ids = message.participantIds;
                            }
                            // The "ids" extra is the message's participantIds string, or null when
                            // there is no message.
                            intent.putExtra("ids", ids);
                            it.startActivity(intent);
                            it.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                            break;
                        }
                        default:
                            break;
                    }
                }
                return;
            // Opens the author's profile, and only when the clicked view is an ImageView, since
            // that view becomes the shared element.
            case 7:
                if (this.holder.adapterPosition() != -1) {
                    int position = this.holder.adapterPosition();
                    MediaResultHandler mediaResultHandler = (MediaResultHandler) this.listener;
                    int type = mediaResultHandler.kind;
                    Object target = mediaResultHandler.target;
                    switch (type) {
                        case 0: {
                            ImageView imageView = v instanceof ImageView ? (ImageView) v : null;
                            if (imageView != null) {
                                WallMessageActivity wallMessageActivity = (WallMessageActivity) target;
                                RequestState message = wallMessageActivity.wallMessage;
                                Contact2 author = null;
                                if (message != null) {
                                    author = message.author;
                                }
                                // With no message, openProfile receives a null author.
                                WallMessageActivity.openProfile(wallMessageActivity, author, imageView);
                            }
                            break;
                        }
                        default: {
                            WallFragment wallFragment = (WallFragment) target;
                            Object item = wallFragment.items.get(position);
                            RequestState message = (RequestState) item;
                            ImageView imageView = v instanceof ImageView ? (ImageView) v : null;
                            if (imageView != null) {
                                Contact2 author = message.author;
                                // The transition bundle is built from the clicked image and its
                                // transition name before the intent, and is passed to
                                // startActivity with it.
                                Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation(wallFragment.requireActivity(), imageView, ViewCompat.getTransitionName(imageView)).toBundle();
                                LaunchIntentExtras initializer = new LaunchIntentExtras(author, 7);
                                if (wallFragment.getActivity() == null) {
                                    break;
                                }
                                FragmentActivity activity = wallFragment.getActivity();
                                Intent intent = new Intent(activity, ProfileActivity.class);
                                initializer.invoke(intent);
                                wallFragment.startActivity(intent, bundle);
                                Activity currentActivity = wallFragment.getActivity();
                                if (currentActivity != null) {
                                    currentActivity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                                }
                            }
                            break;
                        }
                    }
                }
                return;
            // Forwards the thumbnail and row position to the handler's onItemClick; the default
            // branch below does the same for every other action value.
            case 8:
                if (this.holder.adapterPosition() != -1) {
                    int position = this.holder.adapterPosition();
                    ((MediaResultHandler) this.listener).onItemClick(this.holder.thumbnail, position);
                }
                return;
            default:
                if (this.holder.adapterPosition() != -1) {
                    int position = this.holder.adapterPosition();
                    ((MediaResultHandler) this.listener).onItemClick(this.holder.thumbnail, position);
                }
                return;
        }
    }
}
