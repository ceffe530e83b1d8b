// Stands in for OkHttp's DeferredSocketAdapter.Factory.
package unnamed;

import javax.net.ssl.SSLSocket;

public interface SocketMatcher {
    boolean matches(SSLSocket socket);

    SocketDelegate create(SSLSocket socket);
}
