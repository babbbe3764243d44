/*
 * Writes one UserResponse as JSON under "userConfData" in the encrypted preferences named
 * "config_" plus the credentials' slug, the store UserConfigLoader reads. invoke creates a copy
 * through create and runs it straight away.
 */
package pl.elnobex.mkonferencja.manager;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.Json;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.model.UserResponse;

public final class UserConfigSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UserResponse response;

    public UserConfigSaver(UserResponse response, Continuation continuation) {
        super(2, continuation);
        this.response = response;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        return new UserConfigSaver(response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UserConfigSaver) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MKApp app;
        ResultKt.throwOnFailure(obj);
        app = MKApp.instance;
        EncryptedPrefs prefs = new EncryptedPrefs("config_" + (String) app.getCredentials().slug, false);
        // Encoding uses Json.Default, whereas UserConfigLoader decodes with the repository's own
        // Json instance.
        Json format = Json.Default;
        prefs.putString("userConfData", format.encodeToString(UserResponse.Companion.serializer(), response));
        // The block returns the preferences object rather than Unit.
        return prefs;
    }
}
