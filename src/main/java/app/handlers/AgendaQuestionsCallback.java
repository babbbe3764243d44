/*
 * Handles results of the network requests made by the agenda questions screen, and mode chooses
 * the job. In mode 0 it receives the polled question list. It hides the loading indicator, stores
 * the list on the activity, refreshes the adapter and posts the next poll on the activity's
 * handler, so polling goes on as a chain of delayed posts. Any other mode receives the outcome of
 * sending a question. Success clears the input field and may show a snackbar, and failure opens a
 * dialog.
 */
package app.handlers;

import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import ipc.MessengerIpcClient;
import app.adapters.QuestionsAdapter;
import app.network.callbacks.ResultCallback;
import databinding.AgendaQuestionsBinding;
import pl.elnobex.mkonferencja.activities.AgendaQuestionsActivity;
import tasks.BannerRunnable;
import ui.UiHelper;

public final class AgendaQuestionsCallback implements ResultCallback {
    public final AgendaQuestionsActivity activity;
    /**
     * Chooses the branch in onData and onResult: 0 is the polling path, and any other value is the
     * send-question path.
     */
    public final int mode;

    public AgendaQuestionsCallback(AgendaQuestionsActivity agendaQuestionsActivity, int mode) {
        this.mode = mode;
        this.activity = agendaQuestionsActivity;
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onData(Object obj) {
        switch (this.mode) {
            case 0:
                AgendaQuestionsActivity agendaQuestionsActivity = this.activity;
                // The next poll is posted whether or not data arrived. Mode 0 onResult posts
                // the next poll itself, so a failed fetch is still followed by another poll.
                ArrayList arrayList = (ArrayList) obj;
                UiHelper.dismissLoading(agendaQuestionsActivity);
                if (arrayList != null) {
                    agendaQuestionsActivity.questions = arrayList;
                    agendaQuestionsActivity.refreshList();
                    QuestionsAdapter questionsAdapter = agendaQuestionsActivity.adapter;
                    if (questionsAdapter != null) {
                        ArrayList arrayList2 = agendaQuestionsActivity.questions;
                        // The adapter is given the activity's own list reference, not a copy, and
                        // notifyDataSetChanged then redraws the rows from it.
                        Intrinsics.checkNotNullParameter(arrayList2, "agendaQuestions");
                        questionsAdapter.items = arrayList2;
                        questionsAdapter.notifyDataSetChanged();
                    }
                    // The list scrolls back to the top only while the first tab is selected.
                    if (agendaQuestionsActivity.questions.size() != arrayList.size() && agendaQuestionsActivity.selectedTab == 0) {
                        AgendaQuestionsBinding agendaQuestionsBinding = agendaQuestionsActivity.binding;
                        if (agendaQuestionsBinding == null) {
                            // throwUninitializedPropertyAccessException always throws, and the
                            // throw null after it only tells the compiler that the branch ends
                            // here.
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        ((ListView) agendaQuestionsBinding.questionList).smoothScrollToPosition(0);
                    }
                }
                // Poll the questions again in 20 seconds
                agendaQuestionsActivity.handler.postDelayed(new BannerRunnable(2, agendaQuestionsActivity), 20000L);
                return;
            default:
                AgendaQuestionsActivity agendaQuestionsActivity2 = this.activity;
                agendaQuestionsActivity2.hideProgress();
                AgendaQuestionsBinding agendaQuestionsBinding2 = agendaQuestionsActivity2.binding;
                if (agendaQuestionsBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextInputEditText) agendaQuestionsBinding2.questionInput).setText((CharSequence) null);
                // While the screen is paused no snackbar is shown, but progress has already been
                // hidden and the input field cleared.
                if (!agendaQuestionsActivity2.paused) {
                    String string = agendaQuestionsActivity2.getString(2131951683);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    AgendaQuestionsBinding agendaQuestionsBinding3 = agendaQuestionsActivity2.binding;
                    if (agendaQuestionsBinding3 != null) {
                        UiHelper.showSnackbar(agendaQuestionsActivity2, (CoordinatorLayout) agendaQuestionsBinding3.coordinator, string);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
        }
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onResult(MessengerIpcClient error) {
        switch (this.mode) {
            case 0:
                // In mode 0 failures are silent: no message is shown, but a new poll is posted
                // while the screen is in the foreground (a fetch cancelled by onPause ends here
                // too, and onResume polls again).
                Intrinsics.checkNotNullParameter(error, "error");
                // These checks keep a paused or finishing screen from starting the poll chain
                // again.
                if (!this.activity.paused && !this.activity.isFinishing()) {
                    this.activity.handler.postDelayed(new BannerRunnable(2, this.activity), 20000L);
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(error, "error");
                AgendaQuestionsActivity agendaQuestionsActivity = this.activity;
                agendaQuestionsActivity.hideProgress();
                // A failed send, unlike a failed poll, is reported to the user, and the progress
                // indicator is hidden before the dialog opens.
                UiHelper.showDialog(agendaQuestionsActivity, null, agendaQuestionsActivity.getString(2131951681), null, agendaQuestionsActivity.getString(2131952307), null, null, null, 1013);
                return;
        }
    }
}
