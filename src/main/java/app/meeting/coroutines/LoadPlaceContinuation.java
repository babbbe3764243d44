/*
 * Coroutine body that looks up one meeting's place in the local database and stores it in a shared
 * Ref.ObjectRef, where the caller reads it after the coroutine completes. It never suspends:
 * invokeSuspend queries directly and returns Unit.
 */
package app.meeting.coroutines;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

import entity.MeetingPlace;
import app.meeting.MeetingRepository;
import model.Meeting;

import kotlin.ResultKt;

import pl.elnobex.mkonferencja.meeting.MeetingPreviewActivity;

public final class LoadPlaceContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MeetingPreviewActivity activity;
    public final Meeting meeting;
    /**
     * Holder whose element receives whatever loadMeetingPlace returns for the meeting's placeId.
     */
    public final Ref.ObjectRef state;

    public LoadPlaceContinuation(Ref.ObjectRef objectRef, MeetingPreviewActivity meetingPreviewActivity, Meeting meeting, Continuation continuation) {
        super(2, continuation);
        this.state = objectRef;
        this.activity = meetingPreviewActivity;
        this.meeting = meeting;
    }

    @Override // n7.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance through create and runs it at once, with Unit as the resume
        // value.
        return ((LoadPlaceContinuation) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create passes on the same Ref.ObjectRef, so every run writes into the holder the caller
        // reads.
        return new LoadPlaceContinuation(this.state, this.activity, this.meeting, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine resumed with a failure, it is rethrown here, before any database work.
        ResultKt.throwOnFailure(obj);
        int i = MeetingPreviewActivity.DEFAULT_FLAGS;
        MeetingRepository meetingRepository = (MeetingRepository) this.activity.repository.getValue();
        // The place id comes from the meeting given to the constructor, not from the activity's
        // meeting field.
        int placeId = this.meeting.placeId;
        MeetingPlace meetingPlace = meetingRepository.database.loadMeetingPlace(placeId);
        this.state.element = meetingPlace;
        return Unit.INSTANCE;
    }
}
