/*
 * A coroutine body in Kotlin's suspend-lambda form. invoke builds a fresh copy through create,
 * bound to the caller's continuation, and starts it with invokeSuspend. label records where a
 * resumed run continues, so the preview call runs once even when it suspends.
 */
package app.handlers;

import app.screens.PhotoBoothFragment;
import app.screens.PreviewImageCoroutine;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine body that builds the photo booth preview of a captured photo: runs
 * PreviewImageCoroutine for the fragment.
 */
public final class PreviewImageBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PhotoBoothFragment fragment;
    /**
     * 0 means not started and 1 means waiting on PreviewImageCoroutine; any other value reaches
     * the IllegalStateException branch.
     */
    public int label;

    public PreviewImageBlock(PhotoBoothFragment fragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PreviewImageBlock(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PreviewImageBlock) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // Set before the call, so a resume after suspension lands in case 1 and does not
                // start the preview a second time.
                this.label = 1;
                if (new PreviewImageCoroutine(this.fragment).invoke(this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                // The resume value carries the outcome of the suspended call; a failure is
                // rethrown here, otherwise the body ends with Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
