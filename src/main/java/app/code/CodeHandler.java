package app.code;

/**
 * Hands a scanned or typed code to its listener (on the main thread, through TaskRunnable).
 */
public final class CodeHandler {
    public final Listener listener;

    public CodeHandler(Listener listener) {
        this.listener = listener;
    }

    /**
     * Receives the code.
     */
    public interface Listener {
        void onCodeValue(String code);
    }
}
