/*
 * Offers ALPN through Conscrypt's static socket API, doing nothing for sockets Conscrypt does not
 * own and usable only when OkHttp reports Conscrypt support.
 */
package app.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.platform.ConscryptPlatform;
import okhttp3.internal.platform.Platform;

import org.conscrypt.Conscrypt;

/**
 * ALPN support for Conscrypt sockets.
 */
public final class ConscryptAlpnPlatform implements AlpnPlatform {

    public static final ConscryptAlpnCompanion COMPANION = new ConscryptAlpnCompanion();

    @Override
    public boolean supportsAlpn(SSLSocket socket) {
        return Conscrypt.isConscrypt(socket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        // Non-Conscrypt sockets report no protocol instead of reaching the Conscrypt call.
        if (!supportsAlpn(socket)) {
            return null;
        }
        return Conscrypt.getApplicationProtocol(socket);
    }

    @Override
    public boolean isAvailable() {
        return ConscryptPlatform.Companion.isSupported();
    }

    @Override
    public void configureProtocols(SSLSocket socket, String hostname, List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        if (!supportsAlpn(socket)) {
            return;
        }
        // Session tickets are switched on for the socket along with the protocol list.
        Conscrypt.setUseSessionTickets(socket, true);
        // Protocols are passed as ALPN name strings in the caller's order.
        Conscrypt.setApplicationProtocols(
                socket,
                (String[]) Platform.Companion.alpnProtocolNames(protocols).toArray(new String[0])
        );
    }
}
