/*
 * Binds a list of Invitation rows into a RecyclerView. Each row is either a full invitation card
 * or a placeholder layout, chosen by item id. Cards are styled from the invitation's status and
 * from whether the current user owns it. The adapter owns the items list and the two callbacks.
 * onCreateViewHolder hands both callbacks to each InvitationViewHolder, which wires them to the
 * accept, cancel and card views through InvitationClickListener. Those listeners read the
 * adapter's items at click time, so a click resolves against the same list object that was bound.
 */
package app.invitation;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

import app.meeting.InvitationStatus;

import app.invitation2.InviteActionHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import meeting.Invitation;

import model.Contact2;
import model.CurrentUser;

import pl.elnobex.mkonferencja.R;
import pl.elnobex.mkonferencja.manager.ImageLoader;

import app.serial.AppUtils;

public final class InvitationAdapter extends RecyclerView.Adapter {
    /**
     * Statuses whose rows are drawn at half opacity with a struck-through title; the constructor
     * fixes them as canceled, auto-canceled and rejected.
     */
    public final List cancelableStatuses;
    /**
     * Holds the viewer. Its id is compared with each invitation's ownerId to tell invitations the
     * viewer sent from ones the viewer received.
     */
    public final CurrentUser configManager;
    public final String eventName;
    /**
     * Public and not final because InvitationClickListener reads it directly by adapter position,
     * so a row click resolves against whatever list is current.
     */
    public ArrayList items;
    public final Function2 onAvatarClick;
    public final Function2 onStatusChange;

    public InvitationAdapter(CurrentUser currentUser, String str, ArrayList arrayList, InviteActionHandler inviteActionHandler, InviteActionHandler inviteActionHandler2) {
        this.configManager = currentUser;
        this.eventName = str;
        this.items = arrayList;
        this.onStatusChange = inviteActionHandler;
        this.onAvatarClick = inviteActionHandler2;
        this.cancelableStatuses = CollectionsKt.listOf(new InvitationStatus[]{InvitationStatus.STATUS_CANCELED, InvitationStatus.STATUS_CANCELED_AUTO, InvitationStatus.STATUS_REJECTED});
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return AppUtils.sizeOrZero(this.items);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        ArrayList arrayList = this.items;
        Intrinsics.checkNotNull(arrayList);
        // An id of -1 marks a placeholder row, which gets view type 1; onCreateViewHolder inflates
        // the empty layout for it, and real invitations get type 0. This throws if items is null,
        // so it relies on RecyclerView asking for view types only at positions below getItemCount.
        if (((Invitation) arrayList.get(i)).id == -1) {
            return 1;
        }
        return 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Drawable background;
        Drawable background2;
        Drawable background3;
        Drawable background4;
        Drawable background5;
        InvitationViewHolder invitationViewHolder = (InvitationViewHolder) viewHolder;
        Invitation invitation = (Invitation) this.items.get(i);
        // Holder fields are null for any view the inflated layout lacks, so every view is checked
        // before use. The avatar gets the contact's photo URL, or null when the invitation has no
        // contact, with the profile drawable passed alongside.
        if (invitationViewHolder.avatarView != null) {
            Contact2 contact2 = invitation.contact;
            ImageLoader.loadWithOptions(invitationViewHolder.avatarView, contact2 != null ? contact2.photoUrl : null, R.drawable.profile, false, 0, 60);
        }
        // Both branches set the strike-through flag and alpha explicitly because holders are
        // recycled; without the else branch, a row reused from a canceled invitation would stay
        // dimmed and struck through. Flag 16 is Paint.STRIKE_THRU_TEXT_FLAG and -17 is its
        // complement, so OR sets the flag and AND clears it while keeping the other paint flags.
        boolean contains = this.cancelableStatuses.contains(invitation.status);
        MaterialCardView materialCardView = invitationViewHolder.cardView;
        TextView textView = invitationViewHolder.titleView;
        if (contains) {
            if (textView != null) {
                textView.setPaintFlags(textView.getPaintFlags() | 16);
            }
            if (materialCardView != null) {
                materialCardView.setAlpha(0.5f);
            }
        } else {
            if (textView != null) {
                textView.setPaintFlags(textView.getPaintFlags() & (-17));
            }
            if (materialCardView != null) {
                materialCardView.setAlpha(1.0f);
            }
        }
        // Placeholder rows stop here with a cleared title. They keep the strike and alpha reset
        // above but get no status styling.
        if (invitation.id == -1) {
            if (textView != null) {
                textView.setText((CharSequence) null);
            }
            return;
        }
        // A missing contact shows a dash rather than leaving the name from the row this holder
        // showed before.
        Contact2 contact22 = invitation.contact;
        if (contact22 != null) {
            if (textView != null) {
                textView.setText(contact22.getName());
            }
        } else if (textView != null) {
            textView.setText("-");
        }
        // The date line and cancel label are reset before the status switch for the same recycling
        // reason. Only the ordinal-1 branch writes the date line back.
        TextView textView2 = invitationViewHolder.dateView;
        if (textView2 != null) {
            textView2.setText((CharSequence) null);
        }
        Button button = invitationViewHolder.cancelButton;
        if (button != null) {
            button.setText(R.string.action_cancel);
        }
        // Branches on the status enum's declaration position: 0 shows the invited or invitation
        // text, 1 the rejected text, 2 pending, and 3 and 4 canceled. Visibility 8 is View.GONE
        // and 0 is View.VISIBLE. Any other ordinal leaves the buttons and subtitle as the last
        // binding set them.
        int ordinal = invitation.status.ordinal();
        View view = invitationViewHolder.acceptButton;
        TextView textView3 = invitationViewHolder.subtitleView;
        if (ordinal == 0) {
            // When the viewer sent the invitation, accept is hidden, the cancel button reads
            // delete and the subtitle is tinted with the primary color. Otherwise the viewer
            // received it, so accept is shown beside a cancel button and the tint is the secondary
            // color. SRC_ATOP paints the color only over the drawn pixels of the subtitle
            // background. The color lookup takes its Context from the accept view, which must be
            // non-null here.
            if (invitation.ownerId == this.configManager.id) {
                if (view != null) {
                    view.setVisibility(8);
                }
                Button button6 = invitationViewHolder.cancelButton;
                if (button6 != null) {
                    button6.setText(R.string.button_delete);
                }
                if (textView3 != null) {
                    textView3.setText(R.string.invitations_status_invited);
                }
                if (textView3 != null && (background4 = textView3.getBackground()) != null) {
                    Intrinsics.checkNotNull(view);
                    Context context6 = view.getContext();
                    background4.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context6, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP));
                }
            } else {
                if (view != null) {
                    view.setVisibility(0);
                }
                Button button7 = invitationViewHolder.cancelButton;
                if (button7 != null) {
                    button7.setText(R.string.action_cancel);
                }
                if (textView3 != null) {
                    textView3.setText(R.string.invitations_status_invitation);
                }
                if (textView3 != null && (background5 = textView3.getBackground()) != null) {
                    Intrinsics.checkNotNull(view);
                    Context context7 = view.getContext();
                    background5.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context7, R.color.colorSecondary), PorterDuff.Mode.SRC_ATOP));
                }
            }
            // Both sub-cases end with the cancel button shown, so this layout must contain it.
            Intrinsics.checkNotNull(button);
            button.setVisibility(0);
        } else if (ordinal == 1) {
            if (textView3 != null) {
                textView3.setText(R.string.invitations_status_rejected);
            }
            if (textView3 != null) {
                background = textView3.getBackground();
            } else {
                background = null;
            }
            if (background != null) {
                Intrinsics.checkNotNull(view);
                Context context2 = view.getContext();
                background.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context2, R.color.colorCancel), PorterDuff.Mode.SRC_ATOP));
            }
            if (view != null) {
                view.setVisibility(8);
            }
            Button button3 = invitationViewHolder.cancelButton;
            if (button3 != null) {
                button3.setVisibility(0);
            }
            if (button3 != null) {
                button3.setText(R.string.button_delete);
            }
            String str = this.eventName;
            if (str != null && textView2 != null) {
                Context context3 = textView2.getContext();
                textView2.setText(context3 != null ? context3.getString(R.string.inv_owner_canceled_hint, str) : null);
            }
        } else if (ordinal == 2) {
            if (textView3 != null) {
                textView3.setText(R.string.invitations_status_pending);
            }
            if (textView3 != null && (background2 = textView3.getBackground()) != null) {
                Intrinsics.checkNotNull(view);
                Context context4 = view.getContext();
                background2.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context4, R.color.colorInfo), PorterDuff.Mode.SRC_ATOP));
            }
            if (view != null) {
                view.setVisibility(8);
            }
            Button button4 = invitationViewHolder.cancelButton;
            if (button4 != null) {
                button4.setVisibility(8);
            }
        } else if (ordinal == 3 || ordinal == 4) {
            if (textView3 != null) {
                textView3.setText(R.string.invitations_status_canceled);
            }
            if (textView3 != null && (background3 = textView3.getBackground()) != null) {
                Intrinsics.checkNotNull(view);
                Context context5 = view.getContext();
                background3.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context5, R.color.colorMutedMore), PorterDuff.Mode.SRC_ATOP));
            }
            if (view != null) {
                view.setVisibility(8);
            }
            Button button5 = invitationViewHolder.cancelButton;
            if (button5 != null) {
                button5.setVisibility(8);
            }
        }
    }

    /**
     * Type 0 inflates the invitation card and any other type inflates the empty layout, with
     * attachToRoot false so RecyclerView attaches it later. Both kinds use InvitationViewHolder
     * with the same two callbacks, which then wires only the views the layout has.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = null;
        if (i == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_invitation, parent, false);
        } else {
            LayoutInflater from = LayoutInflater.from(parent.getContext());
            view = from.inflate(R.layout.item_meeting_empty, parent, false);
        }
        Intrinsics.checkNotNull(view);
        Function2 function2 = this.onStatusChange;
        Function2 function22 = this.onAvatarClick;
        InvitationViewHolder invitationViewHolder = new InvitationViewHolder(this, view, function2, function22);
        return invitationViewHolder;
    }

    /**
     * Shows the items again after the list was replaced.
     */
    public final void refreshItems() {
        // notifyDataSetChanged discards all cached positions, so the item count, view types and
        // bindings are all read again from the current items.
        notifyDataSetChanged();
    }
}
