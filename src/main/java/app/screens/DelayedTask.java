/*
 * Runs one of two jobs on its target, chosen by type. Type 0 treats the target as a WallFragment
 * and turns on its pull-to-refresh spinner. Any other type treats the target as a SessionHolder,
 * sets user status 2 through a UserService built on the repository's context, then clears that
 * repository's handler queue.
 */
package app.screens;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.ChatRepository;
import app.classes.SessionHolder;
import app.databinding.RelativeRichEditBinding;
import app.network.callbacks.UserService;
import app.ui2.BaseFragment;

public final class DelayedTask implements Runnable {
    public final int type;
    public final Object target;

    public DelayedTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        SwipeRefreshLayout layout = null;
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                {
                    BaseFragment fragment = (WallFragment) target;
                    RelativeRichEditBinding current = (RelativeRichEditBinding) fragment.binding;
                    if (current != null) {
                        layout = current.swipeRefresh;
                    }
                    // With no binding, layout stays null and the task does nothing.
                    if (layout != null) {
                        layout.setRefreshing(true);
                    }
                    return;
                }
            default:
                {
                    ChatRepository repository = (ChatRepository) ((SessionHolder) target).source;
                    new UserService(repository.context).setStatus(2);
                    ((Handler) repository.handler).removeCallbacksAndMessages(null);
                    return;
                }
        }
    }
}
