/*
 * Builds the photo booth image. The fragment's captured overlay is scaled to a configured
 * percentage of the source width, drawn onto the source at a position chosen by the layout
 * setting, and the result is placed in the shared holder. invoke runs a fresh copy at once and the
 * body never suspends, so the holder is filled before invoke returns. The scaled overlay replaces
 * capturedBitmap on the fragment. When the file name passes the check, the result also becomes
 * photoBitmap and is saved under that name.
 */
package app.screens;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import app.json.JsonUtils;
import app.serial.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.ObjectRef;
import pl.elnobex.mkonferencja.manager.AppConfig;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class ScaledBitmapTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $fileName;
    public final ObjectRef $result;
    public final Bitmap $src;
    public final PhotoBoothFragment this$0;

    public ScaledBitmapTask(Bitmap bitmap, PhotoBoothFragment photoBoothFragment, ObjectRef resultHolder, String str, Continuation continuation) {
        super(2, continuation);
        this.$src = bitmap;
        this.this$0 = photoBoothFragment;
        this.$result = resultHolder;
        this.$fileName = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ScaledBitmapTask scaledBitmapTask = (ScaledBitmapTask) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        scaledBitmapTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ObjectRef resultHolder = this.$result;
        String str = this.$fileName;
        return new ScaledBitmapTask(this.$src, this.this$0, resultHolder, str, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        double srcWidth = this.$src.getWidth();
        AppConfig config = this.this$0.getConfig();
        // photoBoothWidth is a percentage of the source width: 25 on a 1200 pixel source gives
        // 300, and a missing config gives 0.
        double width = (config != null ? config.photoBoothWidth : 0.0d) / 100.0d * srcWidth;
        PhotoBoothFragment photoBoothFragment = this.this$0;
        // capturedBitmap must already be set, since its width is read right away.
        Bitmap captured = photoBoothFragment.capturedBitmap;
        Matrix matrix = new Matrix();
        // The same factor scales both axes, which keeps the aspect ratio. A 600 by 400 overlay
        // with a target of 300 gets 0.5 and becomes 300 by 200. The target is truncated to an int
        // before the division.
        float scale = (float) ((int) width) / captured.getWidth();
        matrix.postScale(scale, scale);
        // Passing true asks for filtered scaling. The scaled copy replaces capturedBitmap, and the
        // offsets below are measured from it.
        photoBoothFragment.capturedBitmap = Bitmap.createBitmap(captured, 0, 0, captured.getWidth(), captured.getHeight(), matrix, true);
        int width2 = this.$src.getWidth();
        int height = this.$src.getHeight();
        PhotoBoothFragment photoBoothFragment2 = this.this$0;
        Bitmap bitmap = photoBoothFragment2.capturedBitmap;
        Intrinsics.checkNotNull(bitmap);
        int width3 = bitmap.getWidth();
        PhotoBoothFragment photoBoothFragment3 = this.this$0;
        Bitmap bitmap2 = photoBoothFragment3.capturedBitmap;
        Intrinsics.checkNotNull(bitmap2);
        int height2 = bitmap2.getHeight();
        AppConfig layoutConfig = photoBoothFragment3.getConfig();
        Integer boxInt = layoutConfig != null ? Integer.valueOf(layoutConfig.photoBoothLayout) : null;
        Bitmap bitmap3 = null;
        // Place the scaled overlay on the source according to the configured layout
        if (boxInt != null && boxInt.intValue() == 0) {
            // The third argument is the horizontal offset and the fourth the vertical one. Layout
            // 0 is bottom left, 1 bottom centre, 2 bottom right, 3 right middle, 4 top right, 5
            // top centre, 6 top left and 7 left middle. With a 1200 by 800 source and a 300 by 200
            // overlay, layout 1 gives 450 and 600.
            bitmap3 = JsonUtils.overlay(this.$src, this.this$0.capturedBitmap, 0, height - height2);
        } else if (boxInt != null && boxInt.intValue() == 1) {
            bitmap3 = JsonUtils.overlay(this.$src, this.this$0.capturedBitmap, width2 / 2 - width3 / 2, height - height2);
        } else if (boxInt != null && boxInt.intValue() == 2) {
            bitmap3 = JsonUtils.overlay(this.$src, this.this$0.capturedBitmap, width2 - width3, height - height2);
        } else if (boxInt != null && boxInt.intValue() == 3) {
            bitmap3 = JsonUtils.overlay(this.$src, this.this$0.capturedBitmap, width2 - width3, height / 2 - height2 / 2);
        } else if (boxInt != null && boxInt.intValue() == 4) {
            bitmap3 = JsonUtils.overlay(this.$src, this.this$0.capturedBitmap, width2 - width3, 0);
        } else if (boxInt != null && boxInt.intValue() == 5) {
            bitmap3 = JsonUtils.overlay(this.$src, this.this$0.capturedBitmap, width2 / 2 - width3 / 2, 0);
        } else if (boxInt != null && boxInt.intValue() == 6) {
            bitmap3 = JsonUtils.overlay(this.$src, this.this$0.capturedBitmap, 0, 0);
        } else if (boxInt != null && boxInt.intValue() == 7) {
            bitmap3 = JsonUtils.overlay(this.$src, this.this$0.capturedBitmap, 0, height / 2 - height2 / 2);
        } else {
            // A missing config or any other layout value places the overlay at the top left.
            bitmap3 = JsonUtils.overlay(this.$src, this.this$0.capturedBitmap, 0, 0);
        }
        this.$result.element = bitmap3;
        String str = this.$fileName;
        // Unless the file name passes this check, the result stays only in the holder and
        // photoBitmap keeps its previous value.
        if (AppUtils.isNotNullOrEmpty(str)) {
            PhotoBoothFragment photoBoothFragment4 = this.this$0;
            photoBoothFragment4.photoBitmap = (Bitmap) this.$result.element;
            // photoBitmap is assigned before saving, so the fragment holds the same composite that
            // is written to the file.
            JsonUtils.saveBitmap(photoBoothFragment4.photoBitmap, str);
        }
        return Unit.INSTANCE;
    }
}
