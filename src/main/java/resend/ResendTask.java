package resend;

import app.network.callbacks.ResultCallback;
import pl.elnobex.mkonferencja.manager.QuestionsResponseCallback;

/**
 * Repeats a question request of the agenda item once the session token has been renewed. Kind 7
 * sends the vote for a question again, kind 8 fetches the item's questions again.
 */
public final class ResendTask implements Runnable {
    public final int kind;
    public final QuestionsResponseCallback owner;
    public final int requestCode;
    public final ResultCallback callback;

    public ResendTask(QuestionsResponseCallback owner, int requestCode, ResultCallback callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.requestCode = requestCode;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
                this.owner.owner.sendAgendaItemQuestionVote(this.requestCode, this.callback);
                return;
            default:
                this.owner.owner.fetchAgendaItemQuestions(this.requestCode, this.callback);
                return;
        }
    }
}
