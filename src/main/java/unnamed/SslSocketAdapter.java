/*
 * A socket adapter whose matches reports no match for any socket and whose create returns a new
 * SslSocketDelegate on each call.
 */
package unnamed;

import javax.net.ssl.SSLSocket;

public final class SslSocketAdapter implements SocketMatcher {
    public SslSocketAdapter() {
    }

    @Override
    public final boolean matches(SSLSocket socket) {
        boolean enabled = SocketDebug.ENABLED;
        return false;
    }

    @Override
    public final SocketDelegate create(SSLSocket socket) {
        return new SslSocketDelegate();
    }
}
