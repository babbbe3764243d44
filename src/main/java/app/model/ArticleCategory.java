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
}
