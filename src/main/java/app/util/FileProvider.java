package app.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * The app's file provider (authority: the package name followed by ".provider"). c gives the
 * content Uri under which another app may read or write a file of the app.
 */
public class FileProvider extends androidx.core.content.FileProvider {

    public static Uri c(Context context, File file) {
        return getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
