package pl.elnobex.mkonferencja.manager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import model.ConferenceModel;
import model.GroupModel;
import pl.elnobex.mkonferencja.MKApp;

/**
 * For a new push token, this clears topic tokens for every known conference and stores the token.
 * If a current user exists, it also sends the token for each group.
 */
public final class RegisterPushTokenCoroutine extends h7.i_2 implements n7.e_2 {
    public final PushMessagingService service;
    public final String token;

    public RegisterPushTokenCoroutine(PushMessagingService service, String token, f7.e_2 cont) {
        super(2, cont);
        this.service = service;
        this.token = token;
    }

    @Override
    public final Object n(Object p1, Object p2) {
        return ((RegisterPushTokenCoroutine) r((y7.y_2) p1, (f7.e_2) p2)).t(b7.u_2.a);
    }

    @Override
    public final f7.e_2 r(Object value, f7.e_2 completion) {
        return new RegisterPushTokenCoroutine(this.service, this.token, completion);
    }

    @Override
    public final Object t(Object $result) {
        t1.o_2.e0($result);

        Iterator conferences = MKApp.instance.getApiManager().getConferences().iterator();
        while (conferences.hasNext()) {
            ConferenceModel conference = (ConferenceModel) conferences.next();
            AppConfig appConfig = new AppConfig(this.service, conference.slug);
            String groupId = conference.groupGuid;
            String slug = conference.slug;
            // Only the language keys of localesByLanguage are passed on, not the locale values.
            Set localeOptions = appConfig.localesByLanguage.keySet();
            PushMessagingHelper.clearTopicTokens(groupId, slug, localeOptions);
        }

        // The group list is read before the token is saved.
        ArrayList myGroups = MKApp.instance.getApiManager().getGroups();
        // Persist the new push token
        new AppPreferences("common", false).putString("GCM_TOKEN", this.token);
        if (MKApp.instance.getDefaultDatabase().getCurrentUser() != null) {
            Iterator groupIterator = myGroups.iterator();

            while (groupIterator.hasNext()) {
                GroupModel group = (GroupModel) groupIterator.next();
                String groupGuid = w7.o_2.j0(group.guid, "-", "");
                // The server upload runs once per group, so a user with no groups triggers no
                // upload.
                PushMessagingHelper.sendTokenToServer(this.service, this.token, groupGuid, null, "", true);
            }
        }

        return b7.u_2.a;
    }
}
