/*
 * Loads every chat room stored on the device for the chat list screen and hands the list back
 * through a shared ObjectRef rather than a return value. invoke makes a fresh copy bound to the
 * given continuation and runs invokeSuspend at once. The body has no suspension point, so the
 * holder is filled before invoke returns. The holder ends up null when no current user is loaded
 * or the fragment has no repository, and holds an empty list when the ChatRoom table has no rows.
 */
package app.screens;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import app.chat.ChatDatabaseHelper;
import app.chat.ChatRepository;
import app.network.callbacks.UserService;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import model.CurrentUser;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.ObjectRef;
import pl.elnobex.mkonferencja.MKApp;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

public final class ChatRoomLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holder shared with the caller. create passes this same instance to each copy, so the caller
     * reads the rooms from element once the coroutine completes.
     */
    public final ObjectRef $result;
    public final ChatListFragment $this_load;

    public ChatRoomLoader(ChatListFragment chatListFragment, ObjectRef resultHolder, Continuation continuation) {
        super(2, continuation);
        this.$this_load = chatListFragment;
        this.$result = resultHolder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ChatRoomLoader chatRoomLoader = (ChatRoomLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        chatRoomLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ChatRoomLoader(this.$this_load, this.$result, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ChatListFragment chatListFragment = this.$this_load;
        // The fragment must be attached, because its context is dereferenced two lines below.
        Context context = chatListFragment.getContext();
        new Handler(Looper.getMainLooper());
        context.getApplicationContext();
        MKApp.Companion.getClass();
        Intrinsics.checkNotNull(MKApp.instance);
        // Without a loaded user the query is skipped and the holder receives null.
        CurrentUser loadUser = UserService.loadUser();
        ArrayList arrayList = null;
        if (loadUser != null) {
            ChatRepository chatRepository = chatListFragment.repository;
            if (!(chatRepository == null || chatRepository == null)) {
                ChatDatabaseHelper chatDatabaseHelper = (ChatDatabaseHelper) chatRepository.database;
                Context context2 = chatDatabaseHelper.context;
                new Handler(Looper.getMainLooper());
                context2.getApplicationContext();
                MKApp.Companion.getClass();
                Intrinsics.checkNotNull(MKApp.instance);
                CurrentUser loadUser2 = UserService.loadUser();
                // Rooms come out in descending type order, then by position ascending, then newest
                // timestamp first within equal type and position.
                Cursor rawQuery = chatDatabaseHelper.getReadableDatabase().rawQuery("SELECT * FROM ChatRoom ORDER BY type DESC, position ASC, timestamp DESC", (String[]) null);
                // On an empty result moveToFirst leaves the cursor after the last row, so the loop
                // body never runs and the list stays empty.
                rawQuery.moveToFirst();
                ArrayList arrayList2 = new ArrayList();
                while (!rawQuery.isAfterLast()) {
                    // readRoom turns each row into a room, using the user loaded just above.
                    arrayList2.add(chatDatabaseHelper.readRoom(rawQuery, loadUser2));
                    rawQuery.moveToNext();
                }
                rawQuery.close();
                arrayList = arrayList2;
            }
        }
        this.$result.element = arrayList;
        return Unit.INSTANCE;
    }
}
