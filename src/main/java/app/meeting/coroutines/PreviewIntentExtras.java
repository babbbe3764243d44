/*
 * Fills an Intent with extras taken from the meeting preview screen, and kind chooses which set.
 * Kind 0 wraps the meeting place's photo URL in a PhotoEntity under "photo". Kind 1 puts the
 * participant's id under "receiverId" and the name under "name". Any other kind puts the whole
 * participant under "object". invoke casts its argument to Intent, hands it to applyExtras and
 * returns Unit.
 */
package app.meeting.coroutines;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import model.Meeting;
import model.Contact2;
import entity.MeetingPlace;
import entity.PhotoEntity;

import pl.elnobex.mkonferencja.meeting.MeetingPreviewActivity;

public final class PreviewIntentExtras extends Lambda implements Function1 {

    public final int kind;
    public final MeetingPreviewActivity activity;

    public PreviewIntentExtras(MeetingPreviewActivity activity, int kind) {
        super(1);
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Reads the activity's fields when the Intent is filled, not when this object is built, so
     * later changes to meeting or participant are picked up.
     */
    public final void applyExtras(Intent intent) {
        String photoUrl;
        switch (kind) {
            case 0:
                PhotoEntity photo = new PhotoEntity();
                MeetingPreviewActivity activity = this.activity;
                Meeting meeting = activity.meeting;
                // A missing meeting or place still produces a PhotoEntity, only with a null photo.
                if (meeting != null) {
                    MeetingPlace place = meeting.place;
                    if (place != null) {
                        photoUrl = place.photoUrl;
                    } else {
                        photoUrl = null;
                    }
                } else {
                    photoUrl = null;
                }
                photo.photo = photoUrl;
                intent.putExtra("photo", photo);
                return;
            case 1:
                MeetingPreviewActivity activity2 = this.activity;
                Contact2 participant = activity2.participant;
                // With no participant, both extras are still put, with null values.
                intent.putExtra("receiverId", participant != null ? Integer.valueOf(participant.id) : null);
                MeetingPreviewActivity activity3 = this.activity;
                Contact2 participant2 = activity3.participant;
                intent.putExtra("name", participant2 != null ? participant2.getName() : null);
                return;
            default:
                intent.putExtra("object", this.activity.participant);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                applyExtras((Intent) obj);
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
