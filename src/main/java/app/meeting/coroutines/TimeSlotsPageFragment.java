/*
 * A page of the time-slots screen that shows one day's slots in a four-column grid. onViewCreated
 * reads editable and emptyAction once to build a TimeSlotsAdapter, so they must be set before the
 * view is created to reach the adapter. It attaches the adapter and then launches
 * SlotsLoadingCoroutine. clearSelection and selectedSlots work on the adapter's items and do
 * nothing useful until the adapter exists.
 */
package app.meeting.coroutines;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.databinding.ConstraintRecyclerBinding;
import app.entities.TimeSlot;
import app.handlers.ActivityActionContinuation;
import app.invitation.TimeSlotsAdapter;
import app.screens.LaunchActivityLambda;
import app.ui2.BaseFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pl.elnobex.mkonferencja.R;

public final class TimeSlotsPageFragment extends BaseFragment<ConstraintRecyclerBinding> {

    public static final TimeSlotsPageCompanion Companion = new TimeSlotsPageCompanion();
    public Function0 emptyAction;
    /**
     * slotRanges holds Meeting objects. bookedIds and selectedIds hold numbers that
     * SlotFillingCoroutine compares with slot ids in epoch seconds.
     */
    public List slotRanges;
    public boolean editable;
    /**
     * Any instant within the day; SlotFillingCoroutine rounds it down to midnight.
     */
    public long dayMillis;
    public List bookedIds;
    public List selectedIds;
    public TimeSlotsAdapter adapter;

    {
        // Defaults to the Unit-returning provider, which gives the adapter a do-nothing action
        // unless another is set first.
        emptyAction = AppProviderFunction.unitProvider;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.constraint_no_layout, container, false);
        // The layout must contain a recyclerView child; without it, view creation fails with a
        // NullPointerException naming the missing resource.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
        if (recyclerView != null) {
            contentView = new ConstraintRecyclerBinding((ConstraintLayout) view, recyclerView);
            return contentView.rootLayout;
        } else {
            String missingId = view.getResources().getResourceName(R.id.recyclerView);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ConstraintRecyclerBinding constraintRecyclerBinding = (ConstraintRecyclerBinding) contentView;

        if (constraintRecyclerBinding != null) {
            RecyclerView contentRecyclerView = constraintRecyclerBinding.recyclerView;
            if (contentRecyclerView != null) {
                // A fixed size lets RecyclerView skip re-measuring itself when items change.
                contentRecyclerView.setHasFixedSize(true);
            }
        }

        Context context = getContext();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);

        RecyclerView contentRecyclerView = constraintRecyclerBinding != null ? constraintRecyclerBinding.recyclerView : null;
        if (contentRecyclerView != null) {
            contentRecyclerView.setLayoutManager(layoutManager);
        }

        boolean slotsEditable = editable;
        LaunchActivityLambda slotClickAction = new LaunchActivityLambda(4, this);
        ActivityActionContinuation slotAction = new ActivityActionContinuation(6, this);
        Function0 action = emptyAction;
        // The adapter is stored in the field before the loader is launched, so the field is
        // already set when the coroutine starts.
        TimeSlotsAdapter slotsAdapter = adapter = new TimeSlotsAdapter(slotsEditable, slotClickAction, slotAction, action);
        ConstraintRecyclerBinding adapterBinding = (ConstraintRecyclerBinding) contentView;
        RecyclerView slotsRecyclerView = adapterBinding != null ? adapterBinding.recyclerView : null;
        if (slotsRecyclerView != null) {
            slotsRecyclerView.setAdapter(slotsAdapter);
        }
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SlotsLoadingCoroutine(this, null));
    }


    /**
     * Resets selected and marked on every adapter item, drops the adapter's pending value and
     * redraws. With no adapter, nothing happens.
     */
    public final void clearSelection() {
        TimeSlotsAdapter slotsAdapter = adapter;
        if (slotsAdapter != null) {
            Iterable items = slotsAdapter.items;
            TimeSlot slot;
            if (items != null) {
                Iterator iterator = items.iterator();

                while (iterator.hasNext()) {
                    slot = (TimeSlot) iterator.next();
                    slot.selected = false;
                    slot.marked = false;
                }
            }

            slotsAdapter.pending = null;
            slotsAdapter.refresh();
        }

    }

    /**
     * Returns null when there is no adapter or no item list. Otherwise it returns the selected
     * items in adapter order, which may be an empty list.
     */
    public final ArrayList<TimeSlot> selectedSlots() {
        TimeSlotsAdapter slotsAdapter = adapter;
        if (slotsAdapter == null) {
            return null;
        } else {

            Iterable items = slotsAdapter.items;
            if (items == null) {
                return null;
            } else {
                ArrayList selected = new ArrayList();
                Iterator iterator = items.iterator();

                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    TimeSlot slot = (TimeSlot) element;
                    if (slot.selected) {
                        selected.add(element);
                    }
                }

                return selected;
            }
        }
    }
}
