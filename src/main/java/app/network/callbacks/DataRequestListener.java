/*
 * OkHttp callback shared by several UserService requests and one ChatRepository request, with code
 * selecting how the reply is handled. Codes 0 to 7 treat the owner as a UserService and the
 * callback as a ResultCallback. Any other code treats them as a ChatRepository and a
 * TokenRefreshTask, and posts the outcome onto the repository's database Handler. Depending on the
 * code, a success path reports success, passes the parsed body on, or chains into
 * fetchUserWithTags. Errors go to notifyError, or to ApiManager.handleError with a CallbackTask
 * that starts another request.
 */
package app.network.callbacks;

import android.content.Intent;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.chat.ChatRepository;

import data.TokenRefreshTask;

import ipc.MessengerIpcClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.CallbackRunnable;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;
import pl.elnobex.mkonferencja.manager.ResultRunnable;
import pl.elnobex.mkonferencja.manager.TaskRunner;

import tasks.CompositeTask;

public final class DataRequestListener implements Callback {

    public final int code;
    public final ApiManager owner;
    /**
     * It is a ResultCallback for codes 0 to 7 and a TokenRefreshTask for any other code.
     */
    public final Object callback;
    // The owner again under the name the token refresh uses (a ChatRepository for those codes).
    public final ApiManager repository;

    public DataRequestListener(ApiManager owner, Object callback, int code) {
        this.code = code;
        this.owner = owner;
        this.repository = owner;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        int code = this.code;
        Object target = this.callback;
        ApiManager apiManager = this.owner;
        // Codes 0 to 4 and code 7 report through notifyFailure. Codes 5 and 6 post a
        // ResultRunnable instead, and only code 5 prints the stack trace.
        switch (code) {
            case 0:
                ((UserService) apiManager).notifyFailure((ResultCallback) target);
                return;
            case 1:
                ((UserService) apiManager).notifyFailure((ResultCallback) target);
                return;
            case 2:
                ((UserService) apiManager).notifyFailure((ResultCallback) target);
                return;
            case 3:
                ((UserService) apiManager).notifyFailure((ResultCallback) target);
                return;
            case 4:
                ((UserService) apiManager).notifyFailure((ResultCallback) target);
                return;
            case 5:
                exception.printStackTrace();
                // The error is a MessengerIpcClient built with 0 and null, so none of the
                // IOException's details are carried into it.
                MessengerIpcClient error = new MessengerIpcClient(0, null);
                Handler handler = ((UserService) apiManager).handler;
                ResultCallback resultCallback = (ResultCallback) target;
                // Posting on the service's handler makes the callback run on that handler's
                // thread; the ResultRunnable tag is 4 here and 5 for code 6.
                handler.post(new ResultRunnable(resultCallback, error, 4));
                return;
            case 6:
                MessengerIpcClient error2 = new MessengerIpcClient(0, null);
                Handler handler2 = ((UserService) apiManager).handler;
                ResultCallback resultCallback2 = (ResultCallback) target;
                handler2.post(new ResultRunnable(resultCallback2, error2, 5));
                return;
            case 7:
                ((UserService) apiManager).notifyFailure((ResultCallback) target);
                return;
            default:
                // The repository flag is cleared on failure as well as on a reply, so it never
                // stays set once this request has ended.
                ChatRepository.dirty = false;
                MessengerIpcClient error3 = new MessengerIpcClient(0, null);
                Handler handler3 = (Handler) ((ChatRepository) apiManager).database;
                TokenRefreshTask imageLoader = (TokenRefreshTask) target;
                // CallbackTask code 0 calls onLoadError on the TokenRefreshTask with this error.
                handler3.post(new CallbackTask(imageLoader, 0, error3));
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        boolean success = response.isSuccessful();
        int code = this.code;
        Object target = this.callback;
        ApiManager apiManager = this.owner;
        switch (code) {
            case 0:
                UserService userService = (UserService) apiManager;
                userService.getClass();
                JSONObject body = ApiManager.parseBody(response);
                if (success) {
                    // A 2xx reply chains into fetchUserWithTags with the same callback, so the
                    // callback hears only the outcome of that second request.
                    userService.fetchUserWithTags((ResultCallback) target);
                    return;
                } else {
                    ResultCallback resultCallback = (ResultCallback) target;
                    // CallbackTask code 2 calls sendUserData with an empty JSONObject and the same
                    // callback.
                    ApiManager.handleError(response, body, resultCallback, new CallbackTask(this, 2, resultCallback));
                    return;
                }
            case 1:
                UserService userService2 = (UserService) apiManager;
                userService2.getClass();
                JSONObject body2 = ApiManager.parseBody(response);
                if (success) {
                    userService2.notifySuccess((ResultCallback) target);
                    return;
                } else {
                    userService2.notifyError((ResultCallback) target, ApiManager.buildError(response, body2));
                    return;
                }
            // Unlike codes 1, 3 and 4, code 2 passes the parsed body to the callback rather than
            // plain success.
            case 2:
                UserService userService3 = (UserService) apiManager;
                userService3.getClass();
                JSONObject body3 = ApiManager.parseBody(response);
                if (success) {
                    userService3.notifyData((ResultCallback) target, body3);
                    return;
                } else {
                    userService3.notifyError((ResultCallback) target, ApiManager.buildError(response, body3));
                    return;
                }
            case 3:
                UserService userService4 = (UserService) apiManager;
                userService4.getClass();
                JSONObject body4 = ApiManager.parseBody(response);
                if (success) {
                    userService4.notifySuccess((ResultCallback) target);
                    return;
                } else {
                    userService4.notifyError((ResultCallback) target, ApiManager.buildError(response, body4));
                    return;
                }
            case 4:
                UserService userService5 = (UserService) apiManager;
                userService5.getClass();
                JSONObject body5 = ApiManager.parseBody(response);
                if (success) {
                    userService5.notifySuccess((ResultCallback) target);
                    return;
                } else {
                    userService5.notifyError((ResultCallback) target, ApiManager.buildError(response, body5));
                    return;
                }
            case 5:
                UserService userService6 = (UserService) apiManager;
                userService6.getClass();
                // Success is not checked here: any HTTP reply, 2xx or not, posts CallbackRunnable
                // 1 for the callback.
                ApiManager.parseBody(response);
                userService6.handler.post(new CallbackRunnable(1, (ResultCallback) target));
                return;
            // A 2xx reply is handled as in code 0, but an error reply goes straight to notifyError
            // and no task is handed to handleError.
            case 6:
                UserService userService8 = (UserService) apiManager;
                JSONObject body8 = ApiManager.parseBody(response);
                if (success) {
                    userService8.fetchUserWithTags((ResultCallback) target);
                    return;
                }
                userService8.notifyError((ResultCallback) target, ApiManager.buildError(response, body8));
                return;
            case 7:
                UserService userService7 = (UserService) apiManager;
                userService7.getClass();
                JSONObject body6 = ApiManager.parseBody(response);
                if (success) {
                    // optJSONObject returns null when "user" is absent or is not an object.
                    JSONObject user = body6.optJSONObject("user");
                    // Only a user with a non-zero id is stored. For {"user":{"id":0}} nothing is
                    // saved, yet the broadcast below is still sent and the callback still receives
                    // that object.
                    if (user != null && user.optInt("id", 0) != 0) {
                        new EncryptedPrefs("global", true).putString("user", user.toString());
                    }
                    LocalBroadcastManager.getInstance(userService7.context).sendBroadcast(new Intent("event-user-new-data"));
                    // CallbackTask code 4 delivers user through onData on the handler's thread,
                    // and user can be null here.
                    userService7.handler.post(new CallbackTask((ResultCallback) target, 4, user));
                    return;
                }
                ResultCallback resultCallback2 = (ResultCallback) target;
                // CallbackTask code 5 calls fetchUser on this listener's owner with the same
                // callback.
                ApiManager.handleError(response, body6, resultCallback2, new CallbackTask(this, 5, resultCallback2));
                return;
            default:
                ChatRepository.dirty = false;
                ChatRepository chatRepository = (ChatRepository) apiManager;
                chatRepository.getClass();
                JSONObject body7 = ApiManager.parseBody(response);
                Object database = chatRepository.database;
                if (success) {
                    ((Handler) database).post(new TaskRunner(this, body7, (TokenRefreshTask) target, 3));
                    return;
                } else {
                    MessengerIpcClient error = ApiManager.buildError(response, body7);
                    ((Handler) database).post(new CompositeTask(this, error, (TokenRefreshTask) target, body7, 4));
                    return;
                }
        }
    }
}
