package updates;

/**
 * Marks a binder whose output is refreshed when the data it titles is updated.
 */
public interface UpdateCallback {
}
