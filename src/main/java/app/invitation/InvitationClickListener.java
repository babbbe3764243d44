/*
 * One click listener class serves three roles, chosen by kind. Kind 0 reports STATUS_ACCEPTED for
 * the row's invitation. Kind 1 reports STATUS_CANCELED when the viewer owns the invitation and
 * STATUS_REJECTED otherwise. Any other kind passes the clicked card's avatar view and the contact
 * to the avatar callback. Each click looks up the invitation from the adapter's current items by
 * the holder's adapter position at that moment, not at bind time.
 */
package app.invitation;

import android.view.View;

import app.meeting.InvitationStatus;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import meeting.Invitation;

import model.Contact2;

import pl.elnobex.mkonferencja.R;

public final class InvitationClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; InvitationViewHolder creates kinds 0, 1 and 2.
     */
    public final int kind;
    public final InvitationAdapter adapter;
    public final InvitationViewHolder holder;
    public final Function2 callback;

    public InvitationClickListener(InvitationAdapter invitationAdapter, InvitationViewHolder invitationViewHolder, Function2 function2, int i) {
        this.kind = i;
        this.adapter = invitationAdapter;
        this.holder = invitationViewHolder;
        this.callback = function2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        InvitationStatus invitationStatus;
        int i = this.kind;
        Function2 function2 = this.callback;
        InvitationViewHolder invitationViewHolder = this.holder;
        InvitationAdapter invitationAdapter = this.adapter;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(invitationAdapter, "this$0");
                Intrinsics.checkNotNullParameter(invitationViewHolder, "this$1");
                Intrinsics.checkNotNullParameter(function2, "$onStatusChange");
                ArrayList arrayList = invitationAdapter.items;
                if (arrayList != null) {
                    // getAdapterPosition returns -1 when the holder is not bound to a position.
                    // getOrNull returns null for that index or any index past the end, so a click
                    // during a list change does nothing instead of throwing.
                    Invitation invitation = (Invitation) CollectionsKt.getOrNull(arrayList, invitationViewHolder.getAdapterPosition());
                    if (invitation != null) {
                        function2.invoke(invitation, InvitationStatus.STATUS_ACCEPTED);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(invitationAdapter, "this$0");
                Intrinsics.checkNotNullParameter(invitationViewHolder, "this$1");
                Intrinsics.checkNotNullParameter(function2, "$onStatusChange");
                ArrayList arrayList2 = invitationAdapter.items;
                if (arrayList2 != null) {
                    Invitation invitation2 = (Invitation) CollectionsKt.getOrNull(arrayList2, invitationViewHolder.getAdapterPosition());
                    if (invitation2 != null) {
                        // Ownership decides what the same button means. For example, ownerId 7
                        // with viewer id 7 cancels the invitation, while ownerId 7 with viewer id
                        // 9 rejects it.
                        if (invitation2.ownerId == invitationAdapter.configManager.id) {
                            invitationStatus = InvitationStatus.STATUS_CANCELED;
                        } else {
                            invitationStatus = InvitationStatus.STATUS_REJECTED;
                        }
                        function2.invoke(invitation2, invitationStatus);
                        return;
                    }
                    return;
                }
                return;
            // Kind 2 is attached to the card view, so the avatar is looked up inside the clicked
            // card, and the not-null check throws if the card has no avatar view. Rows without a
            // contact ignore the click.
            default:
                Intrinsics.checkNotNullParameter(invitationAdapter, "this$0");
                Intrinsics.checkNotNullParameter(invitationViewHolder, "this$1");
                Intrinsics.checkNotNullParameter(function2, "$onAvatarClick");
                ArrayList arrayList3 = invitationAdapter.items;
                if (arrayList3 != null) {
                    Invitation invitation3 = (Invitation) CollectionsKt.getOrNull(arrayList3, invitationViewHolder.getAdapterPosition());
                    if (invitation3 != null) {
                        Contact2 contact2 = invitation3.contact;
                        if (contact2 != null) {
                            View findViewById = view.findViewById(R.id.avatar);
                            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                            function2.invoke(findViewById, contact2);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
