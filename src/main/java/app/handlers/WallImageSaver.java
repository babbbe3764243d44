/*
 * WallMessageActivity supplies what both callbacks use: reloadMessages for the refresh gesture,
 * and the thumbnail bitmap plus its content resolver for saving. Saving runs only for a successful
 * result that carries a Uri. The stream opened for that Uri is closed in a finally block even when
 * write throws, and any IOException is printed instead of being passed on.
 */
package app.handlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callbacks for WallMessageActivity: onRefresh reloads the messages, and onActivityResult takes
 * an activity result with a
 * target Uri and writes the thumbnail there.
 */
public final class WallImageSaver implements ActivityResultCallback, SwipeRefreshLayout.OnRefreshListener {
    public final WallMessageActivity activity;

    public WallImageSaver(WallMessageActivity wallMessageActivity) {
        this.activity = wallMessageActivity;
    }

    @Override
    public final void onRefresh() {
        WallMessageCompanion companion = WallMessageActivity.Companion;
        WallMessageActivity wallMessageActivity = this.activity;
        Intrinsics.checkNotNullParameter(wallMessageActivity, "this$0");
        wallMessageActivity.reloadMessages();
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        WallMessageCompanion companion = WallMessageActivity.Companion;
        WallMessageActivity wallMessageActivity = this.activity;
        Intrinsics.checkNotNullParameter(wallMessageActivity, "this$0");
        Intrinsics.checkNotNullParameter(activityResult, "result");
        int resultCode = activityResult.getResultCode();
        Intent data = activityResult.getData();
        // -1 is Activity.RESULT_OK; a cancelled result or one without data does nothing.
        if (resultCode == -1 && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                // write the bitmap as JPEG to the chosen location
                try {
                    // openOutputStream may return null, and then nothing is written.
                    OutputStream openOutputStream = wallMessageActivity.getContentResolver().openOutputStream(uri);
                    if (openOutputStream != null) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // With no thumbnail nothing is compressed, so zero bytes are written to
                        // the Uri.
                        Bitmap bitmap = wallMessageActivity.thumbnail;
                        if (bitmap != null) {
                            // JPEG quality 90 on the 0 to 100 scale; the image is compressed into
                            // memory first and then written in one call.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
                        }
                        byte[] byteArray = byteArrayOutputStream.toByteArray();
                        Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
                        try {
                            openOutputStream.write(byteArray);
                        } finally {
                            openOutputStream.close();
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
