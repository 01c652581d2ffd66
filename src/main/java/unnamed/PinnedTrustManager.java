package unnamed;

import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

/**
 * Trusts a server only when its chain holds the one pinned certificate, or one signed by it.
 */
public class PinnedTrustManager implements X509TrustManager {
    private final X509Certificate pinned;

    public PinnedTrustManager(Certificate certificate) {
        this.pinned = (X509Certificate) certificate;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        checkServerTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        X509Certificate previous = null;
        for (X509Certificate cert : chain) {
            if (previous != null) {
                try {
                    previous.verify(cert.getPublicKey());
                } catch (Exception e) {
                    // The chain is broken here: nothing further up vouches for the leaf.
                    break;
                }
            }
            if (cert.equals(pinned)) {
                return;
            }
            try {
                cert.verify(pinned.getPublicKey());
                return;
            } catch (Exception e) {
                // Not signed by the pinned certificate: try the next one of the chain.
            }
            previous = cert;
        }
        throw new CertificateException("no pinned certificate in the chain");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[]{pinned};
    }
}
