/*
 * Holds one AlpnPlatformFactory for Bouncy Castle sockets: it accepts a socket only when OkHttp
 * reports that platform supported and the socket is a BCSSLSocket.
 */
package app.tls;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.BouncyCastlePlatform;

import org.bouncycastle.jsse.BCSSLSocket;

/**
 * Type of BcAlpnPlatform.COMPANION: the factory for Bouncy Castle sockets.
 */
public final class BcAlpnCompanion {

    public final AlpnPlatformFactory factory = new AlpnPlatformFactory() {
        @Override
        public boolean matches(SSLSocket socket) {
            return BouncyCastlePlatform.Companion.isSupported() && socket instanceof BCSSLSocket;
        }

        @Override
        public AlpnPlatform create(SSLSocket socket) {
            // The socket is not used here, and each call builds a new BcAlpnPlatform.
            return new BcAlpnPlatform();
        }
    };
}
