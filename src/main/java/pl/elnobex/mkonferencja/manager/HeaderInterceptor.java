package pl.elnobex.mkonferencja.manager;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The interceptor ApiManager adds to the client of each API call: it runs the call through
 * ConnectionInterceptor, which reports 503, 504 and timeouts and broadcasts the connection
 * status. The error log call is built without it, so a failing error log is not reported again.
 */
public final class HeaderInterceptor implements Interceptor {
    public final ConnectionInterceptor connection = new ConnectionInterceptor();

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        return this.connection.intercept(chain);
    }
}
