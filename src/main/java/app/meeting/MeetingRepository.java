package app.meeting;

import android.content.Context;

import pl.elnobex.mkonferencja.manager.ApiManager;

public class MeetingRepository extends ApiManager {
    public MeetingRepository(Context context, String slug) {
        super(context);
    }
}
