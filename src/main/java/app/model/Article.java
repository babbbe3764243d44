package app.model;

import java.io.Serializable;

/**
 * A news article (Article table of the session store).
 */
public final class Article implements Serializable {
    public int id;
    public String title;
    /**
     * Lead shown in the list and above the article.
     */
    public String shortDescription;
    /**
     * HTML body.
     */
    public String description;
    public int categoryId;
    public String photo;
    public String video;
    public String videoAlt;
    /**
     * Publication time, epoch seconds.
     */
    public int publishedAt;
    public String status;
    /**
     * Processing state of the video; empty when it can be played.
     */
    public String videoStatus;
}
