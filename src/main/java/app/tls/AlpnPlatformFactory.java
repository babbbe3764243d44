package app.tls;

import javax.net.ssl.SSLSocket;

/**
 * Recognises the sockets of one TLS provider and creates the ALPN hooks for them.
 */
public interface AlpnPlatformFactory {

    boolean matches(SSLSocket socket);

    AlpnPlatform create(SSLSocket socket);
}
