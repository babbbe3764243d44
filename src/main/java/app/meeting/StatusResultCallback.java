package app.meeting;

import app.network.callbacks.ResultCallback;
import ipc.MessengerIpcClient;
import kotlin.jvm.functions.Function2;
import kotlinx.serialization.json.Json;
import pl.elnobex.mkonferencja.manager.ResponseStatus;
import pl.elnobex.mkonferencja.model.TimeSlotsResponse;

/**
 * Hands a request's outcome to a (status, data) function: data always comes with status 200, an
 * error with its code and no data. With timeSlots set, the JSON body is decoded into a
 * TimeSlotsResponse first; a body that does not decode is passed on as null.
 */
public final class StatusResultCallback implements ResultCallback {
    public final Function2 onResult;
    public final boolean timeSlots;

    public StatusResultCallback(Function2 onResult, boolean timeSlots) {
        this.onResult = onResult;
        this.timeSlots = timeSlots;
    }

    @Override
    public void onData(Object data) {
        Object payload = data;
        if (this.timeSlots) {
            payload = null;
            try {
                payload = Json.Default.decodeFromString(TimeSlotsResponse.Companion.serializer(), String.valueOf(data));
            } catch (Exception e) {
                // an unparsable body is passed on as null
            }
        }
        this.onResult.invoke(new ResponseStatus(200), payload);
    }

    @Override
    public void onResult(MessengerIpcClient error) {
        this.onResult.invoke(new ResponseStatus(error.kind), null);
    }
}
