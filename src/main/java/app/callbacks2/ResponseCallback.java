/*
 * Receives OkHttp results and routes each one to a handler chosen by kind. Kind 0 resumes a
 * suspended coroutine; the other kinds parse the body as JSON and pass it to an application
 * manager, which reports success or failure to a ResultCallback. What payload and owner hold
 * depends on kind, so the constructor and kind must match or the casts fail at callback time.
 * Success is judged by HTTP status alone, and unsuccessful responses go to ApiManager.handleError
 * together with a follow-up task built around the same ResultCallback.
 */
package app.callbacks2;

import app.messaging.TaskRunnable;

import app.network.callbacks.CallbackTask;

import app.network.callbacks.ResultCallback;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CancellableContinuationImpl;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ActivityRepository;
import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.ConferenceSyncManager;
import pl.elnobex.mkonferencja.manager.RegistrationManager;
import pl.elnobex.mkonferencja.manager.product.ProductManager;
import pl.elnobex.mkonferencja.manager.wall.WallManager;


// HTTP callback; kind selects which manager handles the result.
public final class ResponseCallback implements Callback {
    /**
     * Values 0-5 have their own branches; 6 and any other value fall into the WallManager branch.
     */
    public final int kind;
    public final Object payload;
    public final Object owner;

    /**
     * Kinds 1 and 3-6 take a ResultCallback as payload and a manager as owner. Kind 2 swaps them:
     * AppConfig is the payload and the ResultCallback is the owner. Kind 0 takes a CancellableContinuationImpl as payload
     * and an optional IOException as owner.
     */
    public ResponseCallback(Object payload, int i, Object owner) {
        this.kind = i;
        this.payload = payload;
        this.owner = owner;
    }

    @Override // Callback
    public final void onFailure(Call call, IOException e) {
        int i = this.kind;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(call, "call");
                // A cancelled waiter is left alone, and the error is dropped.
                CancellableContinuationImpl waiter = (CancellableContinuationImpl) payload;
                if (!waiter.isCancelled()) {
                    // When a wrapper exception was supplied, the network error becomes its cause,
                    // so the waiter sees the wrapper with the original error underneath; initCause
                    // accepts a cause only once, so a second failure through the same wrapper
                    // throws IllegalStateException.
                    IOException wrapper = (IOException) owner;
                    if (wrapper != null) {
                        wrapper.initCause(e);
                    }
                    if (wrapper == null) {
                        wrapper = e;
                    }
                    waiter.resumeWith(ResultKt.createFailure(wrapper));
                    return;
                }
                return;
            case 1:
                ((ActivityRepository) owner).deliverFailure((ResultCallback) payload);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(call, "call");
                // Only kind 2 logs the stack trace before reporting.
                e.printStackTrace();
                ((AppConfig) payload).deliverFailure((ResultCallback) owner);
                return;
            case 3:
                ((RegistrationManager) owner).deliverFailure((ResultCallback) payload);
                return;
            case 4:
                ((ConferenceSyncManager) owner).deliverFailure((ResultCallback) payload);
                return;
            case 5:
                ((ProductManager) owner).deliverFailure((ResultCallback) payload);
                return;
            default:
                ((WallManager) owner).deliverFailure((ResultCallback) payload);
                return;
        }
    }

    @Override // Callback
    public final void onResponse(Call call, Response response) {
        // Read before dispatch; OkHttp counts only codes 200-299 as successful, and every other
        // code takes the error paths.
        boolean successful = response.isSuccessful();
        int i = this.kind;
        Object owner = this.owner;
        Object payload = this.payload;
        switch (i) {
            case 0:
                ((CancellableContinuationImpl) payload).resumeWith(response);
                return;
            case 1:
                ActivityRepository activityRepository = (ActivityRepository) owner;
                // Throws NullPointerException on a null owner before the body is parsed.
                activityRepository.getClass();
                // The body is parsed for both outcomes because the error handler also receives the
                // JSON.
                JSONObject json = ApiManager.parseJson(response);
                if (successful) {
                    // The repository takes in the JSON before the callback is told, so the
                    // callback runs after the data is applied.
                    ActivityRepository.applyJson(activityRepository, json);
                    activityRepository.deliverResult((ResultCallback) payload, json);
                    return;
                } else {
                    ResultCallback resultCallback = (ResultCallback) payload;
                    // The follow-up task wraps this callback and the ResultCallback; kinds 1, 3
                    // and 4 differ here only in the tag they pass.
                    ApiManager.handleError(response, json, resultCallback, new TaskRunnable(this, 13, resultCallback));
                    return;
                }
            case 2:
                AppConfig appConfig = (AppConfig) payload;
                appConfig.getClass();
                JSONObject json2 = ApiManager.parseJson(response);
                if (successful) {
                    // A missing or non-object config key yields null and leaves the stored config
                    // and parsed state untouched.
                    JSONObject config = json2.optJSONObject("config");
                    if (config != null) {
                        String configData = config.toString();
                        // The raw JSON text is stored under configData and then parsed, so the
                        // stored copy and the parsed fields come from the same object.
                        appConfig.prefs.putString("configData", configData);
                        appConfig.parseConfig(config);
                    }
                    // The refresh time is saved whether or not a config object came back, and
                    // load() runs only after both writes.
                    appConfig.saveLong(System.currentTimeMillis(), "refreshConfig");
                    appConfig.load();
                    appConfig.deliverSuccess((ResultCallback) owner);
                    return;
                }
                ResultCallback resultCallback2 = (ResultCallback) owner;
                // Here the follow-up is built around the AppConfig rather than this callback.
                ApiManager.handleError(response, json2, resultCallback2, new TaskRunnable(appConfig, 26, resultCallback2));
                return;
            case 3:
                RegistrationManager registrationManager = (RegistrationManager) owner;
                registrationManager.getClass();
                JSONObject json3 = ApiManager.parseJson(response);
                if (successful) {
                    registrationManager.deliverResult((ResultCallback) payload, json3);
                    return;
                } else {
                    ResultCallback resultCallback3 = (ResultCallback) payload;
                    ApiManager.handleError(response, json3, resultCallback3, new TaskRunnable(this, 28, resultCallback3));
                    return;
                }
            case 4:
                ConferenceSyncManager conferenceSyncManager = (ConferenceSyncManager) owner;
                conferenceSyncManager.getClass();
                JSONObject json4 = ApiManager.parseJson(response);
                if (successful) {
                    conferenceSyncManager.deliverResult((ResultCallback) payload, json4);
                    return;
                } else {
                    ResultCallback resultCallback4 = (ResultCallback) payload;
                    ApiManager.handleError(response, json4, resultCallback4, new TaskRunnable(this, 29, resultCallback4));
                    return;
                }
            case 5:
                ProductManager productManager = (ProductManager) owner;
                productManager.getClass();
                JSONObject json5 = ApiManager.parseJson(response);
                if (successful) {
                    // As in kind 1, sync data is applied before the result is delivered; the error
                    // path uses CallbackTask instead of TaskRunnable.
                    ProductManager.applySyncData(productManager, json5);
                    productManager.deliverResult((ResultCallback) payload, json5);
                    return;
                } else {
                    ResultCallback resultCallback5 = (ResultCallback) payload;
                    ApiManager.handleError(response, json5, resultCallback5, new CallbackTask(this, 6, resultCallback5));
                    return;
                }
            default:
                WallManager wallManager = (WallManager) owner;
                wallManager.getClass();
                JSONObject json6 = ApiManager.parseJson(response);
                if (successful) {
                    // If the wall data is not accepted, the callback still gets a result but with
                    // null JSON, so receivers must handle null on the success path.
                    if (!WallManager.applySyncResponse(wallManager, json6)) {
                        json6 = null;
                    }
                    wallManager.deliverResult((ResultCallback) payload, json6);
                    return;
                } else {
                    ResultCallback resultCallback6 = (ResultCallback) payload;
                    ApiManager.handleError(response, json6, resultCallback6, new CallbackTask(this, 7, resultCallback6));
                    return;
                }
        }
    }

    /**
     * Stores the manager as owner and the callback as payload, the layout the manager kinds
     * expect; it cannot build kind 0 or kind 2.
     */
    public ResponseCallback(ApiManager apiManager, ResultCallback resultCallback, int i) {
        this.kind = i;
        this.owner = apiManager;
        this.payload = resultCallback;
    }
}
