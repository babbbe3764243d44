package app.model;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;

import pl.elnobex.mkonferencja.MKApp;

/**
 * The conference's downloaded materials, kept in files/materials/&lt;slug&gt;/. An instance holds the
 * running download and the listener that follows it.
 */
public final class FileStore {
    public final Context context;
    /**
     * Download listener (DownloadListener) of the running download.
     */
    public Object listener;
    /**
     * The running download, cancelled from its progress dialog.
     */
    public AsyncTask task;

    public FileStore(Context context) {
        this.context = context;
    }

    /**
     * The materials folder of a conference, created when missing.
     */
    public static File getDirectory(Context context, String slug) {
        File directory = new File(context.getFilesDir(), "materials/" + slug);
        if (!directory.exists()) {
            directory.mkdirs();
        }
        return directory;
    }

    /**
     * A file in the current conference's materials folder, or in the given subfolder of it.
     */
    public static File resolveFile(Context context, String fileName, String subDir) {
        File directory = getDirectory(context, MKApp.instance.getSlug());
        if (subDir != null && subDir.length() != 0) {
            directory = new File(directory, subDir);
            if (!directory.exists()) {
                directory.mkdirs();
            }
        }
        return new File(directory, fileName);
    }

    public static File getFile(Context context, String fileName, String subDir) {
        return resolveFile(context, fileName, subDir);
    }

    /**
     * True when the material's file has been downloaded; false for a material without a file name.
     */
    public static boolean exists(Context context, String fileName) {
        if (context == null || fileName == null || fileName.length() == 0) {
            return false;
        }
        return getFile(context, fileName, "").exists();
    }

    public static boolean isDownloaded(Context context, String fileName) {
        return exists(context, fileName);
    }

    public static boolean isFileDownloaded(Context context, String fileName) {
        return exists(context, fileName);
    }
}
