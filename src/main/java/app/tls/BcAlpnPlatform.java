/*
 * Offers ALPN through Bouncy Castle JSSE, acting only on BCSSLSocket instances and usable only
 * when OkHttp reports Bouncy Castle support.
 */
package app.tls;

import java.util.List;

import javax.net.ssl.SSLSocket;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.platform.BouncyCastlePlatform;
import okhttp3.internal.platform.Platform;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

/**
 * ALPN support for Bouncy Castle JSSE sockets.
 */
public final class BcAlpnPlatform implements AlpnPlatform {

    public static final BcAlpnCompanion COMPANION = new BcAlpnCompanion();

    @Override
    public boolean supportsAlpn(SSLSocket socket) {
        return socket instanceof BCSSLSocket;
    }

    @Override
    public String getSelectedProtocol(SSLSocket socket) {
        String selected = ((BCSSLSocket) socket).getApplicationProtocol();
        // An empty or absent protocol both mean none was negotiated and come back as null.
        return selected == null || Intrinsics.areEqual(selected, "") ? null : selected;
    }

    @Override
    public boolean isAvailable() {
        return BouncyCastlePlatform.Companion.isSupported();
    }

    @Override
    public void configureProtocols(SSLSocket socket, String hostname, List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        // Sockets of other providers are left untouched.
        if (!supportsAlpn(socket)) {
            return;
        }
        BCSSLSocket bc = (BCSSLSocket) socket;
        BCSSLParameters parameters = bc.getParameters();
        // OkHttp's protocol list becomes ALPN name strings in the same order.
        parameters.setApplicationProtocols(
                (String[]) Platform.Companion.alpnProtocolNames(protocols).toArray(new String[0])
        );
        // The changed parameters are written back; editing the fetched object alone does not
        // configure the socket.
        bc.setParameters(parameters);
    }
}
