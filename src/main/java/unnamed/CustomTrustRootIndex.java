/*
 * Looks up a trust anchor for a certificate by reflectively invoking a supplied method on an
 * X509TrustManager, then returns the certificate held by that anchor, as an OkHttp TrustRootIndex.
 * The trust manager and method are fixed at construction and shared by every lookup. Equality,
 * hashing and toString are all built from that same pair.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;
import okhttp3.internal.tls.TrustRootIndex;

public final class CustomTrustRootIndex implements TrustRootIndex {
    /**
     * Invoked against trustManager on every lookup, with the certificate as its only argument.
     */
    public final Method findByIssuerAndSignatureMethod;
    public final X509TrustManager trustManager;

    /**
     * The method must take one X509Certificate and return a TrustAnchor, because findByIssuerAndSignature casts its
     * result to that type.
     */
    public CustomTrustRootIndex(X509TrustManager x509TrustManager, Method method) {
        this.trustManager = x509TrustManager;
        this.findByIssuerAndSignatureMethod = method;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate x509Certificate) {
        try {
            Object object = this.findByIssuerAndSignatureMethod.invoke(this.trustManager, new Object[]{x509Certificate});
            return ((TrustAnchor)object).getTrustedCert();
        } catch (IllegalAccessException illegalAccessException) {
            // IllegalAccessException means the method could not be called at all. That is treated
            // as impossible and raised as an AssertionError rather than returned as null.
            throw new AssertionError("unable to get issues and signature", illegalAccessException);
        } catch (InvocationTargetException invocationTargetException) {
            // InvocationTargetException wraps whatever the invoked method itself threw. That
            // failure is reported as no match by returning null instead of propagating.
            return null;
        }
    }

    @Override
    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof CustomTrustRootIndex) {
                CustomTrustRootIndex other = (CustomTrustRootIndex)object;
                if (this.trustManager.equals(other.trustManager) && this.findByIssuerAndSignatureMethod.equals(other.findByIssuerAndSignatureMethod)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal objects share both fields, so they get equal hashes: 31 times the trust manager's
        // hash plus the method's hash, with int overflow wrapping.
        return this.findByIssuerAndSignatureMethod.hashCode() + this.trustManager.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return "CustomTrustRootIndex(trustManager=" + this.trustManager + ", findByIssuerAndSignatureMethod=" + this.findByIssuerAndSignatureMethod + ')';
    }
}
