package app.model;

import java.io.Serializable;

/**
 * One conference (event) of a conference group ("conferences" of the group response, conferences
 * table of the groups database), and the conference the app has opened.
 */
public final class Conference implements Serializable {
    public String slug;
    /**
     * Guid of the group the conference belongs to.
     */
    public String groupGuid;
    public String name;
    /**
     * Dates as the server formats them.
     */
    public String startDate;
    public String endDate;
    public String photo;
    public String city;
    /**
     * Login rules: how users sign in, whether they may register and how, which identifier they
     * log in with, and whether the conference asks for a shared access code.
     */
    public int securityMode;
    public boolean canRegister;
    public int registerType;
    public int loginIdentifier;
    public boolean securedByCode;
    /**
     * Address and label of the terms link.
     */
    public String terms;
    public String termsLabel;
    /**
     * Splash images by screen width.
     */
    public String splash480;
    public String splash640;
    public String splash750;
    public String splash1242;
    public String splash1242Tall;
    /**
     * Agreement shown before the conference opens: its text, the labels of its two buttons, and
     * "true" when it is for information only (no reject button).
     */
    public String agreementText;
    public String agreementAcceptButton;
    public String agreementCancelButton;
    public String agreementInformationOnly;
    /**
     * Mode the conference was opened in; kept with the active conference.
     */
    public int mode;

    /*
     * Not stored: the conference's state as the server reports it when it is opened, the
     * consent settings of the phone verification, the event switcher setting, the privacy
     * policy, and the title source of the login screen. The login form's account type and
     * input are securityMode and loginIdentifier.
     */
    public int status;
    public boolean showConsent;
    public int eventSwitcher;
    public String privacyPolicy;
    public String privacyPolicyUrl;
    public boolean titleFromConference;

    public final String getTitle() {
        return this.name;
    }

    public final int getLoginRequired() {
        return this.securityMode;
    }

    public final boolean getRequiresAccessCode() {
        return this.securedByCode;
    }

    public final String getAgreementContent() {
        return this.agreementText;
    }

    public final String getAgreementReadOnly() {
        return this.agreementInformationOnly;
    }

    public final String getAgreementAcceptLabel() {
        return this.agreementAcceptButton;
    }

    public final String getAgreementRejectLabel() {
        return this.agreementCancelButton;
    }
}
