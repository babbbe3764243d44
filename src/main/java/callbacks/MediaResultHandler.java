package callbacks;

import app.adapters.OpenLinkListener;
import app.databinding.AvatarBinding;
import app.databinding.ConstraintRichEditBinding;
import app.databinding.ConstraintCardFormBinding;
import app.databinding.RelativeFormBinding;
import app.databinding.RelativeRichEditBinding;
import app.handlers.UserPhotoLoaderKt;
import app.imagepicker.IntentConfigurer;
import app.screens.AvatarPickerFragment;
import app.screens.ChatFragment;
import app.screens.FileFragment;
import app.screens.ForecastPanelShowCoroutineKt;
import app.screens.PhotoBoothFragment;
import app.screens.RegistrationFormFragment;
import app.screens.WallFragment;
import app.ui2.ProgressDialog;
import app.ui2.ProgressDialogFactory;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwnerKt;

import java.io.File;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.UserActivity;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import pl.elnobex.mkonferencja.admin.AdminGalleryActivity;
import pl.elnobex.mkonferencja.admin.AdminNewsActivity;

/**
 * Receives the pictures and videos of an image picker, and the card taps of the wall list, for
 * the screen in target. kind tells what target is: 0 UserActivity (avatar) or WallMessageActivity
 * (wall list), 1 AdminGalleryActivity or WallFragment (wall list), 2 AdminNewsActivity, 3 the chat
 * (ChatFragment), 4 PhotoBoothFragment, 5 AvatarPickerFragment, 6 RegistrationFormFragment,
 * 7 WallFragment (post attachment), above 7 FileFragment. A picked image is kept as the screen's
 * attachment and shown in its image view; removing it is PickerActions' part.
 */
public final class MediaResultHandler implements IntentConfigurer, OpenLinkListener, pl.elnobex.mkonferencja.manager.Marker {
    public final int kind;
    public final Object target;

    public MediaResultHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onImageCaptured(String path) {
        File file = new File(path);
        Uri uri = Uri.fromFile(file);
        switch (this.kind) {
            case 0: {
                UserActivity activity = (UserActivity) this.target;
                // The picked photo replaces any removal. The avatar's loader crops it to a square in
                // place, shows it and offers the save, which sends the file at its path.
                activity.hasPendingChanges = false;
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> UserPhotoLoaderKt.userPhotoLoader(activity, path, continuation));
                return;
            }
            case 1: {
                AdminGalleryActivity activity = (AdminGalleryActivity) this.target;
                activity.photoUri = uri;
                ConstraintCardFormBinding binding = activity.binding;
                binding.photoImage.setImageURI(null);
                binding.photoImage.setImageURI(uri);
                // With a photo picked, it can be sent.
                binding.sendButton.setEnabled(true);
                return;
            }
            case 2: {
                AdminNewsActivity activity = (AdminNewsActivity) this.target;
                activity.imagePath = path;
                activity.imageChanged = true;
                RelativeFormBinding binding = activity.binding;
                if (binding != null) {
                    binding.newsImage.setImageURI(null);
                    binding.newsImage.setImageURI(uri);
                }
                return;
            }
            case 3: {
                ChatFragment fragment = (ChatFragment) this.target;
                fragment.imageUri = uri;
                // The send button sends the file at photoPath.
                fragment.photoPath = path;
                ConstraintRichEditBinding binding = (ConstraintRichEditBinding) fragment.contentView;
                if (binding != null && binding.imageView != null) {
                    binding.imageView.setImageURI(null);
                    binding.imageView.setImageURI(uri);
                }
                return;
            }
            case 4: {
                PhotoBoothFragment fragment = (PhotoBoothFragment) this.target;
                // The booth's panel step loads the photo into the frame, then shows the framed
                // photo with its save and share buttons.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> ForecastPanelShowCoroutineKt.showForecastPanel(fragment, path, continuation));
                return;
            }
            case 5: {
                AvatarPickerFragment fragment = (AvatarPickerFragment) this.target;
                fragment.imageUri = uri;
                AvatarBinding binding = (AvatarBinding) fragment.contentView;
                if (binding != null && binding.imageView != null) {
                    binding.imageView.setImageURI(null);
                    binding.imageView.setImageURI(uri);
                }
                return;
            }
            case 6: {
                RegistrationFormFragment fragment = (RegistrationFormFragment) this.target;
                ImageView imageView = (ImageView) fragment.rootView.findViewById(2131362415);
                if (imageView != null) {
                    imageView.setImageURI(null);
                    imageView.setImageURI(uri);
                }
                // The picture answers the form's image question under the key "answer".
                try {
                    fragment.answers.put("answer", path);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 7: {
                WallFragment fragment = (WallFragment) this.target;
                fragment.attachmentUri = uri;
                fragment.attachmentFile = file;
                showWallAttachment(fragment, uri, null);
                return;
            }
            default: {
                FileFragment fragment = (FileFragment) this.target;
                ValueCallback<Uri[]> callback = fragment.filePathCallback;
                if (callback != null) {
                    callback.onReceiveValue(new Uri[] {uri});
                }
                fragment.filePathCallback = null;
                return;
            }
        }
    }

    /**
     * A recorded video is about to be compressed: the wall shows its progress dialog, which the
     * transcoder's callbacks then update and close.
     */
    @Override
    public final void prepareCapture() {
        switch (this.kind) {
            case 7: {
                WallFragment fragment = (WallFragment) this.target;
                ProgressDialog dialog = ProgressDialogFactory.newInstance(fragment.getString(R.string.loading), null, null);
                dialog.setCancelable(false);
                fragment.progressDialog = dialog;
                dialog.show(fragment.getChildFragmentManager(), "ProgressDialog");
                return;
            }
            default:
                return;
        }
    }

    /**
     * The compressed video and its thumbnail are ready: the video becomes the wall post's
     * attachment, shown by its thumbnail.
     */
    @Override
    public final void onVideoFrame(Bitmap bitmap, String thumbnailPath, String videoPath) {
        switch (this.kind) {
            case 7: {
                WallFragment fragment = (WallFragment) this.target;
                fragment.attachmentUri = Uri.fromFile(new File(videoPath));
                fragment.attachmentFile = new File(videoPath);
                showWallAttachment(fragment, null, bitmap);
                return;
            }
            default:
                return;
        }
    }

    private static void showWallAttachment(WallFragment fragment, Uri uri, Bitmap bitmap) {
        RelativeRichEditBinding binding = (RelativeRichEditBinding) fragment.contentView;
        ImageView imageView = binding != null ? binding.imageView : null;
        if (imageView == null) {
            return;
        }
        if (uri != null) {
            imageView.setImageURI(null);
            imageView.setImageURI(uri);
        } else {
            imageView.setImageBitmap(bitmap);
        }
    }

    /**
     * A tap on a wall message card. In the wall list (kind 1) it opens the message with its
     * comments; in the message screen itself (kind 0) the message is already open.
     */
    @Override
    public final void onItemClick(View view, int position) {
        switch (this.kind) {
            case 0: {
                WallMessageActivity activity = (WallMessageActivity) this.target;
                activity.getClass();
                return;
            }
            default: {
                WallFragment fragment = (WallFragment) this.target;
                Object message = fragment.items.get(position);
                Intent intent = new Intent(fragment.getActivity(), WallMessageActivity.class);
                intent.putExtra("wallMessage", (java.io.Serializable) message);
                ActivityResultLauncher launcher = fragment.activityLauncher;
                if (launcher != null) {
                    launcher.launch(intent, null);
                }
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                }
                return;
            }
        }
    }

    /**
     * The screen or fragment the handler works for, as target.
     */
    public final Object getOwner() {
        return target;
    }
}
