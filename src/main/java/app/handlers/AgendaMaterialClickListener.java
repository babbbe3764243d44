/*
 * Offers three actions on one agenda material, chosen by the int passed at construction: 0 shares
 * the material, 1 downloads it, and any other value opens an audio player dialog. The audio branch
 * first asks FileStore whether the material's file is already held locally. If it is, the local
 * file path is played; otherwise the material's remote url is played. With no material, or a
 * material with no url and no local file, a click does nothing.
 */
package app.handlers;

import android.view.View;

import dialogs.AudioPlayerDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import app.model.FileStore;

import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.model.Material;

public final class AgendaMaterialClickListener implements View.OnClickListener {
  /**
   * Selects the branch in onClick; every value other than 0 and 1 takes the audio player path.
   */
  public final int variant;
  public final AgendaDetailActivity activity;
  public final Material material;

  public AgendaMaterialClickListener(AgendaDetailActivity agendaDetailActivity, Material material, int i) {
    this.variant = i;
    this.activity = agendaDetailActivity;
    this.material = material;
  }

  @Override // android.view.View.OnClickListener
  public final void onClick(View view) {
    int i = this.variant;
    Material material = this.material;
    AgendaDetailActivity agendaDetailActivity = this.activity;
    switch (i) {
      case 0:
        AgendaDetailActivity.shareMaterial(agendaDetailActivity, material);
        return;
      case 1:
        AgendaDetailActivityCompanion companion = AgendaDetailActivity.Companion;
        if (material != null) {
          // The clicked view goes to downloadMaterial together with a false flag; a null material
          // skips the download entirely.
          agendaDetailActivity.downloadMaterial(material, view, false);
          return;
        } else {
          agendaDetailActivity.getClass();
          return;
        }
      default:
        AgendaDetailActivityCompanion companion2 = AgendaDetailActivity.Companion;
        agendaDetailActivity.getClass();
        // With a null material a null file name is passed to the lookup, so the local-file path is
        // only taken when FileStore accepts that.
        if (FileStore.isDownloaded(agendaDetailActivity, material != null ? material.fileName : null)) {
          // The same file name plus an empty third argument resolves the stored file, whose path
          // becomes the player's url.
          String path = FileStore.getFile(agendaDetailActivity, material != null ? material.fileName : null, "").getPath();
          Intrinsics.checkNotNullExpressionValue(path, "getPath(...)");
          AudioPlayerDialogFragment.Companion.getClass();
          AudioPlayerDialogFragment audioPlayerDialog = new AudioPlayerDialogFragment();
          audioPlayerDialog.url = path;
          // Both play paths register the dialog under the same tag in the activity's fragment
          // manager.
          audioPlayerDialog.show(agendaDetailActivity.getSupportFragmentManager(), "AudioPlayerDialogFragment");
          return;
        }
        // Fallback when no local copy exists: stream from the material's url if one is set.
        if (material != null) {
          String str2 = material.url;
          if (str2 != null) {
            AudioPlayerDialogFragment.Companion.getClass();
            AudioPlayerDialogFragment audioPlayerDialog2 = new AudioPlayerDialogFragment();
            audioPlayerDialog2.url = str2;
            audioPlayerDialog2.show(agendaDetailActivity.getSupportFragmentManager(), "AudioPlayerDialogFragment");
            return;
          }
          return;
        }
        return;
    }
  }
}
