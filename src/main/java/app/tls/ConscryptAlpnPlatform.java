package app.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.conscrypt.Conscrypt;

/**
 * ALPN support for Conscrypt sockets.
 */
public final class ConscryptAlpnPlatform implements AlpnPlatform {

    public static final ConscryptAlpnCompanion COMPANION = new ConscryptAlpnCompanion();

    @Override
    public boolean supportsAlpn(SSLSocket socket) {
        // Sockets not created by Conscrypt get no ALPN setup and report no selected protocol.
        return Conscrypt.isConscrypt(socket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        if (!supportsAlpn(socket)) {
            // Return early so the Conscrypt call below is never made on a non-Conscrypt socket.
            return null;
        }
        return Conscrypt.getApplicationProtocol(socket);
    }

    @Override
    public boolean isAvailable() {
        return Y7.g_2.d;
    }

    @Override
    public void configureProtocols(SSLSocket socket, String hostname, List protocols) {
        l5.b_2.k(protocols, "protocols");
        if (!supportsAlpn(socket)) {
            return;
        }
        // Session tickets are turned on for every socket that gets ALPN configured, before the
        // protocols are set.
        Conscrypt.setUseSessionTickets(socket, true);
        Y7.l_2 registrar = Y7.l_2.a;
        Conscrypt.setApplicationProtocols(
                socket,
                (String[]) D7.m_2.g(protocols).toArray(new String[0])
        );
    }
}
