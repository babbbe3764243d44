package model;

import android.text.TextUtils;

import java.io.Serializable;
import auth.AuthToken;
import pl.elnobex.mkonferencja.MKApp;

/**
 * The logged-in user as stored after login (the user JSON kept by UserService), edited on the
 * profile screen and sent back with updateProfile.
 */
public final class CurrentUser implements Serializable {
    public int id;
    public String nick;
    public String firstName;
    public String lastName;
    /**
     * Job title.
     */
    public String title;
    public String company;
    public String bio;
    public String photo;
    public String contactEmail;
    public String contactPhone;
    public String socialFacebook;
    public String socialTwitter;
    public String socialLinkedin;
    public String socialYouTube;
    public String socialInstagram;
    public String socialXing;
    public String socialEndomondo;
    /**
     * The account is managed by the organizer, and the password must be changed.
     */
    public boolean administratedByMM;
    public boolean changePassword;

    /*
     * Not in the stored user: registration to the conference (guests are not registered) and the
     * entry chosen in the rankings.
     */
    public boolean registered;
    public int selectedId;

    public final String getAvatarUrl() {
        return this.photo;
    }

    /**
     * Job title and company, joined with ", ".
     */
    public final String getSubtitle() {
        boolean hasTitle = !TextUtils.isEmpty(this.title);
        boolean hasCompany = !TextUtils.isEmpty(this.company);
        if (hasTitle && hasCompany) {
            return this.title + ", " + this.company;
        }
        return hasTitle ? this.title : hasCompany ? this.company : "";
    }

    public final int getUserId() {
        return this.id;
    }

    /**
     * First and last name joined by a space, "" when the user has given neither.
     */
    public final String getName() {
        StringBuilder name = new StringBuilder();
        if (firstName != null && !firstName.isEmpty()) {
            name.append(firstName);
        }
        if (lastName != null && !lastName.isEmpty()) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(lastName);
        }
        return name.toString();
    }

    /**
     * The user must set a new password before going on, as changePassword.
     */
    public final boolean getForcePasswordChange() {
        return changePassword;
    }

    /**
     * The signed-in user's access token, from the stored session; null when none is stored.
     */
    public final String getToken() {
        AuthToken session = MKApp.instance.getDatabase().getSession();
        return session != null ? session.accessToken : null;
    }
}
