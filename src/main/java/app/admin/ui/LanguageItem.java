/*
 * Holds one language's notification title and message together with its language code, and shows
 * itself in lists as that language's display name. Equality and hashing both use all three fields,
 * so items that are equal always hash alike.
 */
package app.admin.ui;

import java.util.Locale;
import java.util.Objects;

import items.LabeledItem;

public final class LanguageItem implements LabeledItem {
    public String languageCode;
    public String title;
    public String message;

    @Override
    public final String getDescription() {
        return null;
    }

    /**
     * The label is whatever toString gives, so an item without a code shows an empty label rather
     * than null.
     */
    @Override
    public final String getLabel() {
        return toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LanguageItem)) {
            return false;
        }
        LanguageItem languageItem = (LanguageItem) obj;
        if (!Objects.equals(this.title, languageItem.title)) {
            return false;
        }
        if (!Objects.equals(this.message, languageItem.message)) {
            return false;
        }
        if (!Objects.equals(this.languageCode, languageItem.languageCode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mixes title, message and code in the same order that equals compares them, using the
        // usual 31 multiplier and 0 for null; an item with only code "pl" gives (0*31+0)*31 + 3580
        // = 3580.
        int hashCode;
        String str = this.title;
        int i = 0;
        int hashCode2 = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.message;
        if (str2 != null) {
            hashCode = str2.hashCode();
        } else {
            hashCode = 0;
        }
        int hashCode3 = (hashCode2 + hashCode) * 31;
        String str3 = this.languageCode;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public String toString() {
        String str = this.languageCode;
        String display = null;
        if (str != null) {
            // Locale turns the code into the language's name, written in the default display
            // locale.
            display = new Locale(str).getDisplayLanguage();
        }
        // Only reached with null when no code is set, so callers get an empty string instead of
        // null.
        if (display == null) {
            return "";
        }
        return display;
    }
}
