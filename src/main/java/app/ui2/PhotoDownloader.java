package app.ui2;

import app.imaging.BitmapUtils;
import app.serial.AppUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

/**
 * Downloads the image at url into target.photo, then writes it to the temp file "photo.jpeg",
 * whose File is left in fileHolder.element.
 */
public final class PhotoDownloader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final Ref.ObjectRef fileHolder;
    public final BaseFragment target;
    public final String url;

    public PhotoDownloader(String str, BaseFragment baseFragment, Ref.ObjectRef resultHolder, Context context,
                           Continuation continuation) {
        super(2, continuation);
        this.url = str;
        this.target = baseFragment;
        this.fileHolder = resultHolder;
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PhotoDownloader contactDetailsCoroutine = (PhotoDownloader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        contactDetailsCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PhotoDownloader(url, target, fileHolder, context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // Only IOException is caught. If it happens after decoding, photo is already set while
        // fileHolder.element may still be empty; the catch clears photo, so no earlier download's
        // photo is shared or saved in place of this one.
        try {
            BaseFragment baseFragment = target;
            // BitmapFactory returns null for data it cannot decode, so photo can be null here.
            baseFragment.photo = BitmapFactory.decodeStream(new URL(url).openStream());
            fileHolder.element = AppUtils.getTempFile(context, "photo.jpeg");
            Bitmap bitmap = baseFragment.photo;
            File file = (File) fileHolder.element;
            // Nothing is saved when no temp file was obtained.
            if (file != null)
                BitmapUtils.saveBitmap(bitmap, file.getPath());
        } catch (IOException unused) {
            target.photo = null;
        }
        return Unit.INSTANCE;
    }
}
