/*
 * Receives a bitmap loaded by Glide and hands it to one of two screens, chosen by kind. Kind 0
 * treats target as a WallMessageActivity: it stores the bitmap as the thumbnail and asks the
 * system to create a JPEG document named after the last path segment of the message photo. Any
 * other kind treats target as a PhotoBoothFragment: it stores the bitmap and launches
 * PreviewImageBlock in the fragment's lifecycle scope.
 */
package app.handlers;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlinx.coroutines.BuildersKt;
import com.bumptech.glide.request.target.CustomTarget;
import styling.ViewStyler;
import model.RequestState;
import androidx.activity.result.ActivityResultLauncher;
import app.screens.PhotoBoothFragment;
import app.screens.PreviewImageCoroutine;
import com.bumptech.glide.request.transition.Transition;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class WallImageTarget extends CustomTarget {

    public final int kind;
    /**
     * Cast according to kind when used, so a target of the wrong type throws ClassCastException.
     */
    public final Object target;

    public WallImageTarget(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kind 0 reacts, dismissing the activity's progress when the load is cleared.
     */
    @Override public final void onLoadCleared(Drawable placeholder) {
        switch (kind) {
            case 0: {
                ((WallMessageActivity) target).hideProgress();
                return;
            }
            default:
                return;
        }
    }

    @Override public final void onLoadStarted(Drawable placeholder) { }

    @Override public final void onResourceReady(Object resource, Transition transition) {
        switch (kind) {
            case 0:
                onImageLoaded((Bitmap) resource);
                return;
            default:
                onImageLoaded((Bitmap) resource);
        }
    }

    public final void onImageLoaded(Bitmap bitmap) {
        switch (kind) {
            case 0: {
                WallMessageActivity activity = (WallMessageActivity) target;

                activity.thumbnail = bitmap;
                Intent saveIntent = new Intent("android.intent.action.CREATE_DOCUMENT");
                saveIntent.addCategory("android.intent.category.OPENABLE");
                saveIntent.setType("image/jpeg");

                RequestState message = activity.wallMessage;
                String fileName = message != null ? message.photo : null;

                // The title keeps only the text after the last slash, e.g. "a/b/pic.jpg" gives
                // "pic.jpg"; a slash only at position 0, as in "/pic.jpg", is left in place.
                int index = fileName.lastIndexOf("/");
                if (index > 0) {
                    fileName = fileName.substring(index + 1);
                }

                saveIntent.putExtra("android.intent.extra.TITLE", fileName);

                ActivityResultLauncher launcher = activity.pickerLauncher;
                // Without a launcher the save screen is skipped, but progress is still hidden
                // below.
                if (launcher != null) {
                    launcher.launch(saveIntent, null);
                }

                activity.hideProgress();
                return;
            }
            default:
                PhotoBoothFragment fragment = (PhotoBoothFragment) target;

                fragment.capturedBitmap = bitmap;
                BuildersKt.launch(
                        ViewStyler.getLifecycleScope(fragment),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new PreviewImageBlock(fragment, null)
                );
        }
    }
}
