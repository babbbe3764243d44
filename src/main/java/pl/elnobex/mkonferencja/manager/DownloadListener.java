/*
 * Receives download progress by item name and percent, and the finish outcome.
 */
package pl.elnobex.mkonferencja.manager;

public interface DownloadListener {
    void onFinished(boolean success);
    void onProgress(String name, int progress);
}
