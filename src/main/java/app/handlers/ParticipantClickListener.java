/*
 * Item click handler for ParticipantsActivity that passes the clicked row's position to
 * selectParticipant. Both variants behave the same, and the view and row id arguments are ignored.
 */
package app.handlers;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.internal.Intrinsics;
import pl.elnobex.mkonferencja.activities.ParticipantsActivity;

public final class ParticipantClickListener implements AdapterView.OnItemClickListener {
    public final int variant;
    public final ParticipantsActivity activity;

    public ParticipantClickListener(ParticipantsActivity participantsActivity, int i) {
        this.variant = i;
        this.activity = participantsActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        switch (this.variant) {
            case 0:
                int i2 = ParticipantsActivity.UNSET;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // The zero-based adapter position is passed as given, with no bounds check here.
                this.activity.selectParticipant(i);
                break;
            default:
                int i3 = ParticipantsActivity.UNSET;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.selectParticipant(i);
                break;
        }
    }
}
