package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ui.UiHelper;
import pl.elnobex.mkonferencja.activities.ProfileActivity;
import model.Contact2;
import kotlin.text.StringsKt;

public final class ProfileLinkClickListener implements View.OnClickListener {
    // Selects which of the participant's links or contact actions the click opens
    public final int actionId;
    /**
     * Its fields are read on each click, so a tap uses their values at that moment.
     */
    public final Contact2 participant;
    public final ProfileActivity activity;

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        ProfileActivity activity = this.activity;
        Contact2 participant = this.participant;
        switch (i) {
            case 0:
                String link = participant.socialFacebook;
                // The stored value is used unchanged whenever any StringsKt.contains test returns true. The
                // Facebook base URL is prefixed only when all four tests return false.
                String url = !StringsKt.contains(link, "http", false) ? !StringsKt.contains(participant.socialFacebook, "facebook", false) ? !StringsKt.contains(participant.socialFacebook, "fb.me", false) ? !StringsKt.contains(participant.socialFacebook, "fb.com", false) ? "https://www.facebook.com/" + participant.socialFacebook : participant.socialFacebook : participant.socialFacebook : participant.socialFacebook : participant.socialFacebook;
                UiHelper.openUrl(activity, url);
                return;
            case 1:
                String link2 = participant.socialTwitter;
                String url2 = !StringsKt.contains(link2, "http", false) ? !StringsKt.contains(participant.socialTwitter, "twitter", false) ? "https://twitter.com/" + participant.socialTwitter : participant.socialTwitter : participant.socialTwitter;
                UiHelper.openUrl(activity, url2);
                return;
            case 2:
                String email = participant.contactEmail;
                UiHelper.sendEmail(activity, email, "");
                return;
            case 3:
                Intent intent = new Intent("android.intent.action.VIEW");
                // The stored number is appended as is, spaces and dashes included, and a null
                // phone gives "tel:null".
                intent.setData(Uri.parse("tel:" + participant.phone));
                try {
                    activity.startActivity(intent);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 4:
                String link3 = participant.socialLinkedin;
                String url3 = !StringsKt.contains(link3, "http", false) ? !StringsKt.contains(participant.socialLinkedin, "linkedin", false) ? "https://www.linkedin.com/in/" + participant.socialLinkedin : participant.socialLinkedin : participant.socialLinkedin;
                UiHelper.openUrl(activity, url3);
                return;
            case 5:
                String link4 = participant.socialYouTube;
                String url4 = !StringsKt.contains(link4, "http", false) ? !StringsKt.contains(participant.socialYouTube, "youtube", false) ? "https://www.youtube.com/" + participant.socialYouTube : participant.socialYouTube : participant.socialYouTube;
                UiHelper.openUrl(activity, url4);
                return;
            case 6:
                String link5 = participant.socialInstagram;
                String url5 = !StringsKt.contains(link5, "http", false) ? !StringsKt.contains(participant.socialInstagram, "instagram", false) ? "https://www.instagram.com/" + participant.socialInstagram : participant.socialInstagram : participant.socialInstagram;
                UiHelper.openUrl(activity, url5);
                return;
            case 7:
                String link6 = participant.link;
                String url6 = StringsKt.contains(link6, "http", false) ? participant.link : "http://" + participant.link;
                UiHelper.openUrl(activity, url6);
                return;
            case 8:
                String link7 = participant.socialXing;
                String url7 = StringsKt.contains(link7, "http", false) ? participant.socialXing : "https://www.xing.com/profile/" + participant.socialXing;
                UiHelper.openUrl(activity, url7);
                return;
            default:
                String link8 = participant.socialEndomondo;
                // Reached for every id other than 0 to 8.
                String url8 = StringsKt.contains(link8, "http", false) ? participant.socialEndomondo : "https://www.endomondo.com/profile/" + participant.socialEndomondo;
                UiHelper.openUrl(activity, url8);
                return;
        }
    }

    public ProfileLinkClickListener(Contact2 contact2, ProfileActivity profileActivity, int i) {
        this.actionId = i;
        this.participant = contact2;
        this.activity = profileActivity;
    }

    /**
     * This fixes actionId to 2, the email branch.
     */
    public ProfileLinkClickListener(ProfileActivity profileActivity, Contact2 contact2) {
        this.actionId = 2;
        this.activity = profileActivity;
        this.participant = contact2;
    }

    /**
     * For the profile screen, which holds its contact as the base type: the contacts it shows are
     * participants (Contact2) or business cards, which are Contact2 too.
     */
    public ProfileLinkClickListener(app.model.Contact contact, ProfileActivity profileActivity, int i) {
        // The cast throws ClassCastException for any Contact that is not a Contact2.
        this((Contact2) contact, profileActivity, i);
    }

    public ProfileLinkClickListener(ProfileActivity profileActivity, app.model.Contact contact) {
        this(profileActivity, (Contact2) contact);
    }
}
