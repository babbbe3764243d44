/*
 * A confirm listener that cancels the MaterialDownloadTask held in a FileStore's task field when
 * the user confirms. The int given at construction selects a branch, but both branches make the
 * same cancel(true) call.
 */
package app.handlers;

import app.ui2.ConfirmListener;
import app.model.FileStore;
import pl.elnobex.mkonferencja.manager.MaterialDownloadTask;

public final class TaskCanceller implements ConfirmListener {
  public final int variant;
  public final FileStore target;

  public TaskCanceller(FileStore fileStore, int i) {
    this.variant = i;
    this.target = fileStore;
  }

  @Override // app.ui2.ConfirmListener
  public final void onConfirm() {
    // The task field is cast to MaterialDownloadTask, so it must hold one when confirmation
    // arrives.
    int i = this.variant;
    FileStore fileStore = this.target;
    switch (i) {
      case 0:
        ((MaterialDownloadTask) fileStore.task).cancel(true);
        return;
      default:
        ((MaterialDownloadTask) fileStore.task).cancel(true);
        return;
    }
  }
}
