/*
 * Holds the suspended state of PushMessagingService.continueService between resumptions: its
 * fields keep the service's locals, and invokeSuspend stores the resumed value, sets the sign bit
 * of resultState as a flag and calls continueService again with this object.
 */
package pl.elnobex.mkonferencja.manager;

import session.SessionStore;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PushServiceContinuation extends ContinuationImpl {

    public Object context;
    public SessionStore session;
    public PushMessagingService service;
    public int count;
    public int index;
    public long startTime;
    public final PushMessagingService pushService;
    public Object result;
    public int resultState;

    public PushServiceContinuation(PushMessagingService pushMessagingService, Continuation completion) {
        super(completion);
        this.pushService = pushMessagingService;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.resultState |= Integer.MIN_VALUE;
        return PushMessagingService.continueService(this.pushService, null, null, this);
    }
}
