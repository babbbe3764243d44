/*
 * OkHttp callback for the token request of a login. A 2xx reply stores the access and refresh
 * tokens. It then either completes the login with submitLogin, or first loads the user through
 * fetchUserWithTags with an AuthCallback. A network failure or an error reply ends in
 * LoginRequest.onLoginError.
 */
package app.network.callbacks;

import app.chat.ChatRepository;

import app.screens.LoginRequest;

import auth.AuthToken;

import ipc.MessengerIpcClient;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.ApiManager;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;

public final class TokenListener implements Callback {

    public final UserService owner;
    public final LoginRequest callback;
    public final boolean remember;
    public final String savedToken;

    public TokenListener(UserService owner, LoginRequest callback, boolean remember, String savedToken) {
        this.owner = owner;
        this.callback = callback;
        this.remember = remember;
        this.savedToken = savedToken;
    }

    @Override
    public final void onFailure(Call call, IOException exception) {
        MessengerIpcClient error = new MessengerIpcClient(0, null);
        // The error reaches onLoginError through CallbackTask code 1 on the service's handler,
        // whereas an error reply below calls onLoginError directly from this callback.
        this.owner.handler.post(new CallbackTask(this.callback, 1, error));
    }

    @Override
    public final void onResponse(Call call, Response response) {
        UserService userService = this.owner;
        userService.getClass();
        JSONObject body = ApiManager.parseBody(response);
        boolean success = response.isSuccessful();
        LoginRequest loginRequest = this.callback;
        if (success) {
            response.toString();
            AuthToken authToken = new AuthToken();
            try {
                // getString throws JSONException when a key is missing. For example, with "token"
                // but no "refresh_token", accessToken is set, nothing is written to prefs,
                // cachedSession is left unchanged, and the half-filled token still goes on below.
                authToken.accessToken = body.getString("token");
                authToken.refreshToken = body.getString("refresh_token");
                MKApp.Companion.getClass();
                MKApp app = MKApp.instance;
                Intrinsics.checkNotNull(app);
                EncryptedPrefs prefs = (EncryptedPrefs) app.getDefaultDatabase().prefs;
                prefs.putString("accessToken", authToken.accessToken);
                prefs.putString("refreshToken", authToken.refreshToken);
                ChatRepository.cachedSession = authToken;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // submitLogin runs at once when remember is set or there is no saved token. Otherwise
            // the user is fetched first, and AuthCallback code 0 decides what to do from that
            // reply.
            if (this.remember || this.savedToken == null) {
                loginRequest.submitLogin(authToken);
                return;
            } else {
                userService.fetchUserWithTags(new AuthCallback(this, 0, authToken));
                return;
            }
        }
        loginRequest.onLoginError(ApiManager.buildError(response, body));
    }
}
