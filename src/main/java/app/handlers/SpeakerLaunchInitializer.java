/*
 * Acts as a Function1 for a SpeakerActivity in three modes. Type 0 takes an AgendaItem and opens
 * AgendaDetailActivity for it, adding the item through AgendaItemExtraInitializer and playing open
 * transition animations. The other types take an Intent and fill it: type 1 with the speaker's
 * user id and the selected meeting's name, and any other value with the selected meeting itself.
 */
package app.handlers;

import pl.elnobex.mkonferencja.R;
import android.app.Activity;
import android.content.Intent;

import app.model.AgendaItem;
import model.Contact2;
import entity.Speaker;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pl.elnobex.mkonferencja.activities.AgendaDetailActivity;
import pl.elnobex.mkonferencja.activities.SpeakerActivity;

public final class SpeakerLaunchInitializer extends Lambda implements Function1 {
    /**
     * Also decides what invoke's argument must be: an AgendaItem for 0 and an Intent otherwise; a
     * wrong argument type throws ClassCastException.
     */
    public final int type;
    public final SpeakerActivity activity;

    public SpeakerLaunchInitializer(SpeakerActivity speakerActivity, int i) {
        super(1);
        this.type = i;
        this.activity = speakerActivity;
    }


    /** Adds this launch's extras to intent, as applyExtras does. */
    public final void populateIntent(Intent intent) {
        applyExtras(intent);
    }

    public final void applyExtras(Intent intent) {
        int i = this.type;
        SpeakerActivity speakerActivity = this.activity;
        switch (i) {
            case 1:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                Speaker speaker = speakerActivity.speaker;
                // The speaker must be set before this runs, or NullPointerException is thrown.
                Intrinsics.checkNotNull(speaker);
                intent.putExtra("receiverId", speaker.user);
                Contact2 contact2 = speakerActivity.selectedMeeting;
                // With no selected meeting the "name" extra is still put, holding null.
                intent.putExtra("name", contact2 != null ? contact2.getName() : null);
                return;
            // Type 0 also lands here when applyExtras or populateIntent is called directly, so
            // every type except 1 writes "participant".
            default:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("participant", speakerActivity.selectedMeeting);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0:
                AgendaItemExtraInitializer agendaItemExtraInitializer = new AgendaItemExtraInitializer((AgendaItem) obj, 1);
                Activity activity = this.activity;
                // A null activity skips the launch, and Unit is still returned.
                if (activity != null) {
                    Intent intent = new Intent(activity, AgendaDetailActivity.class);
                    agendaItemExtraInitializer.invoke(intent);
                    activity.startActivity(intent, null);
                    activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                }
                return unit;
            case 1:
                applyExtras((Intent) obj);
                return unit;
            default:
                applyExtras((Intent) obj);
                return unit;
        }
    }
}
