/*
 * Cancellation callback that ties a suspended continuation to an OkHttp call. When invoked, it
 * ignores the throwable it receives; if the continuation is cancelled, it cancels the Call stored
 * in jobHolder. The holder is a shared Ref, so the call can be placed in it after this handler is
 * created.
 */
package app.handlers;

import kotlinx.coroutines.CancellableContinuationImpl;
import kotlin.jvm.internal.Ref;
import okhttp3.Call;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class JobCancelHandler extends Lambda implements Function1
{
	public final int variant;
	public final CancellableContinuationImpl deferred;
	public final Ref.ObjectRef jobHolder;

	public JobCancelHandler(CancellableContinuationImpl resultCompletable, Ref.ObjectRef resultHolder, int i)
	{
		super(1);
		this.variant = i;
		this.deferred = resultCompletable;
		this.jobHolder = resultHolder;
	}

	@Override
	public final Object invoke(Object obj)
	{
		Throwable th = (Throwable) obj;
		Unit unit = Unit.INSTANCE;
		// Every variant runs the same steps, so the variant number does not change the outcome.
		switch(this.variant)
		{
			case 0:
				// A continuation that finished without being cancelled leaves the call running
				// untouched.
				if(((CancellableContinuationImpl) this.deferred).isCancelled())
				{
					Call scanHandle = (Call) this.jobHolder.element;
					// The holder can still be empty if no call was stored yet, in which case
					// nothing is cancelled.
					if(scanHandle != null)
						((Call) scanHandle).cancel();
				}
				return unit;
			case 1:
				if(((CancellableContinuationImpl) this.deferred).isCancelled())
				{
					Call scanHandle2 = (Call) this.jobHolder.element;
					if(scanHandle2 != null)
						((Call) scanHandle2).cancel();
				}
				return unit;
			case 2:
				if(((CancellableContinuationImpl) this.deferred).isCancelled())
				{
					Call scanHandle3 = (Call) this.jobHolder.element;
					if(scanHandle3 != null)
						((Call) scanHandle3).cancel();
				}
				return unit;
			case 3:
				if(((CancellableContinuationImpl) this.deferred).isCancelled())
				{
					Call scanHandle4 = (Call) this.jobHolder.element;
					if(scanHandle4 != null)
						((Call) scanHandle4).cancel();
				}
				return unit;
			case 4:
				if(((CancellableContinuationImpl) this.deferred).isCancelled())
				{
					Call scanHandle5 = (Call) this.jobHolder.element;
					if(scanHandle5 != null)
						((Call) scanHandle5).cancel();
				}
				return unit;
			default:
				if(((CancellableContinuationImpl) this.deferred).isCancelled())
				{
					Call scanHandle6 = (Call) this.jobHolder.element;
					if(scanHandle6 != null)
						((Call) scanHandle6).cancel();
				}
				return unit;
		}
	}
}
