package session;

import app.network.callbacks.UserService;

/**
 * What the signed-in user is allowed to do in the current session.
 */
public final class SessionState {

    /**
     * Photos may be uploaded to the gallery by a signed-in administrator.
     */
    public static boolean hasUploadAccess() {
        return UserService.isLoggedIn() && UserService.isAdmin();
    }
}
