/*
 * Runnable that carries one deferred call chosen by code, so it can be posted to a Handler or
 * given to ApiManager.handleError. Codes 0 and 1 deliver an error to a TokenRefreshTask or a
 * LoginRequest. Code 4 delivers a JSON object to a ResultCallback. Codes 2, 3 and 5, code 6 and
 * every higher code start a request through the owner of the listener or ResponseCallback held in
 * target.
 */
package app.network.callbacks;

import app.callbacks2.ResponseCallback;

import app.screens.LoginRequest;

import data.TokenRefreshTask;

import ipc.MessengerIpcClient;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.manager.product.ProductManager;

import pl.elnobex.mkonferencja.manager.wall.WallManager;

public final class CallbackTask implements Runnable {

    public final int code;

    /**
     * Its type depends on code: it is the receiver for codes 0, 1 and 4, and otherwise the
     * listener or ResponseCallback whose owner makes the request.
     */
    public final Object target;

    public final Object arg;

    public CallbackTask(Object target, int code, Object arg) {
        this.code = code;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int code = this.code;
        Object arg = this.arg;
        Object target = this.target;
        // Each branch casts target and arg for its own code, so a code paired with the wrong
        // objects fails with ClassCastException. The default covers every code above 6 and any
        // negative code.
        switch (code) {
            case 0:
                ((TokenRefreshTask) target).onLoadError((MessengerIpcClient) arg);
                return;
            case 1:
                ((LoginRequest) target).onLoginError((MessengerIpcClient) arg);
                return;
            case 2:
                DataRequestListener dataRequestListener = (DataRequestListener) target;
                ResultCallback resultCallback = (ResultCallback) arg;
                UserService userService = (UserService) dataRequestListener.owner;
                userService.getClass();
                // A fresh empty JSONObject is sent, not the body of the earlier reply.
                userService.sendUserData(new JSONObject(), resultCallback);
                return;
            case 3:
                TagsListener tagsListener = (TagsListener) target;
                ResultCallback resultCallback2 = (ResultCallback) arg;
                tagsListener.owner.fetchUserWithTags(resultCallback2);
                return;
            case 4:
                ((ResultCallback) target).onData((JSONObject) arg);
                return;
            case 5:
                DataRequestListener dataRequestListener2 = (DataRequestListener) target;
                ((UserService) dataRequestListener2.owner).fetchUser((ResultCallback) arg);
                return;
            case 6:
                ResponseCallback responseCallback = (ResponseCallback) target;
                ResultCallback resultCallback3 = (ResultCallback) arg;
                ((ProductManager) responseCallback.owner).fetchIntegratedProducts(resultCallback3);
                return;
            default:
                ResponseCallback responseCallback2 = (ResponseCallback) target;
                ResultCallback resultCallback4 = (ResultCallback) arg;
                ((WallManager) responseCallback2.owner).fetchWall(resultCallback4);
                return;
        }
    }
}
