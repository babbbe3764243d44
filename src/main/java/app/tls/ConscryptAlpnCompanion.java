/*
 * Holds one AlpnPlatformFactory that accepts Conscrypt sockets and gives each a new
 * ConscryptAlpnPlatform.
 */
package app.tls;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.ConscryptPlatform;

import org.conscrypt.Conscrypt;

/**
 * Type of ConscryptAlpnPlatform.COMPANION: the factory for Conscrypt sockets.
 */
public final class ConscryptAlpnCompanion {

    public final AlpnPlatformFactory factory = new AlpnPlatformFactory() {
        @Override
        public boolean matches(SSLSocket socket) {
            // Because of the short-circuit, Conscrypt.isConscrypt runs only after OkHttp's
            // Conscrypt platform reports support.
            return ConscryptPlatform.Companion.isSupported() && Conscrypt.isConscrypt(socket);
        }

        @Override
        public AlpnPlatform create(SSLSocket socket) {
            return new ConscryptAlpnPlatform();
        }
    };
}
