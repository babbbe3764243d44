/*
 * RecyclerView adapter for AgendaItem sessions that hands all row rendering to EventViewHolder2.
 * Layout mode, line count, spacing, the compact flag and an ActionHandler callback are fixed at
 * construction. accentColor and limit are read from the app settings' agendaItemDateFrom and
 * agendaItemDateTo at that moment. Each bind passes the holder its item together with the item
 * before it.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.handlers.ActionHandler;
import app.model.AgendaItem;
import app.serial.AppUtils;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.manager.AppConfig;
import pl.elnobex.mkonferencja.manager.Marker;
import android.view.ViewGroup;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class SessionListAdapter3 extends RecyclerView.Adapter {
    public final int accentColor;
    public final Function1 callback;
    public Marker displayConfig;
    public final int gap;
    public final boolean isCompact;
    public final int layoutMode;
    public int limit;
    public final int maxLines;
    public final int padding;
    /**
     * Final and starts empty; rows change by editing this list, and getItemId uses each item's id.
     */
    public final ArrayList sessions;

    public SessionListAdapter3(int layoutMode, int maxLines, int gap, int padding, boolean isCompact, ActionHandler actionHandler) {
        this.layoutMode = layoutMode;
        this.maxLines = maxLines;
        this.gap = gap;
        this.padding = padding;
        this.isCompact = isCompact;
        this.callback = actionHandler;
        this.sessions = new ArrayList();
        MKApp mkAppInstance = MKApp.instance;
        AppConfig currentSettings = mkAppInstance.getSettings();
        int limit = 0;
        // With no settings, accentColor is 0 and limit falls through to Integer.MAX_VALUE below.
        this.accentColor = currentSettings != null ? currentSettings.agendaItemDateFrom : 0;
        MKApp mkAppInstance2 = MKApp.instance;
        AppConfig currentSettings2 = mkAppInstance2.getSettings();
        if (currentSettings2 != null) {
            limit = currentSettings2.agendaItemDateTo;
        }
        this.limit = limit;
        // No configured limit means no limit at all.
        if (limit == 0) {
            this.limit = Integer.MAX_VALUE;
        }
    }

    @Override
    public final int getItemCount() {
        return AppUtils.sizeOrZero(this.sessions);
    }

    @Override
    public final long getItemId(int i) {
        // An out-of-range position gives id 0 instead of throwing.
        AgendaItem agendaItem = (AgendaItem) CollectionsKt.getOrNull(this.sessions, i);
        if (agendaItem != null) {
            return agendaItem.id;
        }
        return 0L;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        EventViewHolder2 eventViewHolder2 = (EventViewHolder2) baseViewHolder;
        ArrayList sessions = this.sessions;
        Object obj = sessions.get(position);
        // At position 0, getOrNull gives null as the previous item.
        eventViewHolder2.bind((AgendaItem) obj, (AgendaItem) CollectionsKt.getOrNull(sessions, position - 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int position) {
        View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(2131558584, recyclerView, false);
        // displayConfig is read as each holder is created, so setting it later affects only
        // holders made afterwards.
        return new EventViewHolder2(inflate, this.accentColor, this.limit, this.layoutMode, this.maxLines, this.gap, this.displayConfig, this.padding, this.isCompact, this.callback);
    }
}
