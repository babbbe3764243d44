package binding;

import net.HttpRequest;
import okhttp3.Response;

/**
 * Holds a request and a response together; both fields are final.
 */
public final class ResourceBinding {
    public final HttpRequest source;
    public final Response target;

    public ResourceBinding(HttpRequest httpRequest, Response response) {
        this.source = httpRequest;
        this.target = response;
    }
}
