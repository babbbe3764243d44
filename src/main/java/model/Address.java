package model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A place of the conference or of a hotel: its postal address, position on the map, pin look and
 * contact data ("addresses" of the conference response).
 */
public final class Address implements Serializable {
    public int id;
    public String name;
    public String street;
    public String buildingNumber;
    public String localNumber;
    public String postalCode;
    public String city;
    public String country;
    /**
     * The whole address on one line, when the server gives it.
     */
    public String oneLineAddress;
    /**
     * NaN when the position is unknown.
     */
    public double latitude;
    public double longitude;
    public String email;
    public String phone;
    public String link;
    /**
     * Name of the pin icon and its colour ("#rrggbb").
     */
    public String icon;
    public String pinColor;
    /**
     * 1 for the main place of the conference.
     */
    public int isMain;
    public String status;
    /**
     * Address text set by the screen that builds a place for the map (an agenda item's place).
     */
    public String fullAddress;
    /**
     * Description and notes of the place; not sent by the sync, so the address text is shown.
     */
    public String description;
    public String notes;

    /**
     * The address on one line: the text given for it, or street and numbers, postal code and
     * city, e.g. "Long 5/2, 00-950 Warsaw".
     */
    public final String getFullAddress() {
        if (!TextUtils.isEmpty(this.fullAddress)) {
            return this.fullAddress;
        }
        if (!TextUtils.isEmpty(this.oneLineAddress)) {
            return this.oneLineAddress;
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(this.street)) {
            sb.append(this.street);
        }
        if (!TextUtils.isEmpty(this.buildingNumber)) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(this.buildingNumber);
            if (!TextUtils.isEmpty(this.localNumber)) {
                sb.append("/").append(this.localNumber);
            }
        }
        StringBuilder town = new StringBuilder();
        if (!TextUtils.isEmpty(this.postalCode)) {
            town.append(this.postalCode);
        }
        if (!TextUtils.isEmpty(this.city)) {
            if (town.length() > 0) {
                town.append(" ");
            }
            town.append(this.city);
        }
        if (town.length() > 0) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(town);
        }
        return sb.toString();
    }

    public final String getFormattedAddress() {
        return getFullAddress();
    }

    public final String getDisplayText() {
        return getFullAddress();
    }

    public final String getLabel() {
        return getFullAddress();
    }

    /*
     * The same values under the names the event map reads: title = name, colorHex = pinColor, type =
     * isMain (1 for the main address).
     */
    public String title;
    public String colorHex;
    public int type;
    /** The address's web page (link), as the hotel page reads it. */
    public String www;

    /**
     * Copies the stored values into the fields the event map reads under other names.
     */
    public final void fillListFields() {
        this.title = this.name;
        this.colorHex = this.pinColor;
        this.type = this.isMain;
        this.www = this.link;
    }
}
