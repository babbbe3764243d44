package app.handlers;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;

import model.Survey;

/**
 * Fills the extras of an intent before an activity is launched; {@code kind}
 * selects which extras are put.
 */
public final class IntentExtrasSetter extends o7.j_2 implements n7.c_2 {

    public final int kind;
    public final o7.t_2 valueRef;

    public IntentExtrasSetter(int kind, o7.t_2 valueRef) {
        super(1);
        this.kind = kind;
        this.valueRef = valueRef;
    }

    @Override
    public final Object c(Object obj) {
        // Every branch calls applyExtras, which switches on kind again.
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
        return b7.u_2.a;
    }

    public final void applyExtras(Intent intent) {
        switch (kind) {
            case 0: {
                // put the survey ids as an int array
                l5.b_2.k(intent, "$this$launchActivity");
                // For kind 0, the holder must contain Survey objects; an element of any other type
                // throws ClassCastException at the cast.
                Iterable surveys = (Iterable) valueRef.r;
                ArrayList<Integer> ids = new ArrayList<>(c7.m_2.R(surveys, 10));
                Iterator it = surveys.iterator();
                while (it.hasNext()) {
                    Object obj2 = it.next();
                    ids.add(Integer.valueOf(((Survey) obj2).id));
                }
                intent.putExtra("ids", c7.p_2.m0(ids));
                break;
            }
            case 1: {
                // put the agenda item and the rate flag
                l5.b_2.k(intent, "$this$launchActivity");
                // For kind 1 and every other kind, the held value is put as a Serializable extra.
                intent.putExtra("tag_agenda_item", (Serializable) valueRef.r);
                intent.putExtra("OPEN_AGENDA_ITEM_RATE", true);
                break;
            }
            // Any kind other than 0 or 1 is treated as the hotel case.
            default: {
                // put the hotel
                l5.b_2.k(intent, "$this$launchActivity");
                intent.putExtra("tag_hotel", (Serializable) valueRef.r);
                break;
            }
        }
    }
}
