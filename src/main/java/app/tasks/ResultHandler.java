package app.tasks;

import pl.elnobex.mkonferencja.activities.SplashActivity;
import app.model.Conference;

/**
 * Continues the splash start once its minimum display time is over (kind 15): with the conference
 * handed to the splash it sets that conference up, without one it loads the event by its code.
 */
public final class ResultHandler implements Runnable {
    public final SplashActivity activity;
    public final String code;
    public final Conference conference;
    public final int kind;

    public ResultHandler(SplashActivity activity, String code, Conference conference, int kind) {
        this.activity = activity;
        this.code = code;
        this.conference = conference;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.activity.isFinishing()) {
            return;
        }
        if (this.conference != null) {
            this.activity.initConference(this.conference);
        } else {
            this.activity.loadAsync(this.code);
        }
    }
}
