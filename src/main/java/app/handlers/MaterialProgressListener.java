/*
 * Download listener for a material on the agenda detail screen; it drives a progress dialog and
 * acts once the download ends. Progress updates write the percentage into the dialog's bar and the
 * message into its text view. On finish the dialog is dismissed; only on success is the material
 * shared or opened, depending on the flag, and the given view hidden.
 */
package app.handlers;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui2.ProgressDialog;
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.manager.DownloadListener;
import pl.elnobex.mkonferencja.model.Material;

public final class MaterialProgressListener implements DownloadListener {
    public final ProgressDialog holder;
    public final boolean useUpdate;
    public final AgendaDetailActivity activity;
    public final Material material;
    public final View view;

    public MaterialProgressListener(ProgressDialog progressDialogHolder, boolean shouldShareAfterDownload, AgendaDetailActivity activity, Material material, View view) {
        this.holder = progressDialogHolder;
        this.useUpdate = shouldShareAfterDownload;
        this.activity = activity;
        this.material = material;
        this.view = view;
    }

    @Override
    public final void onFinished(boolean success) {
        try {
            this.holder.dismiss();
        } catch (Exception e) {
        }
        if (success) {
            if (this.useUpdate) {
                AgendaDetailActivity.shareMaterial(this.activity, this.material);
            } else {
                this.activity.openMaterial(this.material);
            }
            View view = this.view;
            if (view != null) {
                // The value 8 is View.GONE; the view is hidden only after a successful download
                // and may be null.
                view.setVisibility(8);
            }
        }
    }

    @Override
    public final void onProgress(String message, int percent) {
        ProgressDialog holder = this.holder;
        ProgressBar progressBar = holder.progressBar;
        if (progressBar != null) {
            progressBar.setProgress(percent);
        }
        // A null message clears the text rather than passing null to setText.
        if (message == null) {
            message = "";
        }
        TextView textView = holder.messageView;
        if (textView != null) {
            textView.setText(message);
        }
    }
}
