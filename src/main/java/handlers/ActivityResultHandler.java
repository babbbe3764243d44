package handlers;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import pl.elnobex.mkonferencja.meeting.MeetingActivity;

/**
 * Results for the meeting form; kind 1 is the time-slot picker: the picked range (epoch seconds
 * "timestampFrom" to "timestampTo") becomes the meeting's time. Kind 0: a screen opened from the
 * form changed the meeting, so the form closes with an OK result and the meeting lists reload.
 */
public final class ActivityResultHandler implements ActivityResultCallback {
    public final MeetingActivity activity;
    public final int kind;

    public ActivityResultHandler(MeetingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        switch (this.kind) {
            case 1: {
                Intent data = result.getData();
                if (data == null || !data.hasExtra("timestampFrom")) {
                    return;
                }
                this.activity.updateTimeRange(data.getIntExtra("timestampFrom", 0), data.getIntExtra("timestampTo", 0));
                return;
            }
            default:
                this.activity.setResult(Activity.RESULT_OK);
                this.activity.finish();
                return;
        }
    }
}
