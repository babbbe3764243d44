package auth;

/**
 * The user's API session: the access token sent as the Bearer credential and the refresh token
 * that renews it (the login_check answer's token and refresh_token).
 */
public final class AuthToken {
    public String accessToken;
    public String refreshToken;
    /*
     * The same pair of strings as the registration form's country list uses it: a country code
     * and the country's display name.
     */
    public String code;
    public String displayName;

    /**
     * The access token, sent with requests that act for the signed-in user.
     */
    public final String getToken() {
        return accessToken;
    }
}
