package app.listeners;

/**
 * Listener of an IPC response; it declares no methods.
 */
public interface ResponseListener {
}
