/*
 * Receives every activity result from the launchers PickerFactory registers and routes it to the
 * next step on the owning MediaCaptureHelper, chosen by the index given at construction. Indexes n
 * and n + 9 behave alike: 0 handles a crop result, 1 a camera permission, 2 and 7 a picked Uri, 3
 * a photo capture, 4 a video permission, 5 a video capture, and 6 and 8 a Uri to copy. Image paths
 * chain through here: a picked or captured image goes to startCrop, and the crop result comes back
 * to onImagePicked.
 */
package app.imagepicker;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.serial.AppUtils;

import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class ResultCallback implements ActivityResultCallback {
    /**
     * Helper whose methods carry each result onward.
     */
    public final MediaCaptureHelper owner;
    /**
     * Callback index, not an Android request code; it decides how obj is cast, so a mismatched
     * index throws ClassCastException.
     */
    public final int requestCode;

    public ResultCallback(MediaCaptureHelper mediaCaptureHelper, int i) {
        this.requestCode = i;
        this.owner = mediaCaptureHelper;
    }

    // Indexes 0-8 are registered by a fragment, 9-17 by an activity.
    @Override
    public final void onActivityResult(Object obj) {
        Uri output;
        int i = this.requestCode;
        MediaCaptureHelper mediaCaptureHelper = this.owner;
        switch (i) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(mediaCaptureHelper, "this$0");
                // Any result code other than -1 ends here. A null intent, or no output from
                // UCrop.getOutput, also returns, so onImagePicked never receives null.
                if (activityResult.getResultCode() == -1) {
                    // Reached only for result code -1, the platform's RESULT_OK value;
                    // UCrop.getOutput reads the cropped image Uri from this intent.
                    Intent intent = activityResult.getData();
                    if (intent == null || (output = UCrop.getOutput(intent)) == null) {
                        return;
                    }
                    mediaCaptureHelper.onImagePicked(output);
                    return;
                }
                return;
            case 1:
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mediaCaptureHelper, "this$0");
                // areEqual treats a null result as denial, so only an explicit true opens the
                // camera.
                if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
                    mediaCaptureHelper.launchCamera();
                    return;
                }
                return;
            case 2:
                Uri uri = (Uri) obj;
                Intrinsics.checkNotNullParameter(mediaCaptureHelper, "this$0");
                if (uri != null) {
                    mediaCaptureHelper.startCrop(uri);
                    return;
                }
                return;
            case 3:
                Boolean bool2 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mediaCaptureHelper, "this$0");
                // Unlike the permission cases, a null result throws here instead of counting as
                // failure.
                Intrinsics.checkNotNull(bool2);
                if (bool2.booleanValue()) {
                    // TakePicture returns only a flag, so the image Uri is rebuilt from the file
                    // AppUtils.getFile gives for photoFileName, passed through a path string and
                    // Uri.fromFile.
                    String string = AppUtils.getFile(mediaCaptureHelper.context, mediaCaptureHelper.photoFileName).toString();
                    Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                    Uri uriFromFile = Uri.fromFile(new File(string));
                    mediaCaptureHelper.startCrop(uriFromFile);
                    return;
                }
                return;
            case 4:
                Boolean bool3 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mediaCaptureHelper, "this$0");
                if (Intrinsics.areEqual(bool3, Boolean.TRUE)) {
                    mediaCaptureHelper.startVideoCapture();
                    return;
                }
                return;
            case 5:
                ActivityResult activityResult2 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(mediaCaptureHelper, "this$0");
                // Only the result code is checked here; the intent that arrives is never read.
                if (activityResult2.getResultCode() == -1) {
                    mediaCaptureHelper.onCameraCaptured();
                    return;
                }
                return;
            case 6:
                Uri uri2 = (Uri) obj;
                Intrinsics.checkNotNullParameter(mediaCaptureHelper, "this$0");
                // The Uri is passed on as received, null included, unlike indexes 2 and 7, which
                // drop a null.
                mediaCaptureHelper.copyUriToFile(uri2);
                return;
            case 7:
                Uri uri3 = (Uri) obj;
                Intrinsics.checkNotNullParameter(mediaCaptureHelper, "this$0");
                if (uri3 != null) {
                    mediaCaptureHelper.startCrop(uri3);
                    return;
                }
                return;
            case 8:
                Uri uri4 = (Uri) obj;
                Intrinsics.checkNotNullParameter(mediaCaptureHelper, "this$0");
                mediaCaptureHelper.copyUriToFile(uri4);
                return;
            case 9:
                ActivityResult activityResult3 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(mediaCaptureHelper, "this$0");
                // Same crop handling as index 0, for the activity-registered launcher.
                if (activityResult3.getResultCode() == -1) {
                    Intent intent2 = activityResult3.getData();
                    if (intent2 == null || (output = UCrop.getOutput(intent2)) == null) {
                        return;
                    }
                    mediaCaptureHelper.onImagePicked(output);
                    return;
                }
                return;
            case 10:
                Boolean bool4 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mediaCaptureHelper, "this$0");
                if (Intrinsics.areEqual(bool4, Boolean.TRUE)) {
                    mediaCaptureHelper.launchCamera();
                    return;
                }
                return;
            case 11:
                Uri uri5 = (Uri) obj;
                Intrinsics.checkNotNullParameter(mediaCaptureHelper, "this$0");
                if (uri5 != null) {
                    mediaCaptureHelper.startCrop(uri5);
                    return;
                }
                return;
            case 12:
                Boolean bool5 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mediaCaptureHelper, "this$0");
                // Throws on a null result, as index 3 does.
                Intrinsics.checkNotNull(bool5);
                if (bool5.booleanValue()) {
                    String string2 = AppUtils.getFile(mediaCaptureHelper.context, mediaCaptureHelper.photoFileName).toString();
                    Intrinsics.checkNotNullExpressionValue(string2, "toString(...)");
                    Uri uriFromFile2 = Uri.fromFile(new File(string2));
                    mediaCaptureHelper.startCrop(uriFromFile2);
                    return;
                }
                return;
            case 13:
                Boolean bool6 = (Boolean) obj;
                Intrinsics.checkNotNullParameter(mediaCaptureHelper, "this$0");
                if (Intrinsics.areEqual(bool6, Boolean.TRUE)) {
                    mediaCaptureHelper.startVideoCapture();
                    return;
                }
                return;
            case 14:
                ActivityResult activityResult4 = (ActivityResult) obj;
                Intrinsics.checkNotNullParameter(mediaCaptureHelper, "this$0");
                if (activityResult4.getResultCode() == -1) {
                    mediaCaptureHelper.onCameraCaptured();
                    return;
                }
                return;
            case 15:
                Uri uri6 = (Uri) obj;
                Intrinsics.checkNotNullParameter(mediaCaptureHelper, "this$0");
                mediaCaptureHelper.copyUriToFile(uri6);
                return;
            case 16:
                Uri uri7 = (Uri) obj;
                Intrinsics.checkNotNullParameter(mediaCaptureHelper, "this$0");
                if (uri7 != null) {
                    mediaCaptureHelper.startCrop(uri7);
                    return;
                }
                return;
            // Index 17 lands here, as does any index outside 0 to 16.
            default:
                Uri uri8 = (Uri) obj;
                Intrinsics.checkNotNullParameter(mediaCaptureHelper, "this$0");
                mediaCaptureHelper.copyUriToFile(uri8);
                return;
        }
    }
}
