/*
 * Handles the clicks of one contact row and picks its action from kind. 0 opens the profile screen
 * with a shared-element avatar transition, 1 dials the phone and 2 starts an email. 3 asks for
 * confirmation before the delete task runs, and any other value writes the contact as a vCard file
 * and offers it for sharing. Every branch first checks that the holder still has an adapter
 * position, then finds the card at that position in the host fragment's cards list.
 */
package app.adapters;

import pl.elnobex.mkonferencja.R;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import app.util.FileProvider;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

import app.handlers.ActionHandler;
import app.screens.EventListFragment;
import app.screens.FragmentCompanion;
import app.screens.FragmentHolder;
import app.serial.AppUtils;
import kotlin.collections.CollectionsKt;
import media.encoder.EncoderTask;
import model.BusinessCard;
import model.Contact2;
import pl.elnobex.mkonferencja.activities.ProfileActivity;
import androidx.core.app.ActivityOptionsCompat;
import ui.UiHelper;
import androidx.core.view.ViewCompat;

public final class ContactClickListener implements View.OnClickListener {

    /**
     * Set by ContactViewHolder for each view: 0 for the row, 1 phone, 2 email, 3 delete and 4
     * save.
     */
    public final int kind;
    public final ContactViewHolder holder;
    public final ContactAdapter adapter;

    public ContactClickListener(ContactViewHolder holder, ContactAdapter adapter, int kind) {

        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;

    }

    @Override
    public final void onClick(View view) {
        // Any throwable, including an IOException from writing the file, is passed on unwrapped
        // through rethrow.
        try {
            switch (kind) {
                case 0:
                    ContactViewHolder clicked = holder;
                    ContactAdapter owner = adapter;
                    // -1 is RecyclerView.NO_POSITION. The holder is no longer bound to a row, so
                    // the click is ignored.
                    if (clicked.getAdapterPosition() != -1) {
                        int position = clicked.getAdapterPosition();
                        FragmentHolder fragmentHolder = owner.host;
                        EventListFragment fragment = fragmentHolder.fragment;
                        ArrayList cards = fragment.cards;
                        BusinessCard card;
                        if (cards != null) {
                            // getOrNull returns null for an out-of-range position instead of
                            // throwing, and the branch then does nothing.
                            card = (BusinessCard) CollectionsKt.getOrNull(cards, position);
                        }
                        else {
                            card = null;
                        }

                        if (card != null) {
                            card.selected = card.lastSelected;
                        }

                        if (card != null) {
                            // The avatar view and its transition name go to the scene transition,
                            // so the avatar animates into the profile screen.
                            View avatar = view.findViewById(2131362390);
                            Bundle options = ActivityOptionsCompat.makeSceneTransitionAnimation(fragment.requireActivity(), avatar, ViewCompat.getTransitionName(avatar)).toBundle();
                            if (fragment.getActivity() != null) {
                                Intent intent = new Intent(fragment.getActivity(), ProfileActivity.class);
                                // ActionHandler fills the intent from the card before the activity
                                // starts. Afterwards the pending transition is replaced with the
                                // open animations.
                                new ActionHandler(13, card).invoke(intent);
                                fragment.startActivity(intent, options);
                                FragmentActivity activity = fragment.getActivity();
                                if (activity != null) {
                                    activity.overridePendingTransition(R.anim.open_enter, R.anim.open_exit);
                                }
                            }
                        }
                    }

                    return;
                case 1:
                    clicked = holder;
                    owner = adapter;
                    if (clicked.getAdapterPosition() != -1) {
                        int phonePosition = clicked.getAdapterPosition();
                        EventListFragment phoneFragment = owner.host.fragment;
                        ArrayList phoneCards = phoneFragment.cards;
                        String phone;
                        if (phoneCards != null) {
                            Contact2 phoneContact = (Contact2) CollectionsKt.getOrNull(phoneCards, phonePosition);
                            if (phoneContact != null) {
                                phone = phoneContact.phone;
                            } else {
                                phone = null;
                            }
                        } else {
                            phone = null;
                        }

                        // A missing list, contact or number dials an empty string rather than
                        // skipping the call.
                        if (phone == null) {
                            phone = "";
                        }

                        UiHelper.dialPhone(phoneFragment, phone);
                    }

                    return;
                case 2:
                    clicked = holder;
                    owner = adapter;
                    if (clicked.getAdapterPosition() != -1) {
                        int emailPosition = clicked.getAdapterPosition();
                        EventListFragment emailFragment = owner.host.fragment;
                        ArrayList emailCards = emailFragment.cards;
                        String email;
                        if (emailCards != null) {
                            Contact2 emailContact = (Contact2) CollectionsKt.getOrNull(emailCards, emailPosition);
                            if (emailContact != null) {
                                email = emailContact.email;
                            } else {
                                email = null;
                            }
                        } else {
                            email = null;
                        }

                        // Likewise, a missing address becomes an empty string, and the subject is
                        // always empty.
                        String address = email;
                        if (email == null) {
                            address = "";
                        }

                        UiHelper.sendEmail(emailFragment, address, "");
                    }

                    return;
                case 3:
                    clicked = holder;
                    owner = adapter;
                    if (clicked.getAdapterPosition() != -1) {
                        int deletePosition = clicked.getAdapterPosition();
                        EventListFragment.Companion companion = EventListFragment.Companion;
                        EventListFragment dialogFragment = owner.host.fragment;
                        // Nothing is deleted here. An EncoderTask built from the row position and
                        // the fragment is handed to the confirm dialog as its callback.
                        UiHelper.showConfirmDialog(dialogFragment, null, dialogFragment.getString(2131951702), dialogFragment.getString(2131952283), dialogFragment.getString(2131952545), null, new EncoderTask(deletePosition, 5, dialogFragment), null, 465);
                    }

                    return;
                default:
                    clicked = holder;
                    owner = adapter;
                    if (clicked.getAdapterPosition() != -1) {
                        int cardPosition = clicked.getAdapterPosition();
                        EventListFragment f = owner.host.fragment;
                        ArrayList allCards = f.cards;
                        // Requires cards to be non-null and to contain the position. Otherwise get
                        // throws, and the exception propagates out of onClick.
                        Contact2 card = (Contact2) allCards.get(cardPosition);

                        // For firstName "Ann" and lastName "Lee", the file is named Ann_Lee.vcf,
                        // in the temp location returned by AppUtils.getTempFile.
                        File fileTarget = AppUtils.getTempFile(f.getActivity(), card.firstName + "_" + card.lastName + ".vcf");
                        FileWriter vCardFile = null;

                        vCardFile = new FileWriter(fileTarget);
                        // Each line ends with CRLF as the vCard format requires. N gives the last
                        // name then the first, FN the display name. Company, title, phone and
                        // email are written only when not blank or null.
                        vCardFile.write("BEGIN:VCARD\r\n");
                        vCardFile.write("VERSION:3.0\r\n");
                        vCardFile.write("N:" + card.lastName + ";" + card.firstName + "\r\n");
                        vCardFile.write("FN:" + card.firstName + " " + card.lastName + "\r\n");
                        if (!AppUtils.isBlankOrNullText(card.company)) {
                            vCardFile.write("ORG:" + card.company + "\r\n");
                        }
                        if (!AppUtils.isBlankOrNullText(card.jobTitle)) {
                            vCardFile.write("TITLE:" + card.jobTitle + "\r\n");
                        }
                        if (!AppUtils.isBlankOrNullText(card.phone)) {
                            vCardFile.write("TEL;TYPE=WORK,VOICE:" + card.phone + "\r\n");
                        }
                        if (!AppUtils.isBlankOrNullText(card.email)) {
                            vCardFile.write("EMAIL;TYPE=PREF,INTERNET:" + card.email + "\r\n");
                        }
                        vCardFile.write("END:VCARD\r\n");
                        vCardFile.close();

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);

                        Uri photoURI = FileProvider.c(f.requireActivity(), fileTarget);

                        sendIntent.setType("message/rfc822");
                        sendIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                        // The chooser lets the user pick a receiving app for the file, under a
                        // title taken from a string resource.
                        f.startActivity(Intent.createChooser(sendIntent, f.getString(2131952460)));
                    }

            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Lets checked exceptions (e.g. from writing the vCard) propagate unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
