package app.screens;

import app.ui2.ProgressDialog;
import pl.elnobex.mkonferencja.manager.DownloadListener;
import pl.elnobex.mkonferencja.model.Material;

/**
 * Follows a material's download in its progress dialog. When it is done the dialog closes and,
 * on success, the list shows the stored file and the material is shared or opened.
 */
public final class DownloadCallback implements DownloadListener {
    public final ProgressDialog dialog;
    public final boolean share;
    public final MaterialFragment fragment;
    public final Material material;

    public DownloadCallback(ProgressDialog dialog, boolean share, MaterialFragment fragment, Material material) {
        this.dialog = dialog;
        this.share = share;
        this.fragment = fragment;
        this.material = material;
    }

    /**
     * Shows the material's name and how much of it (0 to 100) has arrived.
     */
    public final void update(String name, int progress) {
        ProgressDialog dialog = this.dialog;
        if (dialog.messageView != null) {
            dialog.messageView.setText(name);
        }
        if (dialog.progressBar != null) {
            dialog.progressBar.setProgress(progress);
        }
    }

    @Override
    public final void onProgress(String name, int progress) {
        update(name, progress);
    }

    @Override
    public final void onFinished(boolean success) {
        try {
            this.dialog.dismiss();
        } catch (Exception ignored) {
        }
        MaterialFragment fragment = this.fragment;
        if (!success || fragment.getActivity() == null) {
            return;
        }
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
        if (this.share) {
            MaterialFragment.shareMaterial(fragment, this.material);
        } else {
            fragment.openMaterial(this.material);
        }
    }
}
