/*
 * Defers ALPN handling to a platform that the factory builds from the first socket it matches,
 * then reuses that platform for later sockets.
 */
package app.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lazily resolves the concrete ALPN hooks for the first matching socket.
 */
public final class DelegatingAlpnPlatform implements AlpnPlatform {

    public final AlpnPlatformFactory factory;
    public AlpnPlatform delegate;

    public DelegatingAlpnPlatform(AlpnPlatformFactory factory) {
        this.factory = factory;
    }

    @Override
    public boolean supportsAlpn(SSLSocket socket) {
        // Only asks the factory, so this answers even before any delegate exists.
        return factory.matches(socket);
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        AlpnPlatform platform = resolveDelegate(socket);
        return platform != null ? platform.getSelectedProtocol(socket) : null;
    }

    @Override
    public boolean isAvailable() {
        // Always reports available; a socket that matches nothing simply gets no delegate, so
        // configuring it is a no-op and its protocol is null.
        return true;
    }

    @Override
    public void configureProtocols(SSLSocket socket, String hostname, List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        AlpnPlatform platform = resolveDelegate(socket);
        if (platform != null) {
            platform.configureProtocols(socket, hostname, protocols);
        }
    }

    /**
     * Synchronized so that racing sockets create only one delegate. Once set, it is returned for
     * any socket, matching or not.
     */
    public final synchronized AlpnPlatform resolveDelegate(SSLSocket socket) {
        if (delegate == null && factory.matches(socket)) {
            delegate = factory.create(socket);
        }
        return delegate;
    }
}
