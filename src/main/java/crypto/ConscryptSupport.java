/*
 * Static checks for a Conscrypt version of at least 2.1.0 and for the ConscryptFlags switch.
 */
package crypto;

import org.conscrypt.Conscrypt;

public abstract class ConscryptSupport{

    /** Whether the installed Conscrypt version is at least 2.1.0. */
    public static boolean isConscryptVersionAtLeast2_1(){
        final Conscrypt.Version ver = Conscrypt.version();
        if(ver == null) return false;

        // Example: 2.0.9 gives false, while 2.1.0, 2.4.0 and 3.0.0 give true. A null version gives
        // false.
        if(ver.major() == 2) return ver.minor() == 1 ? ver.patch() >= 0 : ver.minor() > 1;
        else return ver.major() > 2;
    }

    public static boolean isEnabled(){
        return ConscryptFlags.enabled;
    }
}
