package app.handlers;

import android.graphics.Bitmap;

import app.imaging.BitmapUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the bitmap at a path, crops it to a centred square whose side is its shorter dimension,
 * and saves the square back to the same path. The shared holder ends with the cropped bitmap.
 */
public final class CropBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * After a successful load this holds the loaded bitmap, and then the cropped one; on a failed
   * load it is never written.
   */
  public final Ref.ObjectRef bitmapHolder;
  public final String path;

  public CropBitmapCoroutine(Ref.ObjectRef resultHolder, String str, Continuation continuation) {
    super(2, continuation);
    this.bitmapHolder = resultHolder;
    this.path = str;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    // Unlike the sibling coroutines, invoke returns the body's own result, which is Unit on both
    // paths.
    return ((CropBitmapCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Continuation create(Object obj, Continuation continuation) {
    return new CropBitmapCoroutine(this.bitmapHolder, this.path, continuation);
  }

  @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    String str = this.path;
    Bitmap loadBitmap = BitmapUtils.loadBitmap(str);
    // When no bitmap can be read, the coroutine returns without changing the holder or the file.
    if (loadBitmap == null) {
      return Unit.INSTANCE;
    }
    Ref.ObjectRef resultHolder = this.bitmapHolder;
    resultHolder.element = loadBitmap;
    // Crop the loaded bitmap to a centered square
    if (loadBitmap.getWidth() >= ((Bitmap) resultHolder.element).getHeight()) {
      Object obj2 = resultHolder.element;
      Intrinsics.checkNotNull(obj2);
      Bitmap bitmap = (Bitmap) obj2;
      Object obj3 = resultHolder.element;
      Intrinsics.checkNotNull(obj3);
      // Landscape or square: the x offset centres a height-sized square. For example, 400x300
      // gives 200 - 150 = 50, so columns 50 to 349 are kept. A square image gives offset 0.
      int width = (((Bitmap) obj3).getWidth() / 2) - (((Bitmap) resultHolder.element).getHeight() / 2);
      Object obj4 = resultHolder.element;
      Intrinsics.checkNotNull(obj4);
      int height = ((Bitmap) obj4).getHeight();
      Object obj5 = resultHolder.element;
      Intrinsics.checkNotNull(obj5);
      // Arguments are the source, x, y, width and height; here the crop is height by height,
      // starting at row 0.
      loadBitmap = Bitmap.createBitmap(bitmap, width, 0, height, ((Bitmap) obj5).getHeight());
    } else {
      Object obj6 = resultHolder.element;
      Intrinsics.checkNotNull(obj6);
      Bitmap bitmap2 = (Bitmap) obj6;
      Object obj7 = resultHolder.element;
      Intrinsics.checkNotNull(obj7);
      // Portrait: the y offset centres a width-sized square. For example, 300x400 gives 200 - 150
      // = 50, so rows 50 to 349 are kept.
      int height2 = (((Bitmap) obj7).getHeight() / 2) - (((Bitmap) resultHolder.element).getWidth() / 2);
      Object obj8 = resultHolder.element;
      Intrinsics.checkNotNull(obj8);
      int width2 = ((Bitmap) obj8).getWidth();
      Object obj9 = resultHolder.element;
      Intrinsics.checkNotNull(obj9);
      loadBitmap = Bitmap.createBitmap(bitmap2, 0, height2, width2, ((Bitmap) obj9).getWidth());
    }
    resultHolder.element = loadBitmap;
    // The square overwrites the file it was read from, so the uncropped image is replaced.
    BitmapUtils.saveBitmap(loadBitmap, str);
    return Unit.INSTANCE;
  }
}
