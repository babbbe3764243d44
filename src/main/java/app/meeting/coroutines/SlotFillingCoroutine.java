/*
 * Builds the time-slot list for one day page and marks each slot from the page fragment's data. It
 * appends a TimeSlot for every quarter hour of fragment.dayMillis and disables slots outside the
 * meeting window read from DateUtils. It then marks booked ids unavailable, flags selected ids,
 * and attaches meetings whose range covers a slot. The steps run in that order, so later steps
 * overwrite the available flag set by earlier ones.
 */
package app.meeting.coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.CoroutineScope;

import app.common.DateUtils;
import model.Meeting;
import app.entities.TimeSlot;
import app.meeting.MeetingStatus;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * The caller passes in the slot list and the index holder, and both are filled in place. Slots are
 * appended, so entries already in the list stay.
 */
public final class SlotFillingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final TimeSlotsPageFragment fragment;
    public final List slots;
    public final Ref.IntRef slotIndex;

    public SlotFillingCoroutine(TimeSlotsPageFragment pageFragment, List list, Ref.IntRef slotIndex, Continuation continuation) {
        super(2, continuation);
        this.fragment = pageFragment;
        this.slots = list;
        this.slotIndex = slotIndex;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Returns the body's own result: Unit when fragment.slotRanges is non-null, and null
        // otherwise.
        return ((SlotFillingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new SlotFillingCoroutine(this.fragment, this.slots, this.slotIndex, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Calendar start = Calendar.getInstance();
        start.setTimeZone(DateUtils.getTimeZone());
        start.setTimeInMillis(fragment.dayMillis);
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so start becomes
        // midnight of dayMillis in the DateUtils time zone.
        start.set(11, 0);
        start.set(12, 0);
        start.set(13, 0);
        start.set(14, 0);
        Calendar end = Calendar.getInstance();
        end.setTimeZone(DateUtils.getTimeZone());
        end.setTimeInMillis(fragment.dayMillis);
        end.set(11, 0);
        end.set(12, 0);
        end.set(13, 0);
        end.set(14, 0);
        end.add(11, 24);
        end.add(12, -15);
        long studyStart = DateUtils.getMeetingFrom(fragment.getUserManager());
        long studyEnd = DateUtils.getMeetingTo(fragment.getUserManager());
        // On a day without a clock change, end minus start is 85,500,000 ms, which is 95 steps of
        // 900,000 ms. getProgressionLastElement then returns end itself, and the loop makes 96
        // slots.
        long time = start.getTimeInMillis();
        long time2 = end.getTimeInMillis();
        // 15-minute slots from midnight up to 23:45 of the day
        long lastSlot = ProgressionUtilKt.getProgressionLastElement(time, time2, 900000L);
        List slots = this.slots;
        if (time <= lastSlot) {
            while (true) {
                // A slot id is its start in epoch seconds, so neighbouring slots differ by 900.
                // Booked ids, selected ids and meeting times are all matched against this id.
                TimeSlot timeSlot = new TimeSlot((int) (time / 1000));
                // A slot stays enabled only if it starts at or after studyStart and ends by
                // studyEnd. With studyEnd at 17:00, the 16:45 slot passes because time equals
                // studyEnd - 900000, and the 17:00 slot is disabled.
                if (time < studyStart || time > studyEnd - 900000L) {
                    timeSlot.disabled = true;
                    timeSlot.available = false;
                }
                slots.add(timeSlot);
                if (time == lastSlot) {
                    break;
                }
                time += 900000L;
            }
        }
        Iterable bookedIds = fragment.bookedIds;
        if (bookedIds != null) {
            Iterator searchStart = bookedIds.iterator();
            while (searchStart.hasNext()) {
                // Booked ids clear only available and leave disabled untouched; an id that matches
                // no slot is ignored.
                int bookedId = ((Number) searchStart.next()).intValue();
                Iterator iterator = slots.iterator();
                while (iterator.hasNext()) {
                    TimeSlot timeSlot = (TimeSlot) iterator.next();
                    if (bookedId == timeSlot.id) {
                        timeSlot.available = false;
                    }
                }
            }
        }
        Iterable selectedIds = fragment.selectedIds;
        Unit result = null;
        if (selectedIds != null) {
            Iterator searchStart = selectedIds.iterator();
            while (searchStart.hasNext()) {
                // When several selected ids match, slotIndex ends at the match for the last of
                // them in selectedIds order. It keeps its earlier value if none match.
                int selectedId = ((Number) searchStart.next()).intValue();
                Iterator iterator = slots.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    int nextIndex = index + 1;
                    // A negative index means the int counter overflowed, and throwIndexOverflow
                    // raises instead of using a wrong index.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    TimeSlot timeSlot = (TimeSlot) item;
                    if (selectedId == timeSlot.id) {
                        // The list scrolls to the selected slot.
                        slotIndex.element = index;
                        timeSlot.selected = true;
                    }
                    index = nextIndex;
                }
            }
        }
        Iterable slotRanges = fragment.slotRanges;
        if (slotRanges != null) {
            Iterator searchStart = slotRanges.iterator();
            while (searchStart.hasNext()) {
                Meeting meeting = (Meeting) searchStart.next();
                Iterator iterator = slots.iterator();
                while (iterator.hasNext()) {
                    TimeSlot timeSlot = (TimeSlot) iterator.next();
                    int slotId = timeSlot.id;
                    // The range is half-open, so a slot starting exactly at endTime is not part of
                    // the meeting.
                    if (slotId >= meeting.startTime && slotId < meeting.endTime) {
                        // On an editable page, a covered slot stays available only for STATUS_5 or
                        // STATUS_6 meetings; read-only pages block every covered slot. This value
                        // replaces any available flag set above, while disabled is left as it was.
                        if (fragment.editable) {
                            timeSlot.available = CollectionsKt.listOf(MeetingStatus.STATUS_5, MeetingStatus.STATUS_6).contains(meeting.status);
                        } else {
                            timeSlot.available = false;
                        }
                        MeetingStatus status = meeting.status;
                        timeSlot.status = status;
                        timeSlot.meeting = meeting;
                    }
                }
            }
            result = Unit.INSTANCE;
        }
        return result;
    }
}
