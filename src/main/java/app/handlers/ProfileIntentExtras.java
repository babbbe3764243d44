/*
 * Fills an intent's extras for launches from the profile screen. It reads the activity's contact
 * and user id when called, not when built. Id 0 wraps the contact's photo in a new PhotoEntity
 * under "photo". Id 1 puts the receiver id and the display name. Any other id puts the whole
 * contact under "participant". invoke, applyExtras and apply all delegate to putExtras, and invoke
 * returns Unit for callers that expect a Kotlin Function1.
 */
package app.handlers;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import pl.elnobex.mkonferencja.activities.ProfileActivity;
import model.Contact2;
import pl.elnobex.mkonferencja.model.Item;
import entity.PhotoEntity;

public final class ProfileIntentExtras extends Lambda implements Function1 {
    public final int actionId;
    public final ProfileActivity this$0;

    public final void putExtras(Intent intent) {
        int i = this.actionId;
        ProfileActivity profileActivity = this.this$0;
        switch (i) {
            case 0: {
                PhotoEntity photoEntity = new PhotoEntity();
                app.model.Contact contact2 = profileActivity.contact;
                // Here the contact is read without a null test, so id 0 needs a loaded contact or
                // it throws NullPointerException.
                photoEntity.photo = contact2.photo;
                // The cast to Item chooses which putExtra overload is called.
                intent.putExtra("photo", (Item) photoEntity);
                return;
            }
            case 1: {
                intent.putExtra("receiverId", profileActivity.userId);
                app.model.Contact contact2 = profileActivity.contact;
                // With no contact, "name" is put as null while "receiverId" is still set.
                intent.putExtra("name", contact2 != null ? contact2.getDisplayName() : null);
                return;
            }
            default:
                intent.putExtra("participant", profileActivity.contact);
                return;
        }
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.actionId) {
            case 0:
                putExtras((Intent) obj);
                return unit;
            case 1:
                putExtras((Intent) obj);
                return unit;
            default:
                putExtras((Intent) obj);
                return unit;
        }
    }

    public ProfileIntentExtras(ProfileActivity profileActivity, int i) {
        super(1);
        this.actionId = i;
        this.this$0 = profileActivity;
    }

    /** Adds this launch's extras to intent, as putExtras does. */
    public final void applyExtras(Intent intent) {
        putExtras(intent);
    }

    /**
     * Adds this action's extras to the intent, as putExtras.
     */
    public final void apply(Intent intent) {
        putExtras(intent);
    }
}
