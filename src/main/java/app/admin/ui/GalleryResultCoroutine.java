/*
 * Turns a gallery server response into a message on the admin gallery screen, run synchronously as
 * a coroutine that holds the activity and the JSON object. The progress indicator is hidden first.
 * The response text is then searched for three codes in turn, and a match also refreshes the album
 * counter.
 */
package app.admin.ui;

import app.json.JsonUtils;
import ui.UiHelper;
import org.json.JSONObject;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GalleryResultCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AdminGalleryActivity activity;
    public final JSONObject result;

    public GalleryResultCoroutine(Continuation continuation, JSONObject jSONObject, AdminGalleryActivity adminGalleryActivity) {
        super(2, continuation);

        this.activity = adminGalleryActivity;
        this.result = jSONObject;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object obj) {
        GalleryResultCoroutine coroutine = (GalleryResultCoroutine) create((CoroutineScope) coroutineScope, (Continuation) obj);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create copies both the response and the activity into the new instance, so every run
        // works on the same JSON object.
        return new GalleryResultCoroutine(continuation, this.result, this.activity);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        complete(this.activity, this.result);
        return Unit.INSTANCE;
    }

    private final void complete(AdminGalleryActivity activity, JSONObject result) {
        activity.hideProgress();

        // Codes are tested in the order 1081, 1084, 1085, and the first one found decides the
        // message. A response containing both 1081 and 1085 shows only the 1081 message. Each
        // matched code also calls updateAlbumCounter(true).
        if (JsonUtils.toStringContains(result, "toString(...)", "1081", false)) {
            UiHelper.showMessage(activity, activity.getString(R.string.ap020), null, null, 6);
            activity.updateAlbumCounter(true);
            return;
        }

        if (JsonUtils.toStringContains(result, "toString(...)", "1084", false)) {
            UiHelper.showMessage(activity, activity.getString(R.string.ap029), null, null, 6);
            activity.updateAlbumCounter(true);
        } else if (JsonUtils.toStringContains(result, "toString(...)", "1085", false)) {
            UiHelper.showMessage(activity, activity.getString(R.string.ap030), null, null, 6);
            activity.updateAlbumCounter(true);
        } else {
            // A response with none of the codes shows ap001 and leaves the album counter
            // untouched.
            UiHelper.showMessage(activity, activity.getString(R.string.ap001), null, null, 6);
        }
    }
}
