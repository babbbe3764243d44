/*
 * A coroutine body that reads every row of the Contact table, ordered by position, into Contact
 * objects and stores the resulting list in the owner's items field. It never suspends. invoke
 * builds a fresh instance through create and runs invokeSuspend once, returning Unit. Nothing here
 * switches threads, so the query runs on whichever dispatcher launches it.
 */
package app.screens;

import android.database.Cursor;

import java.util.ArrayList;

import app.model.Contact;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import pl.elnobex.mkonferencja.MKApp;

public final class LoadContactsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EventsFragment owner;

    public LoadContactsCoroutine(final EventsFragment owner, final Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // create builds a new lambda bound to the same owner; the scope argument is only cast, not
        // used.
        final LoadContactsCoroutine coroutine = (LoadContactsCoroutine) create((CoroutineScope) o, (Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(final Object o, final Continuation continuation) {
        return new LoadContactsCoroutine(owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object o) {
        final CoroutineSingletons coroutine_SUSPENDED = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, as SuspendLambda bodies must.
        ResultKt.throwOnFailure(o);
        final MKApp app = MKApp.instance;
        final Cursor rawQuery = app.getSessionStore().getReadableDatabase().rawQuery("SELECT id, position, descriptionText, email, name, phone, photo, type, additionalDescription, groupIds, userId FROM Contact ORDER BY position", null);
        // On an empty result, moveToFirst leaves the cursor after the last row. The loop body then
        // never runs and an empty list is stored.
        rawQuery.moveToFirst();
        for (o = new ArrayList<Contact>(); !rawQuery.isAfterLast(); rawQuery.moveToNext()) {
            final Contact contact = new Contact();
            // Column indexes follow the SELECT list order exactly, so adding or reordering columns
            // means shifting every index below.
            contact.id = rawQuery.getInt(0);
            contact.position = rawQuery.getInt(1);
            contact.descriptionText = rawQuery.getString(2);
            contact.email = rawQuery.getString(3);
            contact.name = rawQuery.getString(4);
            contact.phone = rawQuery.getString(5);
            contact.photo = rawQuery.getString(6);
            contact.type = rawQuery.getInt(7);
            contact.additionalDescription = rawQuery.getString(8);
            contact.groupIds = rawQuery.getString(9);
            contact.userId = rawQuery.getInt(10);
            // fillListFields runs after every column is set, so it sees the whole row.
            contact.fillListFields();
            ((ArrayList) o).add(contact);
        }
        rawQuery.close();
        // The owner's list is replaced, not appended to, so each run mirrors the table as it is
        // now.
        this.owner.items = (ArrayList) o;
        return Unit.INSTANCE;
    }
}
