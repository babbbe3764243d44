package model;

import android.text.TextUtils;

import app.model.Contact;

/**
 * A participant of the conference (Participant table of the session store): name, job, company,
 * public profile links and gamification points.
 */
public class Contact2 extends Contact {
    public String nick;
    public String firstName;
    public String lastName;
    /**
     * Job title.
     */
    public String title;
    public String company;
    public String bio;
    public String contactEmail;
    public String contactPhone;
    public String socialFacebook;
    public String socialTwitter;
    public String socialGoogle;
    public String socialLinkedin;
    public String socialYouTube;
    public String socialInstagram;
    public String socialXing;
    public String socialEndomondo;
    public String link;
    public String vatId;
    /**
     * 1 when the profile is public; others are removed locally.
     */
    public int isPublic;
    /**
     * isPublic under the name the participant sync tests it by (0 = hidden, removed locally).
     */
    public int visibility;
    public int gamificationPoints;
    public int checkedIn;
    /**
     * Group ids, each as "#id,".
     */
    public String usersGroup;
    public String hotelMatchGroups;
    /**
     * Counts shown in the rankings.
     */
    public int locationCount;
    public int voteCount;
    /**
     * Left out of the lists it is shown in.
     */
    public boolean hidden;
    /*
     * The photo and the job title under the names the lists read: avatar, avatarUrl and photoUrl
     * = photo (imageUrl, the same, is the contact's), jobTitle = title.
     */
    public String avatar;
    public String avatarUrl;
    public String photoUrl;
    public String jobTitle;

    /**
     * First and last name, or the nick when both are empty.
     */
    public final String getFullName() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(this.firstName)) {
            sb.append(this.firstName);
        }
        if (!TextUtils.isEmpty(this.lastName)) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(this.lastName);
        }
        if (sb.length() == 0 && this.nick != null) {
            return this.nick;
        }
        return sb.toString();
    }

    public final String getName() {
        return getFullName();
    }

    public final String fullName() {
        return getFullName();
    }

    @Override
    public String getDisplayName() {
        return getFullName();
    }

    public final String companyName() {
        return this.company;
    }

    /**
     * The row title the participant lists read: the full name (the job title is the field title,
     * shown in the subtitle).
     */
    public String getTitle() {
        return getFullName();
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

    @Override
    public final String subtitle() {
        return getSubtitle();
    }

    /**
     * The line under the name in participant rows: the title and company, as getSubtitle.
     */
    public final String roleDescription() {
        return getSubtitle();
    }

    /**
     * The photo address, as getPhotoUrl, under the name participant rows read.
     */
    public final String getPictureUrl() {
        return this.photo;
    }

    /**
     * The photo address, under the name the meeting form's header reads.
     */
    public final String getProfileImageUrl() {
        return this.photo;
    }

    public final String getPhotoUrl() {
        return this.photo;
    }

    @Override
    public final String getNip() {
        return this.vatId;
    }

    @Override
    public final String getWebsite() {
        return this.link;
    }

    @Override
    public final String getFacebook() {
        return this.socialFacebook;
    }

    @Override
    public final String getTwitter() {
        return this.socialTwitter;
    }

    @Override
    public final String getLinkedIn() {
        return this.socialLinkedin;
    }

    @Override
    public final String getYoutube() {
        return this.socialYouTube;
    }

    @Override
    public final String getInstagram() {
        return this.socialInstagram;
    }

    @Override
    public final String getXing() {
        return this.socialXing;
    }

    @Override
    public final String getEndomondo() {
        return this.socialEndomondo;
    }

    @Override
    public void fillListFields() {
        super.fillListFields();
        // The meeting form's header reads the name and the line under it from these fields.
        this.name = getFullName();
        this.subtitle = getSubtitle();
        this.avatar = this.photo;
        this.avatarUrl = this.photo;
        this.photoUrl = this.photo;
        this.jobTitle = this.title;
        this.visibility = this.isPublic;
    }
}
