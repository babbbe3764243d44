package app.ui2;

import app.images.ImageUtils;
import app.serial.AppUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * Downloads the image at url into target.photo, then writes it to the temp file "photo.jpeg",
 * whose File is left in fileHolder.r.
 */
public final class PhotoDownloader extends h7.i_2 implements n7.e_2 {
    public final Context context;
    public final o7.t_2 fileHolder;
    public final BaseFragment target;
    public final String url;

    public PhotoDownloader(String str, BaseFragment baseFragment, o7.t_2 resultHolder, Context context,
                           f7.e_2 continuation) {
        super(2, continuation);
        this.url = str;
        this.target = baseFragment;
        this.fileHolder = resultHolder;
        this.context = context;
    }

    @Override
    public final Object n(Object obj, Object obj2) {
        PhotoDownloader contactDetailsCoroutine = (PhotoDownloader) r((y7.y_2) obj, (f7.e_2) obj2);
        b7.u_2 unit = b7.u_2.a;
        contactDetailsCoroutine.t(unit);
        return unit;
    }

    @Override
    public final f7.e_2 r(Object obj, f7.e_2 continuation) {
        return new PhotoDownloader(url, target, fileHolder, context, continuation);
    }

    @Override
    public final Object t(Object obj) {
        g7.a_2 suspended = g7.a_2.COROUTINE_SUSPENDED;
        t1.o_2.e0(obj);
        // Only IOException is caught. If it happens after decoding, photo is already set while
        // fileHolder.r may still be empty.
        try {
            BaseFragment baseFragment = target;
            // BitmapFactory returns null for data it cannot decode, so photo can be null here.
            baseFragment.photo = BitmapFactory.decodeStream(new URL(url).openStream());
            fileHolder.r = AppUtils.getTempFile(context, "photo.jpeg");
            Bitmap bitmap = baseFragment.photo;
            File file = (File) fileHolder.r;
            // Nothing is saved when no temp file was obtained.
            if (file != null)
                ImageUtils.saveBitmap(bitmap, file.getPath());
        } catch (IOException unused) {
        }
        return b7.u_2.a;
    }
}
