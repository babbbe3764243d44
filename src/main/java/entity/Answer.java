package entity;

import java.io.Serializable;

/**
 * One answer option of a survey question (Answer table).
 */
public final class Answer implements Serializable {
    public int id;
    public int questionId;
    /**
     * The option's text.
     */
    public String answer;
    public int position;
    public String status;
    /**
     * The option takes a free-text addition from the user.
     */
    public boolean canBeAnnotated;

    public final String getText() {
        return this.answer;
    }

    public final boolean getHasExtraField() {
        return this.canBeAnnotated;
    }

    public final boolean getActive() {
        return this.canBeAnnotated;
    }
}
