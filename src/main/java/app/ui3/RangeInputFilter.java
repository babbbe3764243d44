/*
 * Input filter that keeps an edit only when the field's text, with the new characters appended,
 * parses as an int between 1 and the given bound.
 */
package app.ui3;

import android.text.InputFilter;
import android.text.Spanned;

public final class RangeInputFilter implements InputFilter {
    public final int minBound = Integer.parseInt("1");
    public final int maxBound;

    public RangeInputFilter(String maxInput) {
        maxBound = Integer.parseInt(maxInput);
    }

    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        try {
            int inputValue = Integer.parseInt(spanned.toString() + charSequence.toString());
            // With a bound of 1 or less the range is taken the other way round; for example, a
            // bound of 0 accepts 0 and 1.
            if (maxBound > minBound) {
                if (inputValue >= minBound && inputValue <= maxBound) {
                    return null;
                }
            } else if (inputValue >= maxBound && inputValue <= minBound) {
                return null;
            }
        } catch (NumberFormatException e) {
        }
        // Returning "" drops the typed characters. With bound 999 and text "99", typing 9 gives
        // 999 and is kept, but another 9 gives 9999 and is dropped.
        return "";
    }
}
