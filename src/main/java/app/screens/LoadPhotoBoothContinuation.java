/*
 * Wraps PreviewImageCoroutine in a suspend lambda. invoke makes a copy through create and runs
 * invokeSuspend. That invokes the preview with this object as its continuation and resumes in case
 * 1 if the preview suspends. Only one step runs, so label takes just the values 0 and 1.
 */
package app.screens;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Loads the photo booth's frame and shows the taken photo or the empty frame (PreviewImageCoroutine).
 */
public final class LoadPhotoBoothContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhotoBoothFragment fragment;
    /**
     * 0 until the preview has been started, 1 after; resuming with any other value throws.
     */
    public int label;

    public LoadPhotoBoothContinuation(PhotoBoothFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadPhotoBoothContinuation(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadPhotoBoothContinuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Raised before the preview starts so that a resume continues at case 1 rather
                // than building a second PreviewImageCoroutine.
                this.label = 1;
                if (new PreviewImageCoroutine(this.fragment).invoke(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // After suspension the preview's outcome arrives here, and a failure is thrown on.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
