package crypto;

import org.conscrypt.Conscrypt;

/**
 * Whether Conscrypt can be used: its classes are present, it is available on this platform and
 * it is at least version 2.1.0. Decided once, when the class is first used.
 */
public final class ConscryptFlags {

    public static final boolean enabled = detect();

    private ConscryptFlags() {
    }

    private static boolean detect() {
        try {
            Class.forName("org.conscrypt.Conscrypt$Version", false, ConscryptFlags.class.getClassLoader());
            return Conscrypt.isAvailable() && ConscryptSupport.isConscryptVersionAtLeast2_1();
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            return false;
        }
    }
}
