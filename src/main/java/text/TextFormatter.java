package text;

import android.text.SpannableString;

import app.serial.AppUtils;

/**
 * Texts for display: HTML from the settings as styled text, or a plain string.
 */
public final class TextFormatter {

    private TextFormatter() {
    }

    /**
     * The HTML as styled text (see AppUtils.htmlToSpannable); null for a null text.
     */
    public static SpannableString format(Integer maxWidth, String html) {
        return AppUtils.htmlToSpannable(maxWidth, html);
    }

    public static SpannableString plain(String text) {
        return new SpannableString(text == null ? "" : text);
    }
}
