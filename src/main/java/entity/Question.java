package entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A question of a survey (Question table of the session store), with its answer options once
 * loaded.
 */
public final class Question implements Serializable {
    public int id;
    public int surveyId;
    public String question;
    public int questionType;
    public int position;
    /**
     * Scale of a scale question; the step is at least 1.
     */
    public int scaleFrom;
    public int scaleTo;
    public int scaleStep;
    public boolean isRequired;
    /**
     * Number of options to choose in a multiple-choice question.
     */
    public int minAnswers;
    public int maxAnswers;
    public String photo;
    public String status;
    public ArrayList<Answer> answers;

    public final String getText() {
        return this.question;
    }

    public final int getType() {
        return this.questionType;
    }

    public final String getImage() {
        return this.photo;
    }

    public final boolean getRequired() {
        return this.isRequired;
    }

    public final int getMinSelections() {
        return this.minAnswers;
    }

    public final int getMaxSelections() {
        return this.maxAnswers;
    }

    public final int getRangeStart() {
        return this.scaleFrom;
    }

    public final int getRangeEnd() {
        return this.scaleTo;
    }

    public final int getRangeStep() {
        return this.scaleStep;
    }
}
