package tasks;

import app.network.callbacks.ApiResponseListener;
import app.network.callbacks.ResultCallback;
import app.network.callbacks.UserService;

import data.TokenRefreshTask;

import ipc.MessengerIpcClient;

/**
 * Work posted after a failed request; kind says which. 4: the token refresh failed, so the request
 * that waited for it gets the error (first) instead. 5 and 6: the session token has been renewed,
 * so the security-code check is sent again with the same code (first) and guid or type (second)
 * to the same callback (third): 5 for the event's guid, 6 for a code type.
 */
public final class CompositeTask implements Runnable {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public CompositeTask(Object owner, Object first, Object second, Object third, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                ((TokenRefreshTask) this.second).onLoadError((MessengerIpcClient) this.first);
                return;
            case 5: {
                UserService userService = ((ApiResponseListener) this.owner).owner;
                userService.checkSecurityCode((String) this.first, (String) this.second, (ResultCallback) this.third);
                return;
            }
            default: {
                UserService userService = ((ApiResponseListener) this.owner).owner;
                userService.checkSecurityCodeFor((String) this.first, (String) this.second, (ResultCallback) this.third);
                return;
            }
        }
    }
}
