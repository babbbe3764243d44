/*
 * Caches the views of one invitation row and attaches the listeners that turn taps into the
 * adapter's callbacks. A view field is null when the inflated layout lacks that id, and listeners
 * are set only on views that exist. This is why the adapter can use this holder for both the card
 * and the placeholder layout. The accept and cancel buttons share the status-change callback as
 * kinds 0 and 1, while the card gets the avatar callback as kind 2.
 */
package app.invitation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import pl.elnobex.mkonferencja.R;

public final class InvitationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ImageView avatarView;
    public final Button cancelButton;
    public final MaterialCardView cardView;
    public final Button acceptButton;
    public final TextView dateView;
    public final TextView subtitleView;
    public final TextView titleView;

    public InvitationViewHolder(InvitationAdapter invitationAdapter, View view, Function2 function2, Function2 function22) {
        super(view);
        Intrinsics.checkNotNullParameter(function2, "onStatusChange");
        Intrinsics.checkNotNullParameter(function22, "onAvatarClick");
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.subtitleView = (TextView) view.findViewById(R.id.subtitle);
        this.dateView = (TextView) view.findViewById(R.id.date);
        this.acceptButton = (Button) view.findViewById(R.id.accept);
        this.cancelButton = (Button) view.findViewById(R.id.cancel);
        this.avatarView = (ImageView) view.findViewById(R.id.avatar);
        this.cardView = (MaterialCardView) view.findViewById(R.id.card_view);
        // Listeners hold this holder rather than a position, so they stay correct after the holder
        // is rebound to another row.
        Button button = this.acceptButton;
        if (button != null) {
            button.setOnClickListener(new InvitationClickListener(invitationAdapter, this, function2, 0));
        }
        Button button2 = this.cancelButton;
        if (button2 != null) {
            button2.setOnClickListener(new InvitationClickListener(invitationAdapter, this, function2, 1));
        }
        MaterialCardView materialCardView = this.cardView;
        if (materialCardView != null) {
            materialCardView.setOnClickListener(new InvitationClickListener(invitationAdapter, this, function22, 2));
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        getAdapterPosition();
    }
}
