/*
 * Kotlin function object run with a freshly fetched FCM token. If a user exists in the default
 * database, it passes the token, the current group GUID, slug and group, and its force flag to
 * sendTokenToServer. In every case it returns Unit.
 */
package pl.elnobex.mkonferencja.manager;

import android.content.Context;

import pl.elnobex.mkonferencja.MKApp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RegistrationTokenAction extends Lambda implements Function1 {
    public final Context context;
    public final boolean force;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "token");

        // If there is no user in the default database, the token is not sent anywhere.
        if (MKApp.instance.getDefaultDatabase().getUser() != null) {
            String groupGuid = ConferenceGroupManager.getGroupGuid(true);
            PushMessagingHelper companion = PushMessagingService.Companion;
            Context context = this.context;
            String slug = MKApp.instance.getCredentials().slug;
            String group = MKApp.instance.getCredentials().group;

            companion.getClass();
            PushMessagingHelper.sendTokenToServer(context, str, groupGuid, slug, group, this.force);
        }
        return Unit.INSTANCE;
    }

    public RegistrationTokenAction(Context context, boolean z) {
        // Arity 1 matches the single token argument Function1 receives.
        super(1);
        this.context = context;
        this.force = z;
    }
}
