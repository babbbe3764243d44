/*
 * Finds which category an activity belongs to and stores it on the detail screen. It scans the
 * repository's category list for the first Registration whose id equals the selected attendance's
 * categoryId, then assigns that entry to the screen's user field. The body runs in one step
 * without suspending, so launching it simply performs the lookup on the coroutine's dispatcher.
 */
package app.handlers;

import java.util.Iterator;

import app.model.Attendance;
import data.Registration;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import pl.elnobex.mkonferencja.activities.ActivityDetailActivity;
import pl.elnobex.mkonferencja.manager.ActivityRepository;

public final class ActivityDetailSelectCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ActivityDetailActivity activity;

    public final Attendance selected;

    public ActivityDetailSelectCoroutine(ActivityDetailActivity activity, Attendance selected, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
        this.selected = selected;
    }

    @Override
    // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs its body at once, with
        // Unit as the input result.
        Object invoke52 = ((ActivityDetailSelectCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return invoke52;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        return new ActivityDetailSelectCoroutine(activity, selected, continuation);
    }

    @Override
    // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed result carries a failure.
        ResultKt.throwOnFailure(obj);
        Object obj2 = null;
        ActivityDetailActivity activityDetailActivity = activity;
        ActivityRepository activityRepository = activityDetailActivity.repository;
        if (activityRepository != null) {
            Iterator it = activityRepository.getCategories().iterator();
            while (it.hasNext()) {
                Object next = it.next();
                Registration registration = (Registration) next;
                // Example: with categories of ids 3, 7, 7 and a categoryId of 7, the first entry
                // with id 7 is chosen and the loop stops.
                if (registration.id == selected.categoryId) {
                    obj2 = next;
                    break;
                }
            }
        }
        // This is null when there is no repository or no id matches, which also clears any earlier
        // value.
        activityDetailActivity.user = (Registration) obj2;
        return Unit.INSTANCE;
    }
}
