package session;

/**
 * The session a push message is handled in: the conference it belongs to and whether that
 * conference is the one open in the app.
 */
public final class SessionStore {
    public final String slug;
    public final boolean current;

    public SessionStore(String slug, boolean current) {
        this.slug = slug;
        this.current = current;
    }
}
