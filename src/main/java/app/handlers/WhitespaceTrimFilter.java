/*
 * Input filter that removes whitespace from inserted text, at most one character per call; both
 * modes run the same check.
 */
package app.handlers;

import android.text.InputFilter;
import android.text.Spanned;

public final class WhitespaceTrimFilter implements InputFilter {
    public final int mode;

    public WhitespaceTrimFilter(int mode) {
        this.mode = mode;
    }

    // Drops the first whitespace character of the inserted text; null keeps the text as typed.
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        switch (mode) {
            case 0:
                // Only the first whitespace character in start..end is removed, so inserting "a
                // b" at once gives "a b".
                for (int i = start; i < end; i++) {
                    if (Character.isWhitespace(source.charAt(i))) {
                        return source.toString().substring(0, i) + source.toString().substring(i + 1);
                    }
                }
                return null;
            default:
                for (int i2 = start; i2 < end; i2++) {
                    if (Character.isWhitespace(source.charAt(i2))) {
                        return source.toString().substring(0, i2) + source.toString().substring(i2 + 1);
                    }
                }
                return null;
        }
    }
}
