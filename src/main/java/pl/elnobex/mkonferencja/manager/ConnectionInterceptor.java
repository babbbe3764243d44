/*
 * OkHttp interceptor that tracks connectivity for every call passing through it. An answered
 * request clears the shared ApiManager counter and flag, reports 503 and 504 replies through
 * ApiManager.reportConnectionError, and broadcasts EVENT_CONNECTION with status true. A failed
 * call reports a timeout as code 408. It then counts the failure unless the call was cancelled. On
 * the second counted failure in a row, it broadcasts status false once and schedules the
 * connection job. The original exception is then rethrown to the caller.
 */
package pl.elnobex.mkonferencja.manager;

import android.content.Intent;

import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.MKApp;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class ConnectionInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) {
        Request httpRequest = chain.request();
        Exception error;
        try {
            Response response = chain.proceed(httpRequest);
            // An answered request resets the shared failure counter and offline flag.
            ApiManager.requestCount = 0;
            ApiManager.offlineNotified = false;
            int code = response.code();
            // Gateway errors still count as answers for the counter, but are also reported with
            // the URL, the numeric code as a string and the status message.
            if (code == 503 || code == 504) {
                HttpUrl requestUrl = (HttpUrl) httpRequest.url();
                URL url;
                try {
                    url = new URL(requestUrl.toString());
                } catch (MalformedURLException e) {
                    throw new RuntimeException(e);
                }
                String urlText = url.toString();
                String message = response.message();
                JSONObject details = new JSONObject();
                try {
                    details.put("url", urlText);
                    details.put("code", "" + code);
                    details.put("message", message);
                } catch (Exception unused) {
                }
                ApiManager.reportConnectionError(details);
            }
            Intent intent = new Intent("EVENT_CONNECTION");
            intent.putExtra("status", true);
            MKApp app = MKApp.instance;
            LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
            return response;
        } catch (Exception e) {
            error = e;
        }
        // A timeout never produced a response, so it is reported with a made-up 408 code and an
        // empty message, then falls through to the failure counting.
        if (error instanceof SocketTimeoutException) {
            HttpUrl requestUrl = (HttpUrl) httpRequest.url();
            URL url;
            try {
                url = new URL(requestUrl.toString());
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }
            String urlText = url.toString();
            JSONObject details = new JSONObject();
            try {
                details.put("url", urlText);
                details.put("code", "408");
                details.put("message", "");
            } catch (Exception unused) {
            }
            ApiManager.reportConnectionError(details);
        }
        // Cancelled calls do not count as connection failures.
        String message = error.getMessage();
        if (!(message == null || !message.contains("Canceled"))) {
            throw sneakyThrow(error);
        }
        // Counts failures since the last answered request. The first failure makes it 1 and
        // triggers nothing. A second one before any answer makes it 2 and starts the offline
        // handling.
        ApiManager.requestCount++;
        // The offline broadcast and connection job fire once, until an answered request clears the
        // flag.
        if (ApiManager.requestCount > 1 && !ApiManager.offlineNotified) {
            ApiManager.offlineNotified = true;
            Intent intent = new Intent("EVENT_CONNECTION");
            intent.putExtra("status", false);
            MKApp app = MKApp.instance;
            LocalBroadcastManager.getInstance(app).sendBroadcast(intent);
            MKApp app2 = MKApp.instance;
            app2.scheduleConnectionJob();
        }
        // Rethrows the same exception, so the call still fails for its caller exactly as it would
        // without the interceptor.
        throw sneakyThrow(error);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type variable is unchecked and erased, so the throwable leaves
        // unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
