package app.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * ALPN hooks of one TLS provider: whether it handles a socket, how the protocols are offered on
 * it and which protocol the handshake selected.
 */
public interface AlpnPlatform {

    boolean supportsAlpn(SSLSocket socket);

    String getSelectedProtocol(SSLSocket socket);

    boolean isAvailable();

    void configureProtocols(SSLSocket socket, String hostname, List protocols);
}
