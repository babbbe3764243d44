/*
 * Coroutine body that puts a given Bitmap into the ZoomageView of a PhotoFragment's zoom-image
 * binding. create copies the fragment and the bitmap into a fresh instance, invoke runs it at
 * once, and invokeSuspend does the work without suspending. It returns Unit after setting the
 * image, or null when the binding or its view is missing, in which case the image is skipped.
 */
package app.screens;

import android.graphics.Bitmap;

import app.databinding.ZoomImageBinding;
import com.jsibbold.zoomage.ZoomageView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ZoomImageUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final PhotoFragment source;
   public final Bitmap bitmap;

   public ZoomImageUpdateCoroutine(PhotoFragment source, Bitmap bitmap, Continuation continuation) {
      super(2, continuation);
      this.source = source;
      this.bitmap = bitmap;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Passes on whatever invokeSuspend gives, so callers may receive null rather than Unit.
      return ((ZoomImageUpdateCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new ZoomImageUpdateCoroutine(this.source, this.bitmap, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // The binding is read when the body runs, not when the coroutine was created, so a view torn
      // down in between is caught by the null checks.
      ZoomImageBinding binding = (ZoomImageBinding) this.source.binding;
      if (binding != null) {
         ZoomageView zoomImage = binding.zoomImage;
         if (zoomImage != null) {
            zoomImage.setImageBitmap(this.bitmap);
            return Unit.INSTANCE;
         }
      }

      return null;
   }
}
