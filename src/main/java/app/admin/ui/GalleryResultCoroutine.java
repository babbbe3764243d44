package app.admin.ui;

import app.json.JsonUtils;
import app.util.UiHelper;
import org.json.JSONObject;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity;

/**
 * Handles a server JSON reply by searching its text for known codes and showing the matching
 * message.
 */
public final class GalleryResultCoroutine extends h7.i_2 implements n7.e_2 {
    public final AdminGalleryActivity activity;
    public final JSONObject result;

    public GalleryResultCoroutine(f7.e_2 continuation, JSONObject jSONObject, AdminGalleryActivity adminGalleryActivity) {
        super(2, continuation);

        this.activity = adminGalleryActivity;
        this.result = jSONObject;
    }

    @Override
    public final Object n(Object coroutineScope, Object obj) {
        GalleryResultCoroutine coroutine = (GalleryResultCoroutine) r((y7.y_2) coroutineScope, (f7.e_2) obj);
        b7.u_2 unit = b7.u_2.a;
        coroutine.t(unit);
        return unit;
    }

    @Override
    public final f7.e_2 r(Object obj, f7.e_2 continuation) {
        return new GalleryResultCoroutine(continuation, this.result, this.activity);
    }

    @Override
    public final Object t(Object obj) {
        g7.a_2 coroutineSingletons = g7.a_2.COROUTINE_SUSPENDED;
        t1.o_2.e0(obj);

        complete(this.activity, this.result);
        return b7.u_2.a;
    }

    private final void complete(AdminGalleryActivity activity, JSONObject result) {
        // Progress is hidden first, so it is gone whichever branch returns.
        activity.hideProgress();

        // The order matters: 1081 is tested first and returns. A reply containing several codes
        // uses 1081, then 1084, then 1085.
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
            // Any other reply shows ap001 and leaves the album counter alone.
            UiHelper.showMessage(activity, activity.getString(R.string.ap001), null, null, 6);
        }
    }
}
