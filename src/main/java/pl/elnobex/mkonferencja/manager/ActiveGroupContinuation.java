/*
 * Loads one chat room by id as a suspendable block and hands it back through a shared holder
 * rather than a return value. The caller supplies a Ref.ObjectRef. invoke builds a fresh instance
 * through create and runs invokeSuspend at once. The room returned by ChatRepository.loadRoom ends
 * up in that holder's element.
 */
package pl.elnobex.mkonferencja.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.chat.ChatRepository;
import app.chat.ChatRoom;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class ActiveGroupContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    @NonNull
    public final Ref.ObjectRef resultHolder;
    @NonNull
    public final ChatRepository groupRepository;
    public final int groupId;

    public ActiveGroupContinuation(@NonNull Ref.ObjectRef result, @NonNull ChatRepository repository, int id, @Nullable Continuation continuation) {
        super(2, continuation);
        this.resultHolder = result;
        this.groupRepository = repository;
        this.groupId = id;
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        // A failed resume result is rethrown here, so the room is not loaded and the holder keeps
        // its previous value.
        ResultKt.throwOnFailure(result);
        ChatRoom room = groupRepository.loadRoom(groupId);
        resultHolder.element = room;
        return Unit.INSTANCE;
    }

    @NonNull
    @Override
    public final Continuation create(@Nullable Object value, @NonNull Continuation<?> continuation) {
        ChatRepository init = this.groupRepository;
        int id = this.groupId;
        // The copy shares the same holder, so the room it reads still reaches the caller.
        return new ActiveGroupContinuation(resultHolder, init, id, continuation);
    }

    @Nullable
    @Override
    public final Object invoke(@NonNull Object p1, Object p2) {
        return ((ActiveGroupContinuation) this.create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }
}
