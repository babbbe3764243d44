package entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A survey or quiz (Survey table of the session store), with its questions once loaded.
 */
public final class Survey implements Serializable {
    public int id;
    public String name;
    public String description;
    /**
     * Open from startTs to endTs, epoch seconds.
     */
    public int startTs;
    public int endTs;
    public int position;
    public int inList;
    public int isQuiz;
    public int published;
    public int shuffleQuestions;
    public int shuffleAnswers;
    public String status;
    public String tag;
    public int agendaItemId;
    public String photo;
    public int surveyCategoryId;
    public ArrayList<Question> questions;
    /**
     * Texts shown under the title; not sent by the sync.
     */
    public String subtitle;
    public String note;
    /**
     * Access rule of the survey (1: open to everyone) and whether the user has started it, as
     * the survey screen loads them.
     */
    public int accessType;
    public int started;
    /*
     * The same values under the names the survey list reads: surveyId = id, title = name.
     */
    public int surveyId;
    public String title;

    public final String getTitle() {
        return this.name;
    }

    public final String getImage() {
        return this.photo;
    }

    public final int getDateFrom() {
        return this.startTs;
    }

    public final int getDateTo() {
        return this.endTs;
    }

    public final long getStartTime() {
        return this.startTs;
    }

    public final long getEndTime() {
        return this.endTs;
    }

    /**
     * Copies the stored values into the fields the survey list reads under other names; called
     * once the survey is read.
     */
    public final void fillListFields() {
        this.surveyId = this.id;
        this.title = this.name;
    }
}
