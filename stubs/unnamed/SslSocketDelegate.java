// Stands in for OkHttp's socket adapter of a TLS provider.
package unnamed;

public final class SslSocketDelegate implements SocketDelegate {
}
