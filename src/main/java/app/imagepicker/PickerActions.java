/*
 * Carries out the action behind each picker dialog button against a shared MediaCaptureHelper,
 * reading its launchers and listener. Image and video picks choose between two launchers by
 * whether the device has the system photo picker, and fall back to the other launcher when the
 * first finds no activity. Video capture first checks the camera permission and either starts
 * capture or asks for the permission, whose result returns through the helper's callbacks.
 * Clearing a selection depends on the listener's kind, each kind resetting the fields and image of
 * its own screen. Every request ends by dismissing the dialog.
 */
package app.imagepicker;

import callbacks.MediaResultHandler;

import app.databinding.ConstraintCardFormBinding;
import app.databinding.RelativeFormBinding;
import app.databinding.AvatarBinding;
import app.databinding.ConstraintRichEditBinding;
import app.databinding.PhotoBoothBinding;
import app.databinding.RelativeToolbarFormBinding;
import app.databinding.RelativeRichEditBinding;

import kotlin.jvm.internal.Intrinsics;

import app.json.JsonUtils;

import app.screens.AvatarPickerFragment;
import app.screens.ChatFragment;
import app.screens.FileFragment;
import app.screens.FragmentCompanion2;
import app.screens.PhotoBoothFragment;
import app.screens.RegistrationFormFragment;
import app.screens.WallFragment;

import app.ui2.BaseFragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatImageView;

import pl.elnobex.mkonferencja.activities.UserActivity;
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity;
import pl.elnobex.mkonferencja.admin.AdminNewsActivity;

public final class PickerActions {
    /**
     * Helper whose launchers and listener are used; every launcher is null-checked before launch,
     * so a missing one makes that request do nothing except dismiss.
     */
    public final MediaCaptureHelper state;

    public PickerActions(MediaCaptureHelper state) {
        this.state = state;
    }

    /**
     * Codes: 1101 calls requestImagePick, 2101 picks an image, 3101 captures video, 4101 picks a
     * video, and 111101 clears the current selection through the listener. Any other code only
     * reaches dialog.dismiss().
     */
    public final void dispatchRequest(CameraDialog dialog, int requestCode) {
        MediaCaptureHelper state = this.state;
        // The checks test 1101, 2101, 3101 and 4101 in turn, and each code is handled in the else
        // of its own check, so 1101 is handled at the bottom and 4101 just above the 3101 branch.
        if (requestCode != 1101) {
            if (requestCode != 2101) {
                if (requestCode != 3101) {
                    if (requestCode != 4101) {
                        if (requestCode == 111101) {
                            // 111101 needs a listener; with none, nothing is cleared and only the
                            // dismiss runs.
                            IntentConfigurer listener = state.listener;
                            if (listener != null) {
                                // Unchecked cast: the listener must be a MediaResultHandler, whose
                                // kind says which screen type its target is.
                                MediaResultHandler handler = (MediaResultHandler) listener;
                                int kind = handler.kind;
                                Object target = handler.target;
                                // Kinds 0 to 7 each name one screen type; any other kind is
                                // treated as a FileFragment, and a target of the wrong type throws
                                // ClassCastException.
                                switch (kind) {
                                    case 0: {
                                        // Marks the form as changed, drops the pending value, puts
                                        // back the default avatar resource and forces the buttons
                                        // before refreshing the view.
                                        UserActivity activity = (UserActivity) target;
                                        activity.hasPendingChanges = true;
                                        activity.pendingValue = null;
                                        RelativeToolbarFormBinding binding = activity.binding;
                                        // An uninitialized binding throws instead of being
                                        // skipped, unlike the fragment kinds below.
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding.avatarImage.setImageResource(2131231159);
                                        activity.forceButtons = true;
                                        activity.updateView();
                                        break;
                                    }
                                    case 1: {
                                        // Drops the chosen photo, shows the placeholder and
                                        // disables the send button, so nothing can be sent without
                                        // a photo.
                                        AdminGalleryActivity activity = (AdminGalleryActivity) target;
                                        activity.photoUri = null;
                                        ConstraintCardFormBinding binding = activity.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding.photoImage.setImageResource(2131231282);
                                        ConstraintCardFormBinding binding2 = activity.binding;
                                        if (binding2 == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding2.sendButton.setEnabled(false);
                                        break;
                                    }
                                    case 2: {
                                        // Clears the image path and resets the changed flag, then
                                        // restores the default news image.
                                        AdminNewsActivity activity = (AdminNewsActivity) target;
                                        activity.imagePath = null;
                                        activity.imageChanged = false;
                                        RelativeFormBinding binding = activity.binding;
                                        if (binding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        binding.newsImage.setImageResource(2131231008);
                                        break;
                                    }
                                    case 3: {
                                        // Both the Uri and the photo path are cleared before the
                                        // preview is emptied; a missing view binding only skips
                                        // the preview.
                                        ChatFragment fragment = (ChatFragment) target;
                                        fragment.imageUri = null;
                                        fragment.photoPath = null;
                                        ConstraintRichEditBinding binding = (ConstraintRichEditBinding) fragment.contentView;
                                        if (binding != null) {
                                            ImageView imageView = binding.imageView;
                                            if (imageView != null) {
                                                imageView.setImageDrawable(null);
                                            }
                                        }
                                        break;
                                    }
                                    case 4: {
                                        // Only the preview is emptied here; no field of the
                                        // fragment is reset.
                                        BaseFragment fragment = (PhotoBoothFragment) target;
                                        FragmentCompanion2 companion = PhotoBoothFragment.Companion;
                                        fragment.getClass();
                                        PhotoBoothBinding binding = (PhotoBoothBinding) fragment.contentView;
                                        if (binding != null) {
                                            ImageView imageView = binding.imageView;
                                            if (imageView != null) {
                                                imageView.setImageDrawable(null);
                                                break;
                                            }
                                        }
                                        break;
                                    }
                                    case 5: {
                                        // Unlike the other fragments, the preview is set back to
                                        // the default avatar resource rather than emptied.
                                        AvatarPickerFragment fragment = (AvatarPickerFragment) target;
                                        fragment.imageUri = null;
                                        AvatarBinding binding = (AvatarBinding) fragment.contentView;
                                        if (binding != null) {
                                            AppCompatImageView imageView = binding.imageView;
                                            if (imageView != null) {
                                                imageView.setImageResource(2131231159);
                                            }
                                        }
                                        break;
                                    }
                                    case 6: {
                                        // findViewById returns null when the id is absent, which
                                        // makes the next call throw NullPointerException;
                                        // otherwise the preview is emptied and the entry under the
                                        // key "answer" removed.
                                        RegistrationFormFragment fragment = (RegistrationFormFragment) target;
                                        ((ImageView) fragment.rootView.findViewById(2131362415)).setImageDrawable(null);
                                        fragment.answers.remove("answer");
                                        break;
                                    }
                                    case 7: {
                                        // Clears both the attachment Uri and the attachment file,
                                        // then empties the preview.
                                        WallFragment fragment = (WallFragment) target;
                                        fragment.attachmentUri = null;
                                        fragment.attachmentFile = null;
                                        RelativeRichEditBinding binding = (RelativeRichEditBinding) fragment.contentView;
                                        if (binding != null) {
                                            ImageView imageView = binding.imageView;
                                            if (imageView != null) {
                                                imageView.setImageDrawable(null);
                                            }
                                        }
                                        break;
                                    }
                                    default: {
                                        FileFragment fragment = (FileFragment) target;
                                        // A pending callback receives null and is then dropped, so
                                        // it is answered at most once from here.
                                        ValueCallback callback = fragment.filePathCallback;
                                        if (callback != null) {
                                            callback.onReceiveValue(null);
                                        }
                                        fragment.filePathCallback = null;
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // Throws NullPointerException if state is null, before any launch.
                        state.getClass();
                        int sdk = Build.VERSION.SDK_INT;
                        // Without the system photo picker the plain content launcher is used.
                        if (sdk < 33 && sdk < 33 && (sdk < 30 || SdkExtensions.getExtensionVersion(30) < 2)) {
                            ActivityResultLauncher fileLauncher = state.fileLauncher;
                            if (fileLauncher != null) {
                                // GetContent launcher; its result goes to copyUriToFile (callback
                                // indexes 8 and 17), without cropping.
                                fileLauncher.launch("video/*", null);
                            }
                        } else {
                            try {
                                // ContentPickContract launcher; its result also goes to
                                // copyUriToFile (indexes 6 and 15).
                                ActivityResultLauncher audioLauncher = state.audioLauncher;
                                if (audioLauncher != null) {
                                    audioLauncher.launch("video/*", null);
                                }
                            } catch (ActivityNotFoundException e) {
                                ActivityResultLauncher fileLauncher = state.fileLauncher;
                                if (fileLauncher != null) {
                                    fileLauncher.launch("video/*", null);
                                }
                            }
                        }
                    }
                } else {
                    Context context = state.context;
                    // A null context counts as no permission and leads to the permission request.
                    if (context != null && JsonUtils.hasPermission(context, "android.permission.CAMERA")) {
                        state.startVideoCapture();
                    } else {
                        // This launcher requests a permission despite its name; on grant its
                        // callback calls startVideoCapture, so capture starts without a second
                        // tap.
                        ActivityResultLauncher documentLauncher = state.documentLauncher;
                        if (documentLauncher != null) {
                            documentLauncher.launch("android.permission.CAMERA", null);
                        }
                    }
                }
            } else {
                state.getClass();
                int sdk = Build.VERSION.SDK_INT;
                // Without the system photo picker the plain content launcher is used.
                if (sdk < 33 && sdk < 33 && (sdk < 30 || SdkExtensions.getExtensionVersion(30) < 2)) {
                    // Any exception from this launch is swallowed, so a failed pick only closes
                    // the dialog; results of this launcher (indexes 7 and 16) go to startCrop when
                    // not null.
                    try {
                        ActivityResultLauncher imageLauncher = state.imageLauncher;
                        if (imageLauncher != null) {
                            imageLauncher.launch("image/*", null);
                        }
                    } catch (Exception e) {}
                } else {
                    try {
                        // Results here (indexes 2 and 11) are cropped too, so both image paths end
                        // in startCrop.
                        ActivityResultLauncher galleryLauncher = state.galleryLauncher;
                        if (galleryLauncher != null) {
                            galleryLauncher.launch("image/*", null);
                        }
                    } catch (ActivityNotFoundException e) {
                        // Fallback when the picker activity is missing; an exception from this
                        // second launch is not caught.
                        ActivityResultLauncher imageLauncher = state.imageLauncher;
                        if (imageLauncher != null) {
                            imageLauncher.launch("image/*", null);
                        }
                    }
                }
            }
        } else {
            // No SDK or permission check is made here for 1101; all of it is left to
            // requestImagePick.
            state.requestImagePick();
        }
        // Runs after every branch, unknown codes and swallowed failures included, so the dialog
        // never stays open after a call that returns normally.
        dialog.dismiss();
    }
}
