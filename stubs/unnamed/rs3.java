// Stands in for OkHttp's TrustRootIndex.
package unnamed;

import java.security.cert.X509Certificate;

public interface rs3 {
    /** Returns the trusted CA certificate that signed the given certificate, or null. */
    X509Certificate a(X509Certificate certificate);
}
