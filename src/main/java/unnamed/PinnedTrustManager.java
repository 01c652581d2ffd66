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
        for (X509Certificate cert : chain) {
            if (cert.equals(pinned)) {
                return;
            }
            try {
                cert.verify(pinned.getPublicKey());
                return;
            } catch (Exception e) {
                // Not signed by the pinned certificate: try the next one of the chain.
            }
        }
        throw new CertificateException("no pinned certificate in the chain");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return new X509Certificate[]{pinned};
    }
}
