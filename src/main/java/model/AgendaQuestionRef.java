package model;

/**
 * A question asked to an agenda item, as listed by the item's questions screen ("questions" of
 * the agenda item questions response).
 */
public final class AgendaQuestionRef {
    public int id;
    public String question;
    /**
     * Epoch seconds, and the same formatted for display.
     */
    public int createdAt;
    public String createdAtText;
    public int votes;
    /**
     * Moderation state of the question.
     */
    public int status;
    /**
     * Id of the choice made on this question, kept for sorting the list.
     */
    public int selectedId;

    public final String getTitle() {
        return this.question;
    }

    public final String getSubtitle() {
        return this.createdAtText;
    }

    public final int getAnswerCount() {
        return this.votes;
    }

    /**
     * Only questions of type 1 can be voted on.
     */
    public final int getType() {
        return this.status;
    }
}
