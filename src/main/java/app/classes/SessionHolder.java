package app.classes;

/* Holds the chat repository whose session a delayed task ends. */
public final class SessionHolder {
    public Object source;
}
