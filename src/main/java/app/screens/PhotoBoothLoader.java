/*
 * Restores a saved photo-booth picture. It builds the path filesDir/temp/photo_booth_temp.jpeg
 * and, only if that file exists, decodes it into a Bitmap and stores it in the fragment's
 * photoBitmap. If the file is absent, photoBitmap keeps its old value. invoke creates a fresh
 * instance through create and runs it in one step, without suspending.
 */
package app.screens;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import app.json.JsonUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PhotoBoothLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhotoBoothFragment fragment;

    @Override
    public final Object invoke(Object value1, Object value2) {
        return ((PhotoBoothLoader) create((CoroutineScope) value1,
                (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object data, Continuation continuation) {
        return new PhotoBoothLoader(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        PhotoBoothFragment fragment = this.fragment;
        // requireContext throws when the fragment is not attached, so this must run while it is
        // attached.
        File tempFiles = new File(fragment.requireContext().getFilesDir(), "temp");
        boolean create = (new java.io.File(JsonUtils.concat(tempFiles.getPath(), "/photo_booth_temp.jpeg"))).exists();
        if (create) {
            // decodeFile returns null for a file it cannot decode, and that null then becomes the
            // fragment's bitmap.
            Bitmap getTXT = BitmapFactory.decodeFile((new java.io.File(JsonUtils.concat(tempFiles.getPath(), "/photo_booth_temp.jpeg"))).getPath());
            this.fragment.photoBitmap = getTXT;
        }
        return Unit.INSTANCE;
    }

    public PhotoBoothLoader(PhotoBoothFragment fragment, Continuation cont) {
        super(2, cont);
        this.fragment = fragment;
    }
}
