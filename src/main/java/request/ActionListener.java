package request;

/**
 * Listener held by MKApp's request configuration; it has no behaviour of its own.
 */
public final class ActionListener {
}
