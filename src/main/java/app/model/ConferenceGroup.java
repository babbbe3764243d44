package app.model;

import java.io.Serializable;

/**
 * A conference group, the organizer's space that an event code selects: its conferences share
 * these colours, splash images, policies and login rules (groups table of the groups database,
 * "conference_group" of the group response).
 */
public final class ConferenceGroup implements Serializable {
    /**
     * Row id in the groups table.
     */
    public long rowId;
    public String guid;
    public String slug;
    public String name;
    public boolean canRegister;
    public int securityMode;
    public int registerType;
    public String privacyPolicy;
    public boolean resetPasswordBySms;
    public String androidVersionRequired;
    public String androidVersionRecommended;
    /**
     * Colours as "#rrggbb" text.
     */
    public String colorPrimary;
    public String colorPrimaryDark;
    public String colorPrimaryText;
    public String colorSecondaryText;
    public String colorAccent;
    /**
     * Time of the last fetch, epoch milliseconds.
     */
    public long lastTimestampGroup;
    /**
     * The guid and the last fetch time under the names ConferenceGroupManager reads them (set when
     * the group is read from the groups table).
     */
    public String id;
    public long loadedAt;
    public String splash480;
    public String splash640;
    public String splash750;
    public String splash1242;
    public String splash1242Tall;
    public String rodoPolicy;
    public String mmRodoPolicy;
    /**
     * Address and label of the terms link.
     */
    public String terms;
    public String termsLabel;
    public int loginIdentifier;

    /*
     * Not stored: the consent settings of the phone verification, the web pages for registered
     * users and guests, the title source of the login screen, and the conference currently
     * chosen in the group. The login form's account type and input are securityMode and
     * loginIdentifier.
     */
    public int status;
    public boolean showConsent;
    public String pageUrl;
    public String guestPageUrl;
    public boolean titleFromConference;
    public Conference conference;
}
