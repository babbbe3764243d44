package app.model;

import java.io.Serializable;

/**
 * A category of news articles (ArticleCategory table of the session store), with its voting
 * window when articles of the category can be voted for.
 */
public final class ArticleCategory implements Serializable {
    public int id;
    public String name;
    public String description;
    /**
     * Description as stored for the list.
     */
    public String descriptionCategory;
    public int position;
    /**
     * 1 when the publication date is shown (the default).
     */
    public int showPublishedDate;
    /**
     * 1 when the articles can be voted for, from voteStartsAt to voteEndsAt (epoch seconds, 0
     * for open), at most voteMax votes per user.
     */
    public int voteable;
    public int voteStartsAt;
    public int voteEndsAt;
    public int voteMax;
    public String groupIds;
    public String status;
    /*
     * The same values under the names the news list reads: showTitle = showPublishedDate (the date
     * line), voteType = voteable, groupNames = groupIds.
     */
    public int showTitle;
    public int voteType;
    public String groupNames;
    /*
     * And under the names the article screen reads: showDate = showPublishedDate, votingEnabled =
     * voteable, voteStart = voteStartsAt, voteEnd = voteEndsAt.
     */
    public int showDate;
    public int votingEnabled;
    public int voteStart;
    public int voteEnd;

    /**
     * Copies the stored values into the fields the news list reads under other names; called once
     * the category is read.
     */
    public final void fillListFields() {
        this.showTitle = this.showPublishedDate;
        this.voteType = this.voteable;
        this.groupNames = this.groupIds;
        this.showDate = this.showPublishedDate;
        this.votingEnabled = this.voteable;
        this.voteStart = this.voteStartsAt;
        this.voteEnd = this.voteEndsAt;
    }
}
