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
    /*
     * The same values under the names the news list reads: imageUrl = photo, subtitle =
     * shortDescription, timestamp = publishedAt.
     */
    public String imageUrl;
    public String subtitle;
    public int timestamp;
    /*
     * And under the names the article screen reads: date = publishedAt, lead = shortDescription,
     * content = description, videoUrl = video.
     */
    public int date;
    public String lead;
    public String content;
    public String videoUrl;
    /**
     * The web page of an entry of an RSS feed (RssFeedCallback), which a tap opens.
     */
    public String link;

    /**
     * Copies the stored values into the fields the news list reads under other names; called once
     * the article is read.
     */
    public final void fillListFields() {
        this.imageUrl = this.photo;
        this.subtitle = this.shortDescription;
        this.timestamp = this.publishedAt;
        this.date = this.publishedAt;
        this.lead = this.shortDescription;
        this.content = this.description;
        this.videoUrl = this.video;
    }

    /**
     * The key of the article's category, its categoryId.
     */
    public final int getCategoryKey() {
        return categoryId;
    }
}
