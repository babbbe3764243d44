/*
 * Coroutine body that loads one wall message and its comments from the activity's WallManager and
 * writes them back onto WallMessageActivity. It looks up an author contact for each comment and
 * marks the message read. It fills in a missing message author, sets the comment count from the
 * loaded comments and saves the message through the manager. The body has no suspension points and
 * runs in one pass. It returns Unit only when the message was saved, and null otherwise.
 */
package app.handlers;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import model.Contact2;
import model.WallMessageComment;
import model.RequestState;
import pl.elnobex.mkonferencja.activities.WallMessageActivity;
import pl.elnobex.mkonferencja.manager.AppComponents;
import pl.elnobex.mkonferencja.manager.wall.WallManager;

public final class WallMessageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WallMessageActivity activity;

    public WallMessageLoader(WallMessageActivity wallMessageActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = wallMessageActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WallMessageLoader(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        WallMessageActivity wallMessageActivity = this.activity;
        WallManager wallManager = wallMessageActivity.wallManager;
        Unit unit = null;
        // wallMessageId is read from the class, not from the instance, and a null wallManager
        // skips loading comments.
        ArrayList comments = wallManager != null ? wallManager.getComments(WallMessageActivity.wallMessageId) : null;
        if (comments != null) {
            wallMessageActivity.getClass();
            SparseArray sparseArray = new SparseArray();
            int size = comments.size();
            for (int i = 0; i < size; i++) {
                Object obj2 = comments.get(i);
                Intrinsics.checkNotNullExpressionValue(obj2, "get(...)");
                WallMessageComment comment = (WallMessageComment) obj2;
                Contact2 contact2 = (Contact2) sparseArray.get(comment.createdBy);
                if (contact2 == null) {
                    // Each comment's author is looked up by its createdBy id before the list is
                    // stored on the activity.
                    contact2 = AppComponents.findContact(wallMessageActivity, comment.createdBy);
                }
                comment.author = contact2;
            }
            // messages is replaced only when comments were loaded; otherwise the earlier list
            // stays, and that list is what commentsCount counts below.
            wallMessageActivity.messages = comments;
        }
        WallManager wallManager2 = wallMessageActivity.wallManager;
        wallMessageActivity.wallMessage = wallManager2 != null ? wallManager2.getMessage(WallMessageActivity.wallMessageId) : null;
        RequestState wallMessage = wallMessageActivity.wallMessage;
        if (wallMessage != null) {
            // The read flag is set before the save, so the stored copy is marked read too.
            wallMessage.read = true;
        }
        // The author is looked up only when the message has none, using the application context
        // and authorId.
        if (wallMessage != null && (wallMessage != null ? wallMessage.author : null) == null && wallMessage != null) {
            Context applicationContext = wallMessageActivity.getApplicationContext();
            RequestState wallMessage2 = wallMessageActivity.wallMessage;
            Intrinsics.checkNotNull(wallMessage2);
            wallMessage.author = AppComponents.findContact(applicationContext, wallMessage2.authorId);
        }
        RequestState wallMessage3 = wallMessageActivity.wallMessage;
        if (wallMessage3 != null) {
            ArrayList arrayList = wallMessageActivity.messages;
            // With 3 loaded comments commentsCount becomes 3, and with messages null it becomes 0.
            wallMessage3.commentsCount = arrayList != null ? arrayList.size() : 0;
        }
        RequestState wallMessage4 = wallMessageActivity.wallMessage;
        if (wallMessage4 != null) {
            WallManager wallManager3 = wallMessageActivity.wallManager;
            if (wallManager3 != null) {
                wallManager3.saveMessage(wallMessage4);
                unit = Unit.INSTANCE;
            }
        }
        // Returns null when there was no message or no manager, and Unit after a save.
        return unit;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke creates a fresh instance for the same activity and runs the body at once, with
        // Unit as the resume value.
        return ((WallMessageLoader) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
