/*
 * Tests CustomTrustRootIndex, which finds a certificate's trusted issuer by calling a lookup
 * method passed in as a reflected Method on an X509TrustManager. Manager's find returns a
 * TrustAnchor for its single root when the certificate was issued by that root's subject, and
 * throws otherwise. The index is expected to return the anchor's certificate on success and null
 * when the lookup throws. Calling an inaccessible method is expected to raise AssertionError
 * instead.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.security.KeyStore;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import org.junit.Test;

public class CustomTrustRootIndexTest {
    /**
     * The check methods accept any chain, so only find and hidden affect the tests.
     */
    public static class Manager implements X509TrustManager {
        final X509Certificate root;

        Manager(X509Certificate root) {
            this.root = root;
        }

        /**
         * Matches the issuer principal against the root's subject. A mismatch throws
         * IllegalArgumentException, which the index reports as null.
         */
        public TrustAnchor find(X509Certificate cert) {
            if (!cert.getIssuerX500Principal().equals(root.getSubjectX500Principal())) {
                throw new IllegalArgumentException("unknown issuer");
            }
            return new TrustAnchor(root, null);
        }

        /**
         * Private, so getDeclaredMethod can find it, but a reflective call from another class is
         * refused access.
         */
        private TrustAnchor hidden(X509Certificate cert) {
            return null;
        }

        public void checkClientTrusted(X509Certificate[] chain, String authType) { }

        public void checkServerTrusted(X509Certificate[] chain, String authType) { }

        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[] {root};
        }
    }

    /**
     * Initialising the default factory with a null KeyStore loads the platform's default trusted
     * roots.
     */
    private static X509Certificate[] systemRoots() throws Exception {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        return ((X509TrustManager) factory.getTrustManagers()[0]).getAcceptedIssuers();
    }

    @Test
    public void findsIssuerThroughReflectedMethodAndNullOnLookupFailure() throws Exception {
        X509Certificate[] roots = systemRoots();
        // Picks the last root whose issuer differs from the first root's subject, so find throws
        // for it.
        X509Certificate root = roots[0];
        X509Certificate other = null;
        for (X509Certificate cert : roots) {
            if (!cert.getIssuerX500Principal().equals(root.getSubjectX500Principal())) {
                other = cert;
            }
        }
        CustomTrustRootIndex index = new CustomTrustRootIndex(new Manager(root), Manager.class.getMethod("find", X509Certificate.class));
        // assertSame requires the exact certificate instance held in the returned anchor.
        assertSame(root, index.findByIssuerAndSignature(root));
        assertNull(index.findByIssuerAndSignature(other));
    }

    @Test
    public void inaccessibleLookupIsAnError() throws Exception {
        X509Certificate root = systemRoots()[0];
        CustomTrustRootIndex index = new CustomTrustRootIndex(new Manager(root), Manager.class.getDeclaredMethod("hidden", X509Certificate.class));
        assertThrows(AssertionError.class, () -> index.findByIssuerAndSignature(root));
    }
}
