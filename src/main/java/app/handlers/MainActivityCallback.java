/*
 * A result callback that opens the main activity's survey screen, using the tab and page indexes
 * given at construction. This only happens when data arrives. The error callback only checks that
 * its argument is non-null.
 */
package app.handlers;

import kotlin.jvm.internal.Intrinsics;

import app.network.callbacks.ResultCallback;

import org.json.JSONObject;

import pl.elnobex.mkonferencja.activities.MainActivity;
import ipc.MessengerIpcClient;

public final class MainActivityCallback implements ResultCallback {
  public final MainActivity activity;
  public final int tabIndex;
  public final int pageIndex;

  public MainActivityCallback(MainActivity mainActivity, int i, int i2) {
    this.activity = mainActivity;
    this.tabIndex = i;
    this.pageIndex = i2;
  }

  @Override // app.network.callbacks.ResultCallback
  public final void onResult(MessengerIpcClient error) {
    Intrinsics.checkNotNullParameter(error, "error");
  }

  @Override // app.network.callbacks.ResultCallback
  public final void onData(Object data) {
    // The data is cast to JSONObject, so any other type throws before the survey opens; the object
    // itself is not used.
    JSONObject result = (JSONObject) data;
    MainActivity.openSurveyActivity(this.activity, this.tabIndex, this.pageIndex);
  }
}
