package app.screens;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import app.models.Contact2;
import app.network.callbacks.UserService;
import pl.elnobex.mkonferencja.fragments.NavigationDrawerFragment;
import pl.elnobex.mkonferencja.manager.AppComponents;

/**
 * Sets pointsState.r to the larger of the contact's points and "gamification_points" from the
 * stored user JSON.
 */
public final class UserPointsLoader extends h7.i_2 implements n7.e_2 {
    public final NavigationDrawerFragment fragment;
    public final UserService userService;
    public final o7.r_2 pointsState;

    public UserPointsLoader(NavigationDrawerFragment fragment, UserService userService, o7.r_2 pointsState, f7.e_2 continuation) {
        super(2, continuation);
        this.fragment = fragment;
        this.userService = userService;
        this.pointsState = pointsState;
    }

    @Override
    public final Object n(Object scope, Object continuation) {
        return ((UserPointsLoader) r((y7.y_2) scope, (f7.e_2) continuation)).t(b7.u_2.a);
    }

    @Override
    public final f7.e_2 r(Object scope, f7.e_2 continuation) {
        UserService userService = this.userService;
        o7.r_2 pointsState = this.pointsState;
        // Each call makes a fresh instance carrying the same fragment, service and state.
        return new UserPointsLoader(fragment, userService, pointsState, continuation);
    }

    @Override
    public final Object t(Object result) {
        g7.a_2 coroutineSingletons = g7.a_2.COROUTINE_SUSPENDED;
        t1.o_2.e0(result);
        FragmentActivity activity = this.fragment.getActivity();
        this.userService.getClass();
        Contact2 contact = AppComponents.findContact(activity, UserService.loadUser().userId);
        // Each source counts as 0 when it is missing, and unparsable JSON also gives 0.
        int gamificationPoints = 0;
        int contactPoints = contact != null ? contact.points : 0;
        try {
            JSONObject user = new JSONObject(UserService.getUserJson()).optJSONObject("user");
            if (user != null) {
                gamificationPoints = user.optInt("gamification_points");
            }
        } catch (Exception unused) {
        }
        // For example, contact 40 and JSON 55 give 55, so the lower of the two never wins.
        this.pointsState.r = Math.max(contactPoints, gamificationPoints);
        return b7.u_2.a;
    }
}
