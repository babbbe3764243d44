/*
 * Handles taps on a speaker's profile actions, with type choosing which one. Type 0 opens the
 * speaker's gallery. Types 1, 2, 5, 6 and 7 open Facebook, Twitter, LinkedIn, YouTube or
 * Instagram, type 3 starts an email, type 4 dials a phone number, and any other value opens the
 * speaker's own link. The social cases share one rule: a stored value that already looks like an
 * address for the service is opened as is, and anything else is treated as a handle and appended
 * to that service's profile base address.
 */
package app.handlers;

import pl.elnobex.mkonferencja.R;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import model.ConferenceInfo;
import entity.Speaker;
import ui.UiHelper;
import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.activities.GalleryDetailActivity;
import pl.elnobex.mkonferencja.activities.SpeakerActivity;
import pl.elnobex.mkonferencja.manager.AppComponents;
import kotlin.text.StringsKt;

public final class SpeakerSocialClickListener implements View.OnClickListener {

    /**
     * Values 0 to 7 select a fixed action, and anything else means the speaker's generic link.
     */
    public final int type;
    public final Speaker speaker;
    public final SpeakerActivity activity;

    /**
     * Sets the same fields as the other constructor, which takes the same arguments in the
     * opposite order.
     */
    public SpeakerSocialClickListener(Speaker speaker, SpeakerActivity speakerActivity, int i) {
        this.type = i;
        this.speaker = speaker;
        this.activity = speakerActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        SpeakerActivity speakerActivity = this.activity;
        Speaker speaker = this.speaker;
        switch (i) {
            case 0:
                SpeakerActivityCompanion speakerActivityCompanion = SpeakerActivity.Companion;
                Intrinsics.checkNotNullParameter(speakerActivity, "this$0");
                Intrinsics.checkNotNullParameter(speaker, "$speaker");
                // The launcher is applied to the gallery intent before that intent is started.
                SpeakerLauncher speakerLauncher = new SpeakerLauncher(speaker, 1);
                Intent intent = new Intent(speakerActivity, GalleryDetailActivity.class);
                speakerLauncher.invoke(intent);
                speakerActivity.startActivity(intent, null);
                // Uses anim_hold as the exit animation, where the agenda launch in
                // SpeakerLaunchInitializer uses open_exit.
                speakerActivity.overridePendingTransition(R.anim.open_enter, R.anim.anim_hold);
                return;
            case 1:
                SpeakerActivityCompanion speakerActivityCompanion2 = SpeakerActivity.Companion;
                Intrinsics.checkNotNullParameter(speaker, "$speaker");
                Intrinsics.checkNotNullParameter(speakerActivity, "this$0");
                String str = speaker.socialFacebook;
                // A null socialFacebook fails this check with an exception, so a tap with no
                // Facebook value throws.
                Intrinsics.checkNotNullExpressionValue(str, "socialFacebook");
                // The checks run in order: "http", "facebook", "fb.me", "fb.com". The first that
                // passes opens the stored value unchanged. Only when none passes is the value
                // appended to the profile base address.
                if (StringsKt.contains(str, "http", false)) {
                    str = speaker.socialFacebook;
                    Intrinsics.checkNotNull(str);
                } else {
                    String str2 = speaker.socialFacebook;
                    Intrinsics.checkNotNullExpressionValue(str2, "socialFacebook");
                    if (StringsKt.contains(str2, "facebook", false)) {
                        str = speaker.socialFacebook;
                        Intrinsics.checkNotNull(str);
                    } else {
                        String str3 = speaker.socialFacebook;
                        Intrinsics.checkNotNullExpressionValue(str3, "socialFacebook");
                        if (StringsKt.contains(str3, "fb.me", false)) {
                            str = speaker.socialFacebook;
                            Intrinsics.checkNotNull(str);
                        } else {
                            String str4 = speaker.socialFacebook;
                            Intrinsics.checkNotNullExpressionValue(str4, "socialFacebook");
                            if (StringsKt.contains(str4, "fb.com", false)) {
                                str = speaker.socialFacebook;
                                Intrinsics.checkNotNull(str);
                            } else {
                                // All four checks are case-sensitive, so a value written with
                                // capitals, such as one starting with Facebook, matches none of
                                // them and is appended to the base address whole.
                                str = "https://www.facebook.com/" + speaker.socialFacebook;
                            }
                        }
                    }
                }
                // openUrl receives either the unchanged stored value or the built address, with no
                // further checks here.
                UiHelper.openUrl(speakerActivity, str);
                return;
            case 2:
                SpeakerActivityCompanion speakerActivityCompanion3 = SpeakerActivity.Companion;
                Intrinsics.checkNotNullParameter(speaker, "$speaker");
                Intrinsics.checkNotNullParameter(speakerActivity, "this$0");
                String str5 = speaker.socialTwitter;
                Intrinsics.checkNotNullExpressionValue(str5, "socialTwitter");
                // Twitter uses only two checks, "http" and "twitter"; any other value is appended
                // to the Twitter base address.
                if (StringsKt.contains(str5, "http", false)) {
                    str5 = speaker.socialTwitter;
                    Intrinsics.checkNotNull(str5);
                } else {
                    String str6 = speaker.socialTwitter;
                    Intrinsics.checkNotNullExpressionValue(str6, "socialTwitter");
                    if (StringsKt.contains(str6, "twitter", false)) {
                        str5 = speaker.socialTwitter;
                        Intrinsics.checkNotNull(str5);
                    } else {
                        str5 = "https://twitter.com/" + speaker.socialTwitter;
                    }
                }
                UiHelper.openUrl(speakerActivity, str5);
                return;
            case 3:
                SpeakerActivityCompanion speakerActivityCompanion4 = SpeakerActivity.Companion;
                Intrinsics.checkNotNullParameter(speakerActivity, "this$0");
                Intrinsics.checkNotNullParameter(speaker, "$speaker");
                // Passes the conference name from AppComponents to sendEmail together with the
                // speaker's address.
                ConferenceInfo conferenceInfo = AppComponents.getConferenceInfo();
                String email = speaker.socialEmail;
                // Both socialEmail and the conference name must be non-null, or these checks
                // throw.
                Intrinsics.checkNotNullExpressionValue(email, "socialEmail");
                String name = conferenceInfo.name;
                Intrinsics.checkNotNullExpressionValue(name, "name");
                UiHelper.sendEmail(speakerActivity, email, name);
                return;
            case 4:
                SpeakerActivityCompanion speakerActivityCompanion5 = SpeakerActivity.Companion;
                Intrinsics.checkNotNullParameter(speaker, "$speaker");
                Intrinsics.checkNotNullParameter(speakerActivity, "this$0");
                Intent intent2 = new Intent("android.intent.action.VIEW");
                // Builds a tel: URI from the stored number as it is, with no cleanup.
                intent2.setData(Uri.parse("tel:" + speaker.socialPhone));
                try {
                    speakerActivity.startActivity(intent2);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 5:
                SpeakerActivityCompanion speakerActivityCompanion6 = SpeakerActivity.Companion;
                Intrinsics.checkNotNullParameter(speaker, "$speaker");
                Intrinsics.checkNotNullParameter(speakerActivity, "this$0");
                String str8 = speaker.socialLinkedIn;
                Intrinsics.checkNotNullExpressionValue(str8, "socialLinkedIn");
                // Same two-step rule with "http" and "linkedin"; any other value is appended after
                // LinkedIn's in/ path.
                if (StringsKt.contains(str8, "http", false)) {
                    str8 = speaker.socialLinkedIn;
                    Intrinsics.checkNotNull(str8);
                } else {
                    String str9 = speaker.socialLinkedIn;
                    Intrinsics.checkNotNullExpressionValue(str9, "socialLinkedIn");
                    if (StringsKt.contains(str9, "linkedin", false)) {
                        str8 = speaker.socialLinkedIn;
                        Intrinsics.checkNotNull(str8);
                    } else {
                        str8 = "https://www.linkedin.com/in/" + speaker.socialLinkedIn;
                    }
                }
                UiHelper.openUrl(speakerActivity, str8);
                return;
            case 6:
                SpeakerActivityCompanion speakerActivityCompanion7 = SpeakerActivity.Companion;
                Intrinsics.checkNotNullParameter(speaker, "$speaker");
                Intrinsics.checkNotNullParameter(speakerActivity, "this$0");
                String str10 = speaker.socialYouTube;
                Intrinsics.checkNotNullExpressionValue(str10, "socialYouTube");
                // YouTube follows the same pattern, with "youtube" as its second check.
                if (StringsKt.contains(str10, "http", false)) {
                    str10 = speaker.socialYouTube;
                    Intrinsics.checkNotNull(str10);
                } else {
                    String str11 = speaker.socialYouTube;
                    Intrinsics.checkNotNullExpressionValue(str11, "socialYouTube");
                    if (StringsKt.contains(str11, "youtube", false)) {
                        str10 = speaker.socialYouTube;
                        Intrinsics.checkNotNull(str10);
                    } else {
                        str10 = "https://www.youtube.com/" + speaker.socialYouTube;
                    }
                }
                UiHelper.openUrl(speakerActivity, str10);
                return;
            case 7:
                SpeakerActivityCompanion speakerActivityCompanion8 = SpeakerActivity.Companion;
                Intrinsics.checkNotNullParameter(speaker, "$speaker");
                Intrinsics.checkNotNullParameter(speakerActivity, "this$0");
                String str12 = speaker.socialInstagram;
                Intrinsics.checkNotNullExpressionValue(str12, "socialInstagram");
                // Instagram follows the same pattern, with "instagram" as its second check.
                if (StringsKt.contains(str12, "http", false)) {
                    str12 = speaker.socialInstagram;
                    Intrinsics.checkNotNull(str12);
                } else {
                    String str13 = speaker.socialInstagram;
                    Intrinsics.checkNotNullExpressionValue(str13, "socialInstagram");
                    if (StringsKt.contains(str13, "instagram", false)) {
                        str12 = speaker.socialInstagram;
                        Intrinsics.checkNotNull(str12);
                    } else {
                        str12 = "https://www.instagram.com/" + speaker.socialInstagram;
                    }
                }
                UiHelper.openUrl(speakerActivity, str12);
                return;
            default:
                SpeakerActivityCompanion speakerActivityCompanion9 = SpeakerActivity.Companion;
                Intrinsics.checkNotNullParameter(speaker, "$speaker");
                Intrinsics.checkNotNullParameter(speakerActivity, "this$0");
                String str14 = speaker.link;
                // A null link throws here.
                Intrinsics.checkNotNullExpressionValue(str14, "socialLink");
                // Values starting with https also pass this check; anything else gets an http
                // scheme prefix, so a bare host name is opened over plain http.
                if (StringsKt.contains(str14, "http", false)) {
                    str14 = speaker.link;
                    Intrinsics.checkNotNull(str14);
                } else {
                    str14 = "http://" + speaker.link;
                }
                UiHelper.openUrl(speakerActivity, str14);
                return;
        }
    }

    public SpeakerSocialClickListener(SpeakerActivity speakerActivity, Speaker speaker, int i) {
        this.type = i;
        this.activity = speakerActivity;
        this.speaker = speaker;
    }
}
