/*
 * Holds the arguments of one article upload and, when run, passes them unchanged to uploadArticle
 * on the owner's manager, so the upload can be queued as a plain Runnable and started later.
 */
package pl.elnobex.mkonferencja.manager;

import java.io.File;

import app.network.callbacks.ResultCallback;

/** Runs the upload call of the owner's manager with the captured arguments. */
public final class ArticleUploadRunnable implements Runnable {

  public final ArticleUploadCallback owner;
  public final boolean replace;
  public final File file;
  public final String name;
  public final String key;
  public final int index;
  public final int count;
  public final int offset;
  public final ResultCallback callback;

  public ArticleUploadRunnable(ArticleUploadCallback owner, boolean replace, File file, String name, String key, int index, int count, int offset, ResultCallback callback) {
    this.owner = owner;
    this.replace = replace;
    this.file = file;
    this.name = name;
    this.key = key;
    this.index = index;
    this.count = count;
    this.offset = offset;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // owner.manager is read when run executes, not when this object is built.
    this.owner.manager.uploadArticle(this.replace, this.file, this.name, this.key, this.index, this.count, this.offset, this.callback);
  }
}
