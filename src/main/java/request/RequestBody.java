package request;

/**
 * Request configuration of the application object (MKApp.config), built with its listener.
 */
public final class RequestBody {
    public final ActionListener listener;

    public RequestBody(ActionListener listener) {
        this.listener = listener;
    }
}
