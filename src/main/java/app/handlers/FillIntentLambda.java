/*
 * Kotlin one-argument lambda that adds one extra to an Intent before an activity is launched. The
 * kind given at construction picks the extra key. The value comes from the shared IntRef and is
 * read when invoke runs, not at construction, so a change to ref.element made after creating the
 * lambda is still seen.
 */
package app.handlers;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import pl.elnobex.mkonferencja.MKApp;
import kotlin.jvm.internal.Ref;

public final class FillIntentLambda extends Lambda implements Function1 {
    // selects which extra is put into the launched intent
    public final int kind;
    /**
     * Shared holder whose element is read on each call, so the caller may set or change it after
     * construction.
     */
    public final Ref.IntRef target;

    /**
     * super(1) declares the lambda's arity as one argument.
     */
    public FillIntentLambda(Ref.IntRef ref, int i) {
        super(1);
        this.kind = i;
        this.target = ref;
    }

    public final void fillIntent(Intent intent) {
        int i = this.kind;
        Ref.IntRef ref = this.target;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                MKApp.Companion.getClass();
                // This throws if MKApp.instance is not yet set. Unlike the other kinds, this
                // branch puts the agenda item found for ref.element, not ref.element itself.
                MKApp mKApp = MKApp.instance;
                Intrinsics.checkNotNull(mKApp);
                intent.putExtra("tag_agenda_item", mKApp.getSessionStore().findAgendaItem(ref.element));
                break;
            case 1:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("roomId", ref.element);
                break;
            case 2:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("wallMessageId", ref.element);
                break;
            // Any kind other than 0, 1 or 2 puts the value under agendaId.
            default:
                Intrinsics.checkNotNullParameter(intent, "$this$launchActivity");
                intent.putExtra("agendaId", ref.element);
                break;
        }
    }

    /**
     * Casts the argument to Intent (ClassCastException otherwise). Every kind goes through
     * fillIntent and returns Unit.INSTANCE as the Function1 result.
     */
    @Override
    public final Object invoke(Object obj) {
        Intent intent = (Intent) obj;
        switch (this.kind) {
            case 0:
                fillIntent(intent);
                return Unit.INSTANCE;
            case 1:
                fillIntent(intent);
                return Unit.INSTANCE;
            case 2:
                fillIntent(intent);
                return Unit.INSTANCE;
            default:
                fillIntent(intent);
                return Unit.INSTANCE;
        }
    }
}
