/*
 * Punycode helpers for IDNA domain labels: the bias adaptation step, the "xn--" ACE prefix as
 * UTF-8 bytes, and the mapping from a base-36 digit value to its ASCII character.
 */
package app.codec;

import okio.ByteString;

public abstract class DomainCodec {
    // Recomputes the bias from the last delta.
    public static int adaptBias(int delta, boolean firstTime, int remainingCharactersCount) {
        int skew = 38;
        int damp = 700;

        // Example: firstTime with delta 1000 and a count of 1 gives 1000/700 = 1, then 1 + 1/1 =
        // 2, which does not exceed 455, so the result is 0 + 72/40 = 1.
        if (firstTime) {
            delta /= damp; // divide the first delta by damp.
        } else {
            delta /= 2;
        }
        // A remainingCharactersCount of zero throws ArithmeticException here.
        delta += (delta / remainingCharactersCount);
        int k = 0;
        int lowerBoundary = 455;
        while (delta > lowerBoundary) {
            delta /= 35;
            k += 36;
        }
        return k + ((36 * delta) / (delta + skew));
    }

    public static final ByteString acePrefix = ByteString.encodeUtf8("xn--");

    /**
     * Values 0 to 25 map to 'a' to 'z' and 26 to 35 map to '0' to '9', so 27 gives '1'; 36 and
     * above throw.
     */
    public static int digitToChar(int digitValue) {
        if (digitValue < 26) {
            return digitValue + "a".charAt(0) - 0;
        }

        if (26 <= digitValue && digitValue < 36) {
            return digitValue + "0".charAt(0) - 26;
        }

        throw new IllegalStateException(("unexpected digit: " + digitValue).toString());
    }
}
