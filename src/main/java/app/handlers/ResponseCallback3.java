/*
 * Network result callback that resumes a suspended coroutine with the outcome of a request, shaped
 * by variant. On success, variants 0 to 2 pass the raw JSONObject on, variant 3 decodes it into a
 * TimeSlotsResponse paired with a status of 200, and any other variant pairs the raw JSON with
 * that status. On failure, variants 3 and above resume with a status built from the error's kind
 * and a null body.
 */
package app.handlers;

import org.json.JSONObject;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.serialization.json.Json;
import app.network.callbacks.ResultCallback;

import pl.elnobex.mkonferencja.manager.ResponseStatus;
import pl.elnobex.mkonferencja.model.TimeSlotsResponse;
import ipc.MessengerIpcClient;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseCallback3 implements ResultCallback {
    public final int variant;
    public final Object result;

    /**
     * The continuation is kept as a plain Object field and cast in each branch; a continuation can
     * be resumed only once, so one request should reach only one of onData or onResult.
     */
    public ResponseCallback3(CancellableContinuationImpl resultCompletable, int i) {
        this.variant = i;
        this.result = resultCompletable;
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onData(Object obj) {
        switch (this.variant) {
            case 0:
                JSONObject jSONObject = (JSONObject) obj;
                ((CancellableContinuationImpl) this.result).resumeWith(jSONObject);
                break;
            case 1:
                JSONObject jSONObject2 = (JSONObject) obj;
                ((CancellableContinuationImpl) this.result).resumeWith(jSONObject2);
                break;
            case 2:
                JSONObject jSONObject3 = (JSONObject) obj;
                ((CancellableContinuationImpl) this.result).resumeWith(jSONObject3);
                break;
            case 3:
                JSONObject jSONObject4 = (JSONObject) obj;
                // Success always reports status 200 here, whatever the response contained.
                ResponseStatus responseStatus = new ResponseStatus(200);
                TimeSlotsResponse timeSlotsResponse = null;
                try {
                    Json jsonFormat = Json.Default;
                    // Decodes from the object's text form with Json.Default; a null object becomes
                    // the text null, which fails to decode and leaves the result null.
                    String string = String.valueOf(jSONObject4);
                    jsonFormat.getClass();
                    timeSlotsResponse = (TimeSlotsResponse) jsonFormat.decodeFromString(TimeSlotsResponse.Companion.serializer(), string);
                } catch (Exception e) {
                    // an unparsable body is passed on as null
                }
                ((CancellableContinuationImpl) this.result).resumeWith(new Pair(responseStatus, timeSlotsResponse));
                break;
            default:
                // Any other variant skips decoding and hands back the raw JSON beside status 200.
                JSONObject jSONObject5 = (JSONObject) obj;
                ((CancellableContinuationImpl) this.result).resumeWith(new Pair(new ResponseStatus(200), jSONObject5));
                break;
        }
    }

    @Override // app.network.callbacks.ResultCallback
    public final void onResult(MessengerIpcClient error) {
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter(error, "error");
                ((CompletableDeferred) this.result).complete(null);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(error, "error");
                ((CompletableDeferred) this.result).complete(null);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(error, "error");
                ((CompletableDeferred) this.result).complete(null);
                break;
            case 3:
                // Failures do not throw into the coroutine: the error's kind becomes the
                // ResponseStatus and the body is null, so callers must check the status before
                // using the second element of the pair.
                Intrinsics.checkNotNullParameter(error, "error");
                ((CancellableContinuationImpl) this.result).resumeWith(new Pair(new ResponseStatus(error.kind), null));
                break;
            default:
                Intrinsics.checkNotNullParameter(error, "error");
                ((CancellableContinuationImpl) this.result).resumeWith(new Pair(new ResponseStatus(error.kind), null));
                break;
        }
    }
}
