/*
 * Shows contact cards with a name, subtitle, phone and email buttons and an avatar thumbnail.
 * onCreateViewHolder inflates one layout for all rows and builds a ContactViewHolder, which routes
 * clicks through ContactClickListener. onBindViewHolder fills each holder from contacts. A null
 * contacts list counts as empty.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import app.screens.FragmentHolder;
import app.serial.AppUtils;
import model.BusinessCard;
import model.Contact2;
import pl.elnobex.mkonferencja.manager.ImageLoader;
import android.view.ViewGroup;

public final class ContactAdapter extends RecyclerView.Adapter {
    public final FragmentHolder host;

    /**
     * Assigned from outside. Elements must be Contact2, because binding casts each one. Click
     * handling looks up host.fragment.cards at the same position, not this list.
     */
    public ArrayList contacts;

    public ContactAdapter(FragmentHolder fragmentHolder) {
        super();


        this.host = fragmentHolder;
    }


    @Override
    public final int getItemCount() {
        return AppUtils.sizeOrZero(this.contacts);
    }



    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        ContactViewHolder this2 = (ContactViewHolder) baseViewHolder;


        BusinessCard card = (BusinessCard) this.contacts.get(position);
        Contact2 contactCard = (Contact2) card;
        // Both buttons are made visible first, because a recycled holder may still be GONE from an
        // earlier row that lacked the field.
        MaterialButton phoneButton = this2.phoneButton;;
        phoneButton.setVisibility(View.VISIBLE);
        MaterialButton emailButton = this2.emailButton;
        emailButton.setVisibility(View.VISIBLE);

        TextView topView = this2.nameView;
        String name = contactCard.getFullName();
        topView.setText(name);

        TextView bottomView = this2.subtitleView;
        String subtitle = contactCard.getSubtitle();
        bottomView.setText(subtitle);

        String phone = contactCard.phone;
        // A non-empty phone becomes the button label. A null or empty phone hides the button.
        if (AppUtils.isNotNullOrEmpty(phone)) {
            phoneButton.setText(phone);
        } else {
            phoneButton.setVisibility(View.GONE);
        }

        String email = contactCard.email;
        // Email follows the same rule through isEmptyText: text shows as the label, and no text
        // hides the button.
        if (!AppUtils.isEmptyText(email)) {
            emailButton.setText(email);
        } else {
            emailButton.setVisibility(View.GONE);
        }

        String photoUrl = contactCard.photoUrl;
        ImageLoader.loadThumbnail(this2.avatarView, photoUrl, 2131231159, 28);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int select) {
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(2131558585, recyclerView, false);


        return new ContactViewHolder(this, view);
    }

    /**
     * Shows the contacts again after the list changed.
     */
    public final void notifyChanged() {
        notifyDataSetChanged();
    }
}
