package handlers;

import app.network.callbacks.ResultCallback;

import ipc.MessengerIpcClient;

import model.AgendaQuestionRef;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.AgendaQuestionsActivity;

import ui.UiHelper;

/**
 * Reply to a moderator's status change of a question (kind 0): the progress closes; on success
 * the question takes the new status and the list is redrawn, on failure the error is shown.
 */
public final class QuestionStatusCallback implements ResultCallback {
    public final AgendaQuestionsActivity activity;
    public final AgendaQuestionRef question;
    public final int status;
    public final int kind;

    public QuestionStatusCallback(AgendaQuestionsActivity activity, AgendaQuestionRef question, int status, int kind) {
        this.activity = activity;
        this.question = question;
        this.status = status;
        this.kind = kind;
    }

    @Override
    public final void onResult(MessengerIpcClient error) {
        this.activity.hideProgress();
        UiHelper.showMessage(this.activity, this.activity.getString(error != null && error.kind == 0
                ? R.string.error_no_connection : R.string.error_server));
    }

    @Override
    public final void onData(Object data) {
        this.activity.hideProgress();
        this.question.status = this.status;
        this.activity.refreshList();
    }
}
