package app.lists;

import android.widget.AbsListView;

import androidx.recyclerview.widget.RecyclerView;

import app.screens.ChatFragment;

import pl.elnobex.mkonferencja.activities.AgendaQuestionsActivity;

import ui.UiHelper;

/**
 * Scroll listener of the lists with a text input under them (kind 1): the keyboard goes away as
 * soon as the user scrolls the list (the question list, a ListView, or the chat, a RecyclerView).
 * In the chat it also tracks whether the newest message is in view, so that new messages scroll
 * into view only then.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener implements AbsListView.OnScrollListener {
    public final int kind;
    public final Object owner;

    public ScrollListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            UiHelper.hideKeyboard((AgendaQuestionsActivity) this.owner);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            UiHelper.hideKeyboard((ChatFragment) this.owner);
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        ((ChatFragment) this.owner).setScrollToEnd(!recyclerView.canScrollVertically(1));
    }
}
