/*
 * Puts one agenda item into an Intent as the "tag_agenda_item" extra, working as a Function1
 * intent initializer whose invoke returns Unit. The type value is stored, but every branch of both
 * switches does the same work, so any type value gives the same extra.
 */
package app.handlers;

import android.content.Intent;

import app.model.AgendaItem;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AgendaItemExtraInitializer extends Lambda implements Function1 {
    /**
     * Only selects a branch in putAgendaItem and invoke, and no value changes the outcome.
     */
    public final int type;
    public final AgendaItem agendaItem;

    public AgendaItemExtraInitializer(AgendaItem agendaItem, int i) {
        super(1);
        this.type = i;
        this.agendaItem = agendaItem;
    }

    /**
     * A null intent fails the parameter check with an exception before any extra is written.
     */
    public final void putAgendaItem(Intent intent) {
        int i = this.type;
        AgendaItem agendaItem = this.agendaItem;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("tag_agenda_item", agendaItem);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("tag_agenda_item", agendaItem);
                return;
            default:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("tag_agenda_item", agendaItem);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                putAgendaItem((Intent) obj);
                return unit;
            case 1:
                putAgendaItem((Intent) obj);
                return unit;
            default:
                putAgendaItem((Intent) obj);
                return unit;
        }
    }

    /**
     * Adds the agenda item to the intent, as putAgendaItem.
     */
    public final void applyTo(Intent intent) {
        putAgendaItem(intent);
    }
}
