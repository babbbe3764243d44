/*
 * Startup coroutine run from the splash screen. It makes sure an active conference group exists,
 * prepares the API, keeps an install identifier and tracks version changes. When no active group
 * is stored, a group with the fixed guid "5929" is saved to the database and made active. The API
 * and slug are then initialised and the conference is fetched by slug, all in one pass, since the
 * body never suspends.
 */
package app.handlers;

import android.text.TextUtils;

import java.util.UUID;

import app.model.ConferenceGroup;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.activities.SplashActivity;
import pl.elnobex.mkonferencja.manager.EncryptedPrefs;
import pl.elnobex.mkonferencja.manager.GroupDatabaseHelper;
import pl.elnobex.mkonferencja.manager.log.LogManager;

public final class AppInitCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SplashActivity activity;

    public AppInitCoroutine(SplashActivity splashActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((AppInitCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new AppInitCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        if (TextUtils.isEmpty("5929")) {
            throw new AssertionError("GROUP_ID nie może być puste");
        }
        MKApp app = MKApp.instance;
        ConferenceGroup conferenceGroup;
        // conferenceGroup stays null when a group is already active, so setActiveGroup below runs
        // only for the newly saved default group.
        if (app.getApiManager().getActiveGroup() == null) {
            conferenceGroup = new ConferenceGroup();
            conferenceGroup.guid = "5929";
            GroupDatabaseHelper.saveGroup(MKApp.instance.getApiManager().dbHelper, conferenceGroup);
        } else {
            conferenceGroup = null;
        }
        if (conferenceGroup != null) {
            MKApp.instance.getApiManager().setActiveGroup(conferenceGroup.guid);
        }
        MKApp.instance.initApiAndSlug();
        LogManager logger = MKApp.instance.getLogger();
        logger.fetchConference((String) MKApp.instance.getCredentials().slug);
        // A missing or empty "uuid" in publicConfig counts as a first run: a random UUID is stored
        // and an event is logged. Later runs find the value and skip this block.
        String storedUuid = new EncryptedPrefs("publicConfig", false).getString("uuid", "");
        if (storedUuid == null || storedUuid.length() == 0) {
            EncryptedPrefs encryptedPrefs = new EncryptedPrefs("publicConfig", false);
            String uuid = UUID.randomUUID().toString();
            encryptedPrefs.putString("uuid", uuid);
            MKApp.instance.getLogger().logEvent(0, 1, 0, 0);
        }
        EncryptedPrefs versionPrefs = new EncryptedPrefs("publicConfig", false);
        // The contains check keeps a fresh install from counting as an upgrade. The event is
        // logged only when a stored versionCode exists and is below 2278: a stored 2270 logs,
        // while a stored 2278 or no entry does not.
        if (versionPrefs.getPreferences().contains("versionCode") && versionPrefs.getInt("versionCode", 2278) < 2278) {
            MKApp.instance.getLogger().logEvent(0, 2, 0, 0);
        }
        // The value is rewritten on every start, so the next start compares against it.
        versionPrefs.putInt("versionCode", 2278);
        return Unit.INSTANCE;
    }
}
