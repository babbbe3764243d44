/*
 * A no-argument function that runs one of two user-account actions on UserActivity, chosen by the
 * int given at construction. 0 makes the user's profile non-public, and any other value logs the
 * user out. Each action first shows a status message, then starts a UserService request whose
 * callback reports back to the same activity.
 */
package app.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.network.callbacks.UserService;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.UserActivity;
import pl.elnobex.mkonferencja.manager.PushMessagingHelper;
import pl.elnobex.mkonferencja.manager.PushMessagingService;

public final class ShowProgressLambda extends Lambda implements Function0 {
  public final int variant;
  public final UserActivity activity;

  public ShowProgressLambda(UserActivity userActivity, int i) {
    super(0);
    this.variant = i;
    this.activity = userActivity;
  }

  private final void logout() {
    UserActivity userActivity = this.activity;
    userActivity.showMessage(R.string.msg_logout);
    UserService userService = new UserService(userActivity.getApplicationContext());
    PushMessagingService.Companion.getClass();
    // The logout request carries the stored push token; its callback also receives this
    // UserService.
    userService.sendLogout(PushMessagingHelper.getStoredToken(), new UserActivityRequestCallback(userActivity, userService, 2));
  }

  private final void makePrivate() {
    UserActivity userActivity = this.activity;
    userActivity.showMessage(R.string.msg_visibility_loading);
    // false asks the service to set the profile to not public.
    new UserService(userActivity.getApplicationContext()).changePublicStatus(false, new UserActivityUpdateCallback(userActivity, 2));
  }

  @Override // kotlin.jvm.functions.Function0
  public final Object invoke() {
    int i = this.variant;
    Unit unit = Unit.INSTANCE;
    switch (i) {
      case 0:
        makePrivate();
        return unit;
      default:
        logout();
        return unit;
    }
  }
}
