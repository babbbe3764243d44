/*
 * Builds a MediaCaptureHelper for either an activity or a fragment, copies in file names, crop
 * aspect values and the result listener, and registers nine result launchers on the host. Each
 * launcher gets a ResultCallback whose index tells it which result it handles: 9 to 17 for the
 * activity version and 0 to 8 for the fragment version, in the same launcher order. Registration
 * happens at creation, so these methods must run while the host may still register for results,
 * which AndroidX allows only before the host reaches the STARTED state. The two wrappers with a
 * trailing int take a bit mask that replaces unpassed arguments with null or zero.
 */
package app.imagepicker;

import callbacks.MediaResultHandler;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public class PickerFactory {
    /**
     * Bit 8 of i3 zeroes cropAspectX and bit 16 zeroes cropAspectY; other bits are ignored. For
     * example i3 = 24 zeroes both, i3 = 8 only the first.
     */
    public static MediaCaptureHelper createActivityPicker(PickerFactory pickerFactory, AppCompatActivity activity, String str, int i, int i2, MediaResultHandler mediaResultHandler, int i3) {
        if ((i3 & 8) != 0) {
            i = 0;
        }
        if ((i3 & 16) != 0) {
            i2 = 0;
        }
        // Throws NullPointerException when pickerFactory is null; the instance is not otherwise
        // used.
        pickerFactory.getClass();
        Intrinsics.checkNotNullParameter(activity, "activity");
        MediaCaptureHelper mediaCaptureHelper = new MediaCaptureHelper();
        mediaCaptureHelper.context = activity;
        // The activity version never takes a video file name.
        mediaCaptureHelper.videoFileName = null;
        mediaCaptureHelper.photoFileName = str;
        mediaCaptureHelper.cropAspectX = i;
        mediaCaptureHelper.cropAspectY = i2;
        mediaCaptureHelper.listener = mediaResultHandler;
        // Registered on the activity argument directly, so this one needs no type check.
        mediaCaptureHelper.cropLauncher = activity.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(mediaCaptureHelper, 9));
        // Each further launcher is registered only when the context is the hosting activity.
        Context context1 = mediaCaptureHelper.context;
        // Always true for the helper built here, since context was just set to the checked,
        // non-null AppCompatActivity argument.
        ComponentActivity host1 = context1 instanceof AppCompatActivity ? (AppCompatActivity) context1 : null;
        // Contracts are shared: permission and document use RequestPermission, gallery and audio
        // use ContentPickContract, image and file use GetContent. A field name does not tell which
        // contract its launcher has.
        mediaCaptureHelper.permissionLauncher = host1 != null ? host1.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallback(mediaCaptureHelper, 10)) : null;
        Context context2 = mediaCaptureHelper.context;
        ComponentActivity host2 = context2 instanceof AppCompatActivity ? (AppCompatActivity) context2 : null;
        // Gallery results go to index 11, which crops a returned Uri.
        mediaCaptureHelper.galleryLauncher = host2 != null ? host2.registerForActivityResult(new ContentPickContract(), new ResultCallback(mediaCaptureHelper, 11)) : null;
        Context context3 = mediaCaptureHelper.context;
        ComponentActivity host3 = context3 instanceof AppCompatActivity ? (AppCompatActivity) context3 : null;
        // TakePicture results (index 12) report only success; the picture is then located through
        // the photo file name.
        mediaCaptureHelper.cameraLauncher = host3 != null ? host3.registerForActivityResult(new ActivityResultContracts.TakePicture(), new ResultCallback(mediaCaptureHelper, 12)) : null;
        Context context4 = mediaCaptureHelper.context;
        ComponentActivity host4 = context4 instanceof AppCompatActivity ? (AppCompatActivity) context4 : null;
        mediaCaptureHelper.documentLauncher = host4 != null ? host4.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallback(mediaCaptureHelper, 13)) : null;
        Context context5 = mediaCaptureHelper.context;
        ComponentActivity host5 = context5 instanceof AppCompatActivity ? (AppCompatActivity) context5 : null;
        // Index 14 checks only the result code before calling onCameraCaptured.
        mediaCaptureHelper.videoLauncher = host5 != null ? host5.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(mediaCaptureHelper, 14)) : null;
        Context context6 = mediaCaptureHelper.context;
        ComponentActivity host6 = context6 instanceof AppCompatActivity ? (AppCompatActivity) context6 : null;
        mediaCaptureHelper.audioLauncher = host6 != null ? host6.registerForActivityResult(new ContentPickContract(), new ResultCallback(mediaCaptureHelper, 15)) : null;
        Context context7 = mediaCaptureHelper.context;
        ComponentActivity host7 = context7 instanceof AppCompatActivity ? (AppCompatActivity) context7 : null;
        // Image and file launchers share GetContent but differ in callback: 16 crops, 17 copies
        // the Uri to a file.
        mediaCaptureHelper.imageLauncher = host7 != null ? host7.registerForActivityResult(new ActivityResultContracts.GetContent(), new ResultCallback(mediaCaptureHelper, 16)) : null;
        Context context8 = mediaCaptureHelper.context;
        ComponentActivity host8 = context8 instanceof AppCompatActivity ? (AppCompatActivity) context8 : null;
        mediaCaptureHelper.fileLauncher = host8 != null ? host8.registerForActivityResult(new ActivityResultContracts.GetContent(), new ResultCallback(mediaCaptureHelper, 17)) : null;
        return mediaCaptureHelper;
    }

    /**
     * Context comes from fragment.getContext() and is null when the fragment is not attached; the
     * launchers are registered anyway, since they depend only on the fragment.
     */
    public static MediaCaptureHelper createFragmentPicker(Fragment fragment, String photoFileName, String str, int i, int i2, MediaResultHandler mediaResultHandler) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        MediaCaptureHelper mediaCaptureHelper = new MediaCaptureHelper();
        mediaCaptureHelper.fragment = fragment;
        mediaCaptureHelper.context = fragment.getContext();
        mediaCaptureHelper.photoFileName = photoFileName;
        mediaCaptureHelper.videoFileName = str;
        mediaCaptureHelper.cropAspectX = i;
        mediaCaptureHelper.cropAspectY = i2;
        mediaCaptureHelper.listener = mediaResultHandler;
        Fragment fragment2 = mediaCaptureHelper.fragment;
        // fragment was set from the checked non-null argument above, so each of these ternaries
        // registers and the null branches are never taken here.
        mediaCaptureHelper.cropLauncher = fragment2 != null ? fragment2.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(mediaCaptureHelper, 0)) : null;
        Fragment fragment3 = mediaCaptureHelper.fragment;
        mediaCaptureHelper.permissionLauncher = fragment3 != null ? fragment3.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallback(mediaCaptureHelper, 1)) : null;
        Fragment fragment4 = mediaCaptureHelper.fragment;
        mediaCaptureHelper.galleryLauncher = fragment4 != null ? fragment4.registerForActivityResult(new ContentPickContract(), new ResultCallback(mediaCaptureHelper, 2)) : null;
        Fragment fragment5 = mediaCaptureHelper.fragment;
        mediaCaptureHelper.cameraLauncher = fragment5 != null ? fragment5.registerForActivityResult(new ActivityResultContracts.TakePicture(), new ResultCallback(mediaCaptureHelper, 3)) : null;
        Fragment fragment6 = mediaCaptureHelper.fragment;
        mediaCaptureHelper.documentLauncher = fragment6 != null ? fragment6.registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallback(mediaCaptureHelper, 4)) : null;
        Fragment fragment7 = mediaCaptureHelper.fragment;
        mediaCaptureHelper.videoLauncher = fragment7 != null ? fragment7.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(mediaCaptureHelper, 5)) : null;
        Fragment fragment8 = mediaCaptureHelper.fragment;
        mediaCaptureHelper.audioLauncher = fragment8 != null ? fragment8.registerForActivityResult(new ContentPickContract(), new ResultCallback(mediaCaptureHelper, 6)) : null;
        Fragment fragment9 = mediaCaptureHelper.fragment;
        mediaCaptureHelper.imageLauncher = fragment9 != null ? fragment9.registerForActivityResult(new ActivityResultContracts.GetContent(), new ResultCallback(mediaCaptureHelper, 7)) : null;
        Fragment fragment10 = mediaCaptureHelper.fragment;
        mediaCaptureHelper.fileLauncher = fragment10 != null ? fragment10.registerForActivityResult(new ActivityResultContracts.GetContent(), new ResultCallback(mediaCaptureHelper, 8)) : null;
        return mediaCaptureHelper;
    }

    /**
     * Bit 4 of i3 nulls the video file name, bit 8 zeroes cropAspectX and bit 16 zeroes
     * cropAspectY; e.g. i3 = 28 applies all three before delegating.
     */
    public static MediaCaptureHelper createFragmentPickerWithDefaults(PickerFactory pickerFactory, Fragment fragment, String str, String str2, int i, int i2, MediaResultHandler mediaResultHandler, int i3) {
        if ((i3 & 4) != 0) {
            str2 = null;
        }
        if ((i3 & 8) != 0) {
            i = 0;
        }
        if ((i3 & 16) != 0) {
            i2 = 0;
        }
        // Throws NullPointerException when pickerFactory is null, as in the activity version.
        pickerFactory.getClass();
        return createFragmentPicker(fragment, str, str2, i, i2, mediaResultHandler);
    }
}
