package pl.elnobex.mkonferencja.manager;

import android.content.Context;

import pl.elnobex.mkonferencja.MKApp;

/**
 * Receives a fetched token and forwards it to the server only when the default database holds a
 * user. Otherwise the token is dropped.
 */
public final class RegistrationTokenAction extends o7.j_2 implements n7.c_2 {
    public final Context context;
    public final boolean force;

    @Override
    public final Object c(Object obj) {
        String str = (String) obj;
        l5.b_2.k(str, "token");

        if (MKApp.instance.getDefaultDatabase().getUser() != null) {
            String groupGuid = ConferenceGroupManager.getGroupGuid(true);
            PushMessagingHelper companion = PushMessagingService.Companion;
            Context context = this.context;
            String slug = MKApp.instance.getCredentials().slug;
            String group = MKApp.instance.getCredentials().group;

            companion.getClass();
            PushMessagingHelper.sendTokenToServer(context, str, groupGuid, slug, group, this.force);
        }
        // The same constant is returned whether or not the token was sent.
        return b7.u_2.a;
    }

    public RegistrationTokenAction(Context context, boolean z) {
        super(1);
        this.context = context;
        this.force = z;
    }
}
