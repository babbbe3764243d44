package pl.elnobex.mkonferencja.view;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.view.inputmethod.EditorInfoCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import app.media.PickedMedia;
import app.picker.ImagePickerCallback;

/**
 * Message input of the chat and the wall that also takes images (and GIFs) sent from the
 * keyboard: each one is handed to the callback as a picked medium, like an image chosen from the
 * gallery.
 */
public class RichEditText extends AppCompatEditText {
    static final String[] IMAGE_TYPES = {"image/png", "image/jpeg", "image/gif", "image/webp"};
    public ImagePickerCallback keyBoardInputCallbackListener;

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setKeyBoardInputCallbackListener(ImagePickerCallback callback) {
        this.keyBoardInputCallbackListener = callback;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection connection = super.onCreateInputConnection(editorInfo);
        if (connection == null) {
            return null;
        }
        EditorInfoCompat.setContentMimeTypes(editorInfo, IMAGE_TYPES);
        return InputConnectionCompat.createWrapper(connection, editorInfo, this::onCommitContent);
    }

    final boolean onCommitContent(InputContentInfoCompat content, int flags, Bundle options) {
        ImagePickerCallback callback = this.keyBoardInputCallbackListener;
        if (callback == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 25 && (flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                content.requestPermission();
            } catch (Exception e) {
                return false;
            }
        }
        Uri uri = content.getContentUri();
        String mimeType = content.getDescription().getMimeTypeCount() > 0 ? content.getDescription().getMimeType(0) : null;
        callback.onImagePicked(new PickedMedia(uri, mimeType));
        return true;
    }
}
