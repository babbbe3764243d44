/*
 * Adds a contact's data to an Intent as a Kotlin one-argument function, with kind choosing the
 * extras. Kinds 2 and 3 put the contact's user under "receiverId" and its display name under
 * "name". Every other kind puts the whole contact under "object". invoke and applyTo both route to
 * putExtras.
 */
package app.handlers;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import app.model.Contact;

public final class LaunchIntentExtras extends Lambda implements Function1 {

    /**
     * Set per instance; values outside 0 to 7 fall to the default branch, which does the same as
     * kinds 0, 1 and 4 to 7.
     */
    public final int kind;
    public final Contact payload;

    public LaunchIntentExtras(Contact payload, int kind) {
        // Arity 1 matches the single Intent argument that invoke takes.
        super(1);
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Puts this launcher's extras into the intent, as putExtras.
     */
    public final void applyTo(Intent intent) {
        putExtras(intent);
    }

    public final void putExtras(Intent intent) {
        switch (this.kind) {
            case 0:
                intent.putExtra("object", this.payload);
                break;
            case 1:
                intent.putExtra("object", this.payload);
                break;
            case 2:
                // Only the user field and the display name are added, not the contact object, so
                // no "object" extra is put for these two kinds.
                intent.putExtra("receiverId", this.payload.user);
                intent.putExtra("name", this.payload.getDisplayName());
                break;
            case 3:
                intent.putExtra("receiverId", this.payload.user);
                intent.putExtra("name", this.payload.getDisplayName());
                break;
            case 4:
                intent.putExtra("object", this.payload);
                break;
            case 5:
                intent.putExtra("object", this.payload);
                break;
            case 6:
                intent.putExtra("object", this.payload);
                break;
            case 7:
                intent.putExtra("object", this.payload);
                break;
            default:
                intent.putExtra("object", this.payload);
                break;
        }
    }

    /**
     * The argument is cast to Intent for every kind, so an argument of any other type throws
     * ClassCastException; the result is always Unit.
     */
    @Override public final Object invoke(Object handler) {
        switch (this.kind) {
            case 0:
                this.putExtras((Intent) handler);
                break;
            case 1:
                this.putExtras((Intent) handler);
                break;
            case 2:
                this.putExtras((Intent) handler);
                break;
            case 3:
                this.putExtras((Intent) handler);
                break;
            case 4:
                this.putExtras((Intent) handler);
                break;
            case 5:
                this.putExtras((Intent) handler);
                break;
            case 6:
                this.putExtras((Intent) handler);
                break;
            case 7:
                this.putExtras((Intent) handler);
                break;
            default:
                this.putExtras((Intent) handler);
                break;
        }
        return Unit.INSTANCE;
    }
}
