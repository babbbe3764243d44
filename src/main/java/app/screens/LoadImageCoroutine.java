/*
 * Coroutine body for PhotoBoothFragment that decodes the image named by $img with
 * JsonUtils.decodeBitmap (argument 1536) and stores the result in the fragment's photoBitmap. When
 * decoding produces a bitmap, it launches BitmapLoadCoroutine in the fragment's lifecycle scope,
 * passing the photo ImageView, the bitmap and the path. invoke builds a fresh instance and runs
 * invokeSuspend directly.
 */
package app.screens;

import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.databinding.PhotoBoothBinding;
import kotlin.jvm.functions.Function2;
import app.json.JsonUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;

public final class LoadImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $img;
    public final PhotoBoothFragment owner;

    public LoadImageCoroutine(PhotoBoothFragment photoBoothFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.owner = photoBoothFragment;
        this.$img = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadImageCoroutine(this.owner, this.$img, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke throws away invokeSuspend's return value and always returns Unit.
        LoadImageCoroutine coroutine = (LoadImageCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value this coroutine resumed with carries a failure.
        ResultKt.throwOnFailure(obj);
        String str = this.$img;
        Bitmap bitmap = JsonUtils.decodeBitmap(str, 1536);
        PhotoBoothFragment photoBoothFragment = this.owner;
        // Assigned even when decoding returns null, so a failed decode clears any earlier bitmap
        // on the fragment.
        photoBoothFragment.photoBitmap = bitmap;
        if (bitmap != null) {
            PhotoBoothBinding binding = (PhotoBoothBinding) photoBoothFragment.contentView;
            // Null when the fragment has no binding; it is passed on unchanged to the follow-up
            // coroutine.
            ImageView imageView = binding != null ? binding.photoView : null;
            // Launched in the fragment's lifecycleScope, so the follow-up is cancelled when that
            // lifecycle is destroyed.
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(photoBoothFragment), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BitmapLoadCoroutine(photoBoothFragment, imageView, bitmap, str, null));
        }
        return Unit.INSTANCE;
    }
}
