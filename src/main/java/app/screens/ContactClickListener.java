/*
 * Turns a tap on one contact entry of an exhibitor page into an action on that entry's Address:
 * kind 0 opens its link in a viewing app, kind 1 composes an email through ContactActions, and any
 * other kind places a call through ContactActions.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import contact.ContactActions;
import kotlin.text.StringsKt;
import model.Address;

public final class ContactClickListener implements View.OnClickListener {
    public final int kind;
    public final ExhibitorDetailsFragment fragment;
    public final Address address;

    public ContactClickListener(ExhibitorDetailsFragment fragment, Address address, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.address = address;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Address address = this.address;
        ExhibitorDetailsFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    String link = address.link;
                    // Links without a scheme are opened as http
                    intent.setData(Uri.parse(!StringsKt.startsWith(link, "http://", false) && !StringsKt.startsWith(link, "https://", false)
                            ? "http://".concat(link) : link));
                    // If no app can start the intent, the exception is swallowed and the tap does
                    // nothing.
                    try {
                        fragment.startActivity(intent);
                    } catch (Exception e) {}
                    return;
                }
            case 1:
                {
                    String email = address.email;
                    ContactActions.sendEmail(fragment, email, "");
                    return;
                }
            default:
                {
                    String phone = address.phone;
                    ContactActions.callPhone(fragment, phone);
                    return;
                }
        }
    }

    /**
     * This form always builds the link action, kind 0.
     */
    public ContactClickListener(Address address, ExhibitorDetailsFragment fragment) {
        kind = 0;
        this.address = address;
        this.fragment = fragment;
    }
}
