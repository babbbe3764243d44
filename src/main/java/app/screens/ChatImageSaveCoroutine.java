/*
 * Runs as a coroutine that, on API level 25 and above, decodes the image behind an
 * InputContentInfoCompat content URI into a Bitmap. It stores that bitmap in a shared ObjectRef
 * the launching code can read. It then writes the bitmap to the temp file "chat_temp.png" and
 * records that file's path in the fragment's photoPath, which ChatCallback later clears after a
 * send. invoke builds a fresh instance through create and runs its body directly. The body never
 * suspends, so invoke always returns Unit once the file work is done.
 */
package app.screens;

import android.graphics.Bitmap;
import android.os.Build;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.imaging.BitmapUtils;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import kotlin.jvm.internal.Ref;
import app.serial.AppUtils;

public final class ChatImageSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared with the launching code. After a run on API 25+ it holds the decoded bitmap, which
     * may be null if decoding fails.
     */
    public final Ref.ObjectRef bitmapHolder;
    public final ChatFragment fragment;
    public final InputContentInfoCompat request;

    public ChatImageSaveCoroutine(Ref.ObjectRef resultHolder, ChatFragment chatFragment, InputContentInfoCompat content, Continuation continuation) {
        super(2, continuation);
        this.bitmapHolder = resultHolder;
        this.fragment = chatFragment;
        this.request = content;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        // Each call runs on a new copy bound to the given completion. Because the body never
        // suspends, the result is always Unit.
        ChatImageSaveCoroutine chatImageSaveCoroutine = (ChatImageSaveCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        chatImageSaveCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        ChatFragment chatFragment = this.fragment;
        InputContentInfoCompat content = this.request;
        // The copy receives the same holder, fragment and content, so writes land in the caller's
        // ObjectRef.
        return new ChatImageSaveCoroutine(bitmapHolder, chatFragment, content, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(result);
        // Below API 25 nothing happens: the holder and photoPath keep their previous values.
        if (Build.VERSION.SDK_INT >= 25) {
            ChatFragment chatFragment = this.fragment;
            Bitmap decodeBitmap = BitmapUtils.decodeBitmap(chatFragment.getActivity(), this.request.getContentUri());
            Ref.ObjectRef resultHolder = this.bitmapHolder;
            resultHolder.element = decodeBitmap;
            // Assigns the temp file's path to both the fragment field and the local variable used
            // for saving.
            String path = chatFragment.photoPath = AppUtils.getTempFile(chatFragment.getActivity(), "chat_temp.png").getPath();
            // The bitmap read back from the holder is the one decoded just above.
            BitmapUtils.saveBitmap((Bitmap) resultHolder.element, path);
        }
        return Unit.INSTANCE;
    }
}
