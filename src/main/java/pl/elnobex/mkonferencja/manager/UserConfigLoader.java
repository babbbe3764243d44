/*
 * Reads the saved user configuration of the current conference as a suspendable block and puts it
 * into a holder the caller supplies. The data is a JSON string under "userConfData" in encrypted
 * preferences named "config_" plus the credentials' slug, the same place UserConfigSaver writes.
 * It is decoded with the repository's Json instance, and a missing or empty string gives a new
 * UserResponse(3, null, null). invoke builds a copy through create and runs it at once.
 */
package pl.elnobex.mkonferencja.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.serialization.json.Json;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.model.UserResponse;

public final class UserConfigLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    @NonNull
    public final Ref.ObjectRef resultHolder;
    public final SurveyRepository manager;

    public UserConfigLoader(@NonNull Ref.ObjectRef result, @NonNull SurveyRepository manager, @Nullable final Continuation continuation) {
        super(2, continuation);
        this.resultHolder = result;
        this.manager = manager;
    }

    public UserConfigLoader(@NonNull Ref.ObjectRef result, @NonNull SurveyRepository manager) {
        this(result, manager, null);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        ResultKt.throwOnFailure(result);
        MKApp app = MKApp.instance;
        String prefsName = "config_" + (String) app.getCredentials().slug;
        String storedValue = new EncryptedPrefs(prefsName, false).getString("userConfData", "");

        Json format = this.manager.json;
        // A null from the preferences is treated as empty.
        String defaultValue = storedValue != null ? storedValue : "";

        if (!defaultValue.isEmpty()) {
            // A malformed stored string makes decoding throw, and the exception leaves this block
            // with the holder unchanged.
            Object config = format.decodeFromString(UserResponse.Companion.serializer(), defaultValue);
            resultHolder.element = config;
        } else {
            resultHolder.element = new UserResponse(3, null, null);
        }

        return Unit.INSTANCE;
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation<?> continuation) {
        // The copy shares resultHolder, so the caller still gets the value.
        return new UserConfigLoader(resultHolder, manager, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(@NonNull Object p1, Object p2) {
        return ((UserConfigLoader) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
