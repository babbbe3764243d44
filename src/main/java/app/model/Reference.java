package app.model;

/**
 * A survey found by the code scanned for it.
 */
public final class Reference {
    public int id;
}
