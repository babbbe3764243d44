/*
 * Coroutine body run with a new push token. For each conference it clears the topic tokens of that
 * conference's group, slug and locale set. It then stores the token under GCM_TOKEN and, only when
 * a current user exists, sends it to the server once per group from ApiManager.getGroups.
 */
package pl.elnobex.mkonferencja.manager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import app.model.Conference;
import app.model.ConferenceGroup;
import pl.elnobex.mkonferencja.MKApp;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class RegisterPushTokenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PushMessagingService service;
    public final String token;

    public RegisterPushTokenCoroutine(PushMessagingService service, String token, Continuation cont) {
        super(2, cont);
        this.service = service;
        this.token = token;
    }

    public RegisterPushTokenCoroutine(PushMessagingService service, String token) {
        this(service, token, null);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((RegisterPushTokenCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RegisterPushTokenCoroutine(this.service, this.token, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // The body has no suspension point, so this check runs once on entry.
        ResultKt.throwOnFailure($result);

        Iterator conferences = MKApp.instance.getApiManager().getConferences().iterator();
        while (conferences.hasNext()) {
            Conference conference = (Conference) conferences.next();
            // AppConfig is built per conference slug only to read the language keys of its
            // localesByLanguage map.
            AppConfig appConfig = new AppConfig(this.service, conference.slug);
            String groupId = conference.groupGuid;
            String slug = conference.slug;
            Set localeOptions = appConfig.localesByLanguage.keySet();
            PushMessagingHelper.clearTopicTokens(groupId, slug, localeOptions);
        }

        // The groups are read before the token is saved; the list is used only if a current user
        // exists.
        ArrayList myGroups = MKApp.instance.getApiManager().getGroups();
        // Persist the new push token
        new EncryptedPrefs("common", false).putString("GCM_TOKEN", this.token);
        // The token is saved whether or not a user is signed in, but is sent to the server only
        // when getCurrentUser() is not null.
        if (MKApp.instance.getDefaultDatabase().getCurrentUser() != null) {
            Iterator groupIterator = myGroups.iterator();

            while (groupIterator.hasNext()) {
                ConferenceGroup group = (ConferenceGroup) groupIterator.next();
                // Hyphens are removed case-sensitively, so a GUID "ab-cd-12" is sent as "abcd12".
                String groupGuid = StringsKt.replace(group.guid, "-", "", false);
                PushMessagingHelper.sendTokenToServer(this.service, this.token, groupGuid, null, "", true);
            }
        }

        return Unit.INSTANCE;
    }
}
