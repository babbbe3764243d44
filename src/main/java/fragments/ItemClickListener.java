package fragments;

import android.view.View;

import app.adapters.EventListAdapter;
import app.adapters.UserHolder;
import app.handlers.WallCallback;
import app.model.EventEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import pl.elnobex.mkonferencja.manager.wall.WallManager;

import ui.UiHelper;

/**
 * Clicks in a comment row of a wall message: kind 0 (the avatar) opens the author's profile,
 * kind 1 (the action button) lets an admin delete the comment and anyone else report it.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final UserHolder holder;
    public final EventListAdapter adapter;
    public final int kind;

    public ItemClickListener(UserHolder holder, EventListAdapter adapter, int kind) {
        this.holder = holder;
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int position = this.holder.getBindingAdapterPosition();
        if (position == -1 || position >= this.adapter.items.size()) {
            return;
        }
        final EventEntry entry = (EventEntry) this.adapter.items.get(position);
        final WallMessageActivity activity = this.adapter.listener.activity;
        switch (this.kind) {
            case 0:
                WallMessageActivity.openProfile(activity, entry.contact, this.holder.avatarView);
                return;
            default:
                if (!this.adapter.showAll) {
                    WallMessageActivity.showConfirmDialog(activity, activity.wallMessage, entry.id);
                    return;
                }
                UiHelper.showConfirmDialog(activity, null, activity.getString(R.string.message_delete_confirm),
                        activity.getString(R.string.dialog_no), activity.getString(R.string.dialog_yes),
                        new DeleteComment(activity, entry.id), null, null, 0);
                return;
        }
    }

    /**
     * Deletes the comment after the admin confirmed; the comments are then loaded again.
     */
    private static final class DeleteComment extends Lambda implements Function0 {
        private final WallMessageActivity activity;
        private final int commentId;

        DeleteComment(WallMessageActivity activity, int commentId) {
            super(0);
            this.activity = activity;
            this.commentId = commentId;
        }

        @Override
        public Object invoke() {
            WallManager wallManager = this.activity.wallManager;
            if (wallManager != null) {
                this.activity.showMessage(R.string.deleting);
                wallManager.deleteComment(this.commentId, new WallCallback(this.activity, 1));
            }
            return Unit.INSTANCE;
        }
    }
}
