/*
 * OkHttp callback shared by a UserService request (code 0) and a WallManager sync (code 1); the
 * constructor used fixes the code. A 2xx reply is passed to the callback with notifyData, after
 * applySyncResponse in the wall case. A network failure goes to the owner's notifyFailure. An
 * error reply goes to ApiManager.handleError with a RetryRequestTask built from the same url,
 * values and callback.
 */
package app.network.callbacks;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.wall.WallManager;

import work.RetryRequestTask;

public final class WallListener implements Callback {

    public final int code;
    public final ApiManager owner;
    public final ResultCallback callback;
    /**
     * These hold Files for code 1 and Strings for code 0; the casts in onResponse rely on the
     * constructor pairing each code with these types.
     */
    public final Object first;
    public final Object second;
    public final String url;

    /**
     * The wall constructor sets code 1 and keeps the two files.
     */
    public WallListener(WallManager wallManager, ResultCallback callback, File first, File second, String url) {
        this.code = 1;
        this.owner = wallManager;
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.url = url;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        int code = this.code;
        ResultCallback resultCallback = this.callback;
        ApiManager apiManager = this.owner;
        switch (code) {
            case 0:
                ((UserService) apiManager).notifyFailure(resultCallback);
                return;
            default:
                ((WallManager) apiManager).notifyFailure(resultCallback);
                return;
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Object second = this.second;
        Object first = this.first;
        boolean success = response.isSuccessful();
        int code = this.code;
        ResultCallback resultCallback = this.callback;
        ApiManager apiManager = this.owner;
        switch (code) {
            case 0:
                UserService userService = (UserService) apiManager;
                userService.getClass();
                JSONObject body = ApiManager.parseBody(response);
                if (success) {
                    userService.notifyData(resultCallback, body);
                    return;
                }
                String firstValue = (String) first;
                String secondValue = (String) second;
                // RetryRequestTask tag 2 takes the url before the two strings.
                RetryRequestTask retryTask = new RetryRequestTask(this, this.url, firstValue, secondValue, resultCallback, 2);
                ApiManager.handleError(response, body, this.callback, retryTask);
                return;
            default:
                WallManager wallManager = (WallManager) apiManager;
                wallManager.getClass();
                JSONObject body2 = ApiManager.parseBody(response);
                if (success) {
                    // The sync response is applied to the manager before the callback sees the
                    // body.
                    WallManager.applySyncResponse(wallManager, body2);
                    wallManager.notifyData(resultCallback, body2);
                    return;
                }
                File file = (File) first;
                File file2 = (File) second;
                // Tag 3 takes the two files before the url, the reverse of tag 2's order.
                RetryRequestTask retryTask2 = new RetryRequestTask(this, file, file2, this.url, resultCallback, 3);
                ApiManager.handleError(response, body2, this.callback, retryTask2);
                return;
        }
    }

    /**
     * The UserService constructor sets code 0 and takes the url before the two strings, unlike the
     * wall constructor.
     */
    public WallListener(UserService userService, ResultCallback callback, String url, String first, String second) {
        this.code = 0;
        this.owner = userService;
        this.callback = callback;
        this.url = url;
        this.first = first;
        this.second = second;
    }
}
