/*
 * The value is read from valueRef.element only when the setter runs, so the caller may fill the
 * holder after building the setter, as long as it does so before the intent is launched. Kind 0
 * expects an Iterable of Survey, kind 1 a Serializable agenda item, and any other kind a
 * Serializable hotel.
 */
package app.handlers;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import entity.Survey;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Fills the extras of an intent before an activity is launched; {@code kind}
 * selects which extras are put.
 */
public final class IntentExtrasSetter extends Lambda implements Function1 {

    /**
     * 0 puts survey ids, 1 puts the agenda item with the rate flag, and any other value puts the
     * hotel.
     */
    public final int kind;
    public final Ref.ObjectRef valueRef;

    public IntentExtrasSetter(int kind, Ref.ObjectRef valueRef) {
        super(1);
        this.kind = kind;
        this.valueRef = valueRef;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch makes the same call; the real choice is made by the second switch on kind
        // inside applyExtras.
        switch (kind) {
            case 0:
                applyExtras((Intent) obj);
                break;
            case 1:
                applyExtras((Intent) obj);
                break;
            default:
                applyExtras((Intent) obj);
                break;
        }
        return Unit.INSTANCE;
    }

    public final void applyExtras(Intent intent) {
        switch (kind) {
            case 0: {
                // put the survey ids as an int array
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                Iterable surveys = (Iterable) valueRef.element;
                // Capacity is the collection's size, or 10 when the Iterable is not a Collection.
                ArrayList<Integer> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(surveys, 10));
                Iterator it = surveys.iterator();
                while (it.hasNext()) {
                    Object obj2 = it.next();
                    // Each element is cast to Survey, so an element of another type throws
                    // ClassCastException; an empty Iterable gives an empty array.
                    ids.add(Integer.valueOf(((Survey) obj2).id));
                }
                // toIntArray unboxes in order; for example, surveys with ids 4 and 9 give the int
                // array [4, 9] under "ids".
                intent.putExtra("ids", CollectionsKt.toIntArray(ids));
                break;
            }
            case 1: {
                // put the agenda item and the rate flag
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("tag_agenda_item", (Serializable) valueRef.element);
                // This flag is always put as true, alongside the agenda item.
                intent.putExtra("OPEN_AGENDA_ITEM_RATE", true);
                break;
            }
            default: {
                // put the hotel
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("tag_hotel", (Serializable) valueRef.element);
                break;
            }
        }
    }
}
