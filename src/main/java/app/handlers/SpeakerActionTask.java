/*
 * A zero-argument function, bound to a SpeakerActivity, whose action depends on $kind. Kind 0
 * opens BusinessCardActivity with a slide-in transition. Any other kind shows a progress message
 * and asks the local store for the speaker's meetings. invoke runs perform for every kind and
 * returns Unit.
 */
package app.handlers;

import android.content.Intent;

import entity.Speaker;
import app.meeting.MeetingRepository;
import pl.elnobex.mkonferencja.MKApp;
import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.activities.BusinessCardActivity;
import pl.elnobex.mkonferencja.activities.SpeakerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SpeakerActionTask extends Lambda implements Function0 {
    public final SpeakerActivity activity;
    public final int $kind;

    public SpeakerActionTask(SpeakerActivity speakerActivity, int i) {
        super(0);
        this.$kind = i;
        this.activity = speakerActivity;
    }

    public final void perform() {
        int kind = this.$kind;
        SpeakerActivity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    IntentLauncher launcher = IntentLauncher.plainLauncher;
                    // With a null activity, kind 0 does nothing.
                    if (activity != null) {
                        Intent intent = new Intent(activity, BusinessCardActivity.class);
                        // The intent is given to the shared plain launcher first and is then
                        // started directly on the activity.
                        launcher.launch(intent);
                        activity.startActivity(intent, null);
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.open_exit);
                    }
                    return;
                }
            default:
                {
                    activity.showMessage(R.string.getting_meetings);
                    MKApp app = MKApp.instance;
                    MeetingRepository repository = app.getLocalStore();
                    Speaker speaker = activity.speaker;
                    // The reply goes to SpeakerResponseCallback kind 2. On success it shows the
                    // wait-for-confirmation snackbar, and on failure it maps error code "1022" to
                    // the business-card-not-found message.
                    repository.loadMeetings(speaker.id, new SpeakerResponseCallback(activity, 2));
                    return;
                }
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.$kind) {
            case 0:
                perform();
                return unit;
            default:
                perform();
                return unit;
        }
    }
}
