/*
 * Layout-change listener attached for a ChatFragment, with two behaviours chosen by type. Type 0
 * reacts when the bottom edge moves and scrolls the chat list to its last item. Any other type
 * reacts when the top edge moves and posts BannerRunnable kind 11 onto the list view. Both read
 * the fragment's layout manager, adapter and binding at the time of the layout pass, so they do
 * nothing until those exist.
 */
package app.screens;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapters.AgendaAdapter;
import app.databinding.ConstraintRichEditBinding;
import tasks.BannerRunnable;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int type;
    public final ChatFragment fragment;

    public LayoutChangeListener(ChatFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int type = this.type;
        ChatFragment fragment = this.fragment;
        switch (type) {
            case 0:
                {
                    // keep the last item in view when the height changes
                    if (oldBottom != bottom) {
                        LinearLayoutManager manager = fragment.layoutManager;
                        if (manager != null) {
                            AgendaAdapter adapter = fragment.adapter;
                            int size;
                            if (adapter != null) {
                                // The target index is the item count minus one, so 5 items scroll
                                // to position 4.
                                size = adapter.items.size();
                            } else {
                                // With no adapter the count is taken as 0, and the decrement below
                                // yields -1.
                                size = 0;
                            }
                            size--;
                            manager.scrollToPosition(size);
                        }
                    }
                    return;
                }
            default:
                {
                    // Only a change of the top edge triggers the post; pure height changes with
                    // the same top are ignored here.
                    if (top != oldTop) {
                        ConstraintRichEditBinding current = (ConstraintRichEditBinding) fragment.binding;
                        if (current != null) {
                            View list = current.list;
                            if (list != null) {
                                // Posting runs the runnable from the list's message queue after
                                // the current layout pass finishes, not inside this callback.
                                list.post(new BannerRunnable(11, fragment));
                            }
                        }
                    }
                    return;
                }
        }
    }
}
