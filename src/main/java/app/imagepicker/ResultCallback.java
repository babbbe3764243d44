package app.imagepicker;

import app.serial.AppUtils;

import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * One callback class serves every launcher of a MediaCaptureHelper. The requestCode given at
 * registration picks the branch, so it must match what that launcher delivers, or the cast in the
 * branch throws ClassCastException.
 */
public final class ResultCallback implements c.b_2 {
    public final MediaCaptureHelper owner;
    public final int requestCode;

    public ResultCallback(MediaCaptureHelper mediaCaptureHelper, int i) {
        this.requestCode = i;
        this.owner = mediaCaptureHelper;
    }

    // Indexes 0-8 are registered by a fragment, 9-17 by an activity.
    @Override
    public final void g(Object obj) {
        Uri output;
        int i = this.requestCode;
        MediaCaptureHelper mediaCaptureHelper = this.owner;
        // Codes i and i + 9 run the same handling (0 and 9, 1 and 10, and so on), so a change to
        // one case needs the same change to its twin. Any code above 16 falls into default and is
        // handled like code 8.
        switch (i) {
            case 0:
                c.a_2 activityResult = (c.a_2) obj;
                l5.b_2.k(mediaCaptureHelper, "this$0");
                // Any r value other than -1 ends here. A null intent, or no output from
                // UCrop.getOutput, also returns, so onImagePicked never receives null.
                if (activityResult.r == -1) {
                    Intent intent = activityResult.s;
                    if (intent == null || (output = UCrop.getOutput(intent)) == null) {
                        return;
                    }
                    mediaCaptureHelper.onImagePicked(output);
                    return;
                }
                return;
            case 1:
                Boolean bool = (Boolean) obj;
                l5.b_2.k(mediaCaptureHelper, "this$0");
                if (l5.b_2.b(bool, Boolean.TRUE)) {
                    mediaCaptureHelper.launchCamera();
                    return;
                }
                return;
            case 2:
                Uri uri = (Uri) obj;
                l5.b_2.k(mediaCaptureHelper, "this$0");
                // A null Uri is dropped so startCrop always gets a value.
                if (uri != null) {
                    mediaCaptureHelper.startCrop(uri);
                    return;
                }
                return;
            case 3:
                Boolean bool2 = (Boolean) obj;
                l5.b_2.k(mediaCaptureHelper, "this$0");
                // Cases 1 and 4 compare against Boolean.TRUE, but this case unboxes the value
                // directly, so it depends on bool2 being non-null.
                l5.b_2.h(bool2);
                if (bool2.booleanValue()) {
                    // On true, the crop starts from the file named by photoFileName, resolved
                    // through AppUtils.getFile and wrapped as a file Uri.
                    String string = AppUtils.getFile(mediaCaptureHelper.context, mediaCaptureHelper.photoFileName).toString();
                    l5.b_2.j(string, "toString(...)");
                    Uri uriFromFile = Uri.fromFile(new File(string));
                    mediaCaptureHelper.startCrop(uriFromFile);
                    return;
                }
                return;
            case 4:
                Boolean bool3 = (Boolean) obj;
                l5.b_2.k(mediaCaptureHelper, "this$0");
                if (l5.b_2.b(bool3, Boolean.TRUE)) {
                    mediaCaptureHelper.startVideoCapture();
                    return;
                }
                return;
            case 5:
                c.a_2 activityResult2 = (c.a_2) obj;
                l5.b_2.k(mediaCaptureHelper, "this$0");
                // Only r is checked here; the intent that arrives is never read.
                if (activityResult2.r == -1) {
                    mediaCaptureHelper.onCameraCaptured();
                    return;
                }
                return;
            case 6:
                Uri uri2 = (Uri) obj;
                l5.b_2.k(mediaCaptureHelper, "this$0");
                // No null test here: copyUriToFile receives whatever Uri arrives, null included.
                mediaCaptureHelper.copyUriToFile(uri2);
                return;
            case 7:
                Uri uri3 = (Uri) obj;
                l5.b_2.k(mediaCaptureHelper, "this$0");
                if (uri3 != null) {
                    mediaCaptureHelper.startCrop(uri3);
                    return;
                }
                return;
            case 8:
                Uri uri4 = (Uri) obj;
                l5.b_2.k(mediaCaptureHelper, "this$0");
                mediaCaptureHelper.copyUriToFile(uri4);
                return;
            case 9:
                c.a_2 activityResult3 = (c.a_2) obj;
                l5.b_2.k(mediaCaptureHelper, "this$0");
                if (activityResult3.r == -1) {
                    Intent intent2 = activityResult3.s;
                    if (intent2 == null || (output = UCrop.getOutput(intent2)) == null) {
                        return;
                    }
                    mediaCaptureHelper.onImagePicked(output);
                    return;
                }
                return;
            case 10:
                Boolean bool4 = (Boolean) obj;
                l5.b_2.k(mediaCaptureHelper, "this$0");
                if (l5.b_2.b(bool4, Boolean.TRUE)) {
                    mediaCaptureHelper.launchCamera();
                    return;
                }
                return;
            case 11:
                Uri uri5 = (Uri) obj;
                l5.b_2.k(mediaCaptureHelper, "this$0");
                if (uri5 != null) {
                    mediaCaptureHelper.startCrop(uri5);
                    return;
                }
                return;
            case 12:
                Boolean bool5 = (Boolean) obj;
                l5.b_2.k(mediaCaptureHelper, "this$0");
                l5.b_2.h(bool5);
                if (bool5.booleanValue()) {
                    String string2 = AppUtils.getFile(mediaCaptureHelper.context, mediaCaptureHelper.photoFileName).toString();
                    l5.b_2.j(string2, "toString(...)");
                    Uri uriFromFile2 = Uri.fromFile(new File(string2));
                    mediaCaptureHelper.startCrop(uriFromFile2);
                    return;
                }
                return;
            case 13:
                Boolean bool6 = (Boolean) obj;
                l5.b_2.k(mediaCaptureHelper, "this$0");
                if (l5.b_2.b(bool6, Boolean.TRUE)) {
                    mediaCaptureHelper.startVideoCapture();
                    return;
                }
                return;
            case 14:
                c.a_2 activityResult4 = (c.a_2) obj;
                l5.b_2.k(mediaCaptureHelper, "this$0");
                if (activityResult4.r == -1) {
                    mediaCaptureHelper.onCameraCaptured();
                    return;
                }
                return;
            case 15:
                Uri uri6 = (Uri) obj;
                l5.b_2.k(mediaCaptureHelper, "this$0");
                mediaCaptureHelper.copyUriToFile(uri6);
                return;
            case 16:
                Uri uri7 = (Uri) obj;
                l5.b_2.k(mediaCaptureHelper, "this$0");
                if (uri7 != null) {
                    mediaCaptureHelper.startCrop(uri7);
                    return;
                }
                return;
            default:
                Uri uri8 = (Uri) obj;
                l5.b_2.k(mediaCaptureHelper, "this$0");
                mediaCaptureHelper.copyUriToFile(uri8);
                return;
        }
    }
}
