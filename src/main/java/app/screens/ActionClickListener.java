package app.screens;

import android.text.TextUtils;
import android.view.View;

import java.io.File;

import app.databinding.RelativeRichEditBinding;
import app.util.EditTextUtil;
import pl.elnobex.mkonferencja.manager.wall.WallManager;

/**
 * The wall composer's buttons: 0 sends the post (its text and the attached photo or video, if
 * any; RequestCallback's default branch clears the composer once it is on the wall), 1 opens the
 * photo and video chooser.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final WallFragment fragment;
    public final int action;

    public ActionClickListener(WallFragment wallFragment, int action) {
        this.fragment = wallFragment;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        WallFragment fragment = this.fragment;
        if (this.action != 0) {
            if (fragment.mediaCapture != null) {
                fragment.mediaCapture.showChooserDialog();
            }
            return;
        }
        RelativeRichEditBinding binding = (RelativeRichEditBinding) fragment.binding;
        String text = EditTextUtil.getText(binding != null ? binding.editText : null).trim();
        File attachment = fragment.attachmentFile;
        WallManager manager = fragment.wallManager;
        if (manager == null || (TextUtils.isEmpty(text) && attachment == null)) {
            return;
        }
        boolean video = attachment != null && attachment.getName().endsWith(".mp4");
        if (binding != null && binding.progressBar != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
        manager.postEntry(video ? null : attachment, video ? attachment : null, text, new RequestCallback(fragment, 3));
    }
}
