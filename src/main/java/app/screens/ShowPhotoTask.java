/*
 * Runs its whole body in one step without suspending. It hides the progress indicator, opens the
 * file from getPhotoFile read-only and renders page 0 into a bitmap at twice the page size on
 * white. It then hands the bitmap to ZoomImageUpdateCoroutine. Any exception or linkage error
 * while opening or rendering is printed and dropped, so the task still ends with Unit.
 */
package app.screens;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.view.View;

import java.io.File;

import app.databinding.ZoomImageBinding;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Shows the stored document of PhotoFragment: its first page is drawn into a bitmap that the
 * zoom view shows (ZoomImageUpdateCoroutine); the progress indicator hides. A file that cannot be
 * read, or a device without the PDF renderer's native part (the Robolectric host), leaves the view
 * empty; the screen's button still opens the file.
 */
public final class ShowPhotoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhotoFragment fragment;

    public ShowPhotoTask(PhotoFragment photoFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = photoFragment;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ShowPhotoTask task = (ShowPhotoTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend here never returns a suspension marker, so invoke can return Unit
        // directly.
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ShowPhotoTask(this.fragment, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PhotoFragment fragment = this.fragment;
        ZoomImageBinding binding = (ZoomImageBinding) fragment.binding;
        // The binding can be null when the fragment's view is not there; the progress is then left
        // as is, and rendering still goes ahead.
        if (binding != null && binding.progress != null) {
            binding.progress.setVisibility(View.GONE);
        }
        File file = fragment.getPhotoFile();
        try {
            ParcelFileDescriptor descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            PdfRenderer renderer;
            try {
                renderer = new PdfRenderer(descriptor);
            } catch (Exception | LinkageError e) {
                descriptor.close();
                throw e;
            }
            try {
                PdfRenderer.Page page = renderer.openPage(0);
                // The bitmap is doubled for zoom detail. A 612×792 page gives a 1224×1584 bitmap,
                // which is 1,938,816 pixels at 4 bytes each, about 7.8 MB.
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * 2, page.getHeight() * 2, Bitmap.Config.ARGB_8888);
                // A new bitmap is transparent, and render only draws the page content, so the
                // white fill supplies the paper background.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // PdfRenderer allows one open page at a time, and the page is closed before the
                // renderer.
                page.close();
                new ZoomImageUpdateCoroutine(fragment, bitmap, null).invokeSuspend(Unit.INSTANCE);
            } finally {
                // Closing the renderer also closes the descriptor it was given.
                renderer.close();
            }
        } catch (Exception | LinkageError e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
