/*
 * OkHttp callback for a UserService request tied to a CurrentUser and a File. A 2xx reply reloads
 * the user with fetchUser, and a network failure goes to notifyFailure. An error reply is passed
 * to ApiManager.handleError with a FileRetryTask built from all of the constructor's values.
 */
package app.network.callbacks;

import model.CurrentUser;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.ApiManager;

public final class FileListener implements Callback {

    public final UserService owner;
    public final ResultCallback callback;
    public final CurrentUser loader;
    public final File file;
    /**
     * flagD and flagE are read only to pass them unchanged to the FileRetryTask.
     */
    public final boolean flagD;
    public final boolean flagE;

    public FileListener(UserService owner, ResultCallback callback, CurrentUser currentUser, File file, boolean flagD, boolean flagE) {
        this.owner = owner;
        this.callback = callback;
        this.loader = currentUser;
        this.file = file;
        this.flagD = flagD;
        this.flagE = flagE;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        this.owner.notifyFailure(this.callback);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        UserService userService = this.owner;
        userService.getClass();
        JSONObject body = ApiManager.parseBody(response);
        if (response.isSuccessful()) {
            // The callback is not told about this reply directly; it hears from the fetchUser call
            // that follows.
            userService.fetchUser(this.callback);
            return;
        }
        FileRetryTask retryTask = new FileRetryTask(this, this.callback, this.loader, this.file, this.flagD, this.flagE);
        ApiManager.handleError(response, body, this.callback, retryTask);
    }
}
