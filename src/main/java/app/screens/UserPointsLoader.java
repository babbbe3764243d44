/*
 * A coroutine block that computes the current user's points once and stores them in a shared
 * Ref.IntRef. create copies the fragment, the UserService and the IntRef into a new instance tied
 * to the given continuation, and invoke runs that copy's invokeSuspend straight away.
 * invokeSuspend never suspends, so the whole computation finishes within a single resume.
 */
package app.screens;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import model.Contact2;
import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.fragments.NavigationDrawerFragment;
import pl.elnobex.mkonferencja.manager.AppComponents;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sets pointsState.element to the larger of the contact's points and "gamification_points" from the
 * stored user JSON.
 */
public final class UserPointsLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavigationDrawerFragment fragment;
    public final UserService userService;
    /**
     * Shared with the code that created the block; its element field receives the result.
     */
    public final Ref.IntRef pointsState;

    public UserPointsLoader(NavigationDrawerFragment fragment, UserService userService, Ref.IntRef pointsState, Continuation continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.userService = userService;
        this.pointsState = pointsState;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh copy per call keeps each run's continuation separate from this instance.
        return ((UserPointsLoader) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        UserService userService = this.userService;
        Ref.IntRef pointsState = this.pointsState;
        return new UserPointsLoader(fragment, userService, pointsState, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one.
        ResultKt.throwOnFailure(result);
        FragmentActivity activity = this.fragment.getActivity();
        this.userService.getClass();
        // The contact is looked up by the loaded user's id; a missing contact counts as 0 points.
        Contact2 contact = AppComponents.findContact(activity, UserService.loadUser().id);
        int gamificationPoints = 0;
        int contactPoints = contact != null ? contact.points : 0;
        try {
            // Any parse failure, or a missing user object, leaves gamificationPoints at 0.
            JSONObject user = new JSONObject(UserService.getUserJson()).optJSONObject("user");
            if (user != null) {
                gamificationPoints = user.optInt("gamification_points");
            }
        } catch (Exception unused) {
        }
        // For example, 40 contact points and 55 stored points give 55; no contact and unreadable
        // JSON give 0.
        this.pointsState.element = Math.max(contactPoints, gamificationPoints);
        return Unit.INSTANCE;
    }
}
