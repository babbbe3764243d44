package app.handlers;

import androidx.activity.result.ActivityResultLauncher;

import app.imagepicker.MediaCaptureHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import pl.elnobex.mkonferencja.activities.UserActivity;

/**
 * The confirmed choice of the photo dialogs of the profile screen: kind 1 takes a photo with the
 * camera (asking for the permission first when needed), kind 0 opens the gallery to pick one. The
 * picked or taken photo comes back through the screen's picker.
 */
public final class LoadPhotoBoothContinuation extends Lambda implements Function0 {
    public final UserActivity activity;
    public final int kind;

    public LoadPhotoBoothContinuation(UserActivity activity, int kind) {
        super(0);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        MediaCaptureHelper picker = this.activity.avatarImage;
        switch (this.kind) {
            case 1:
                picker.checkCameraPermission();
                break;
            default:
                // The gallery picker takes the MIME type of what may be picked.
                ActivityResultLauncher launcher = picker.galleryLauncher;
                if (launcher != null) {
                    launcher.launch("image/*", null);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
