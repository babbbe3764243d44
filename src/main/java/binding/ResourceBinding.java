/*
 * Pairs an OkHttp Request with a Response, held in final fields.
 */
package binding;

import okhttp3.Request;
import okhttp3.Response;

public final class ResourceBinding {
    public final Request source;
    public final Response target;

    public ResourceBinding(Request httpRequest, Response response) {
        this.source = httpRequest;
        this.target = response;
    }
}
