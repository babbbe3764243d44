package entity;

import java.io.Serializable;

import app.model.AgendaFilter;

/**
 * A push topic the user can subscribe to (NotificationTag table of the session store). Its id,
 * name and selected are AgendaFilter's, so that the admin push form's check list, which reads its
 * rows as AgendaFilter, shows it under its name.
 */
public final class NotificationTag extends AgendaFilter implements Serializable {
    public String description;
    /**
     * Part of the push topic name.
     */
    public String slug;
    public String status;
    /**
     * The user receives pushes of this topic.
     */
    public boolean subscribed;
    /*
     * The same values under the names the topic switches read: title = name, body = description,
     * enabled = subscribed.
     */
    public String title;
    public String body;
    public boolean enabled;
    /**
     * The slug under the name the push settings screen builds the topic from.
     */
    public String tag;

    public NotificationTag(int id, String name, String description, String slug, String status, boolean subscribed) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.slug = slug;
        this.status = status;
        this.subscribed = subscribed;
        this.title = name;
        this.body = description;
        this.enabled = subscribed;
        this.tag = slug;
        this.label = name;
    }

    /**
     * Key of the topic (its slug).
     */
    public final String getKey() {
        return this.slug;
    }
}
