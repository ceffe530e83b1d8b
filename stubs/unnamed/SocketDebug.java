// Stands in for the TLS layer's debug switch, read when a socket is matched.
package unnamed;

public final class SocketDebug {
    /** On when JSSE's debugging property javax.net.debug is set. */
    public static final boolean ENABLED = System.getProperty("javax.net.debug") != null;

    private SocketDebug() {
    }
}
