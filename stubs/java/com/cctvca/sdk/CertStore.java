// Stand-in for the certificate authority's SDK (outside code that no registry serves): the device's key
// store and the authority that issues the certificates, in memory. A request makes a key pair of the
// asked type and size and an X.509 certificate for its public key, signed by the authority's own key;
// an upgrade issues the alias's certificate again for a new key pair. The certificate is built by
// BouncyCastle's PKIX library.
package com.cctvca.sdk;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v1CertificateBuilder;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

public final class CertStore {
    private static final X500Principal ISSUER = new X500Principal("CN=Stand-in CA, O=example.invalid");
    /** The key types the authority issues for, with their sizes. */
    private static final Map<String, Set<Integer>> KEY_SIZES = Map.of("RSA", Set.of(1024, 2048, 4096), "EC", Set.of(256, 384));
    private static final long VALID_MILLIS = 365L * 24 * 3600 * 1000;

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, Entry> ENTRIES = new HashMap<>();
    private static KeyPair sIssuerKey;

    private static final class Entry {
        final int keySize;
        final X500Principal subject;
        KeyPair keyPair;

        Entry(int keySize, X500Principal subject) {
            this.keySize = keySize;
            this.subject = subject;
        }
    }

    private CertStore() {
    }

    /**
     * A key pair of encryptType ("": RSA) and keySize bits, and its certificate for the subject param
     * names ("{CN=.., O=..}"; none: CN=credential). Answers the alias it is kept under, the
     * certificate (base64 DER) and its serial number.
     */
    public static synchronized Map<String, Object> request(String credential, String encryptType, String keySize,
            String param) throws GeneralSecurityException {
        if (credential == null || credential.isEmpty()) {
            throw new GeneralSecurityException("missing credential");
        }
        int size;
        try {
            size = Integer.parseInt(keySize);
        } catch (NumberFormatException e) {
            throw new GeneralSecurityException("bad keySize " + keySize);
        }
        String names = param == null ? "" : param.replaceAll("^\\{|\\}$", "").trim();
        Entry entry = new Entry(size, new X500Principal(names.isEmpty() ? "CN=" + credential : names));
        String alias = "cert-" + (ENTRIES.size() + 1);
        Map<String, Object> result = issue(entry, encryptType);
        ENTRIES.put(alias, entry);
        result.put("alias", alias);
        return result;
    }

    /** The alias's certificate issued again for a new key pair (of encryptType, "": the same type). */
    public static synchronized Map<String, Object> upgrade(String alias, String encryptType) throws GeneralSecurityException {
        Entry entry = ENTRIES.get(alias);
        if (entry == null) {
            throw new GeneralSecurityException("no certificate for alias " + alias);
        }
        Map<String, Object> result = issue(entry, encryptType == null || encryptType.isEmpty()
                ? entry.keyPair.getPublic().getAlgorithm() : encryptType);
        result.put("alias", alias);
        return result;
    }

    private static Map<String, Object> issue(Entry entry, String encryptType) throws GeneralSecurityException {
        String type = encryptType == null || encryptType.isEmpty() ? "RSA" : encryptType;
        if (!KEY_SIZES.containsKey(type)) {
            throw new GeneralSecurityException("unsupported encryptType " + type);
        }
        if (!KEY_SIZES.get(type).contains(entry.keySize)) {
            throw new GeneralSecurityException("bad keySize " + entry.keySize);
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance(type);
        generator.initialize(entry.keySize, RANDOM);
        KeyPair keyPair = generator.generateKeyPair();
        if (sIssuerKey == null) {
            KeyPairGenerator rsa = KeyPairGenerator.getInstance("RSA");
            rsa.initialize(2048, RANDOM);
            sIssuerKey = rsa.generateKeyPair();
        }
        BigInteger serial = new BigInteger(64, RANDOM);
        long now = System.currentTimeMillis();
        X509Certificate x509;
        try {
            x509 = new JcaX509CertificateConverter().getCertificate(new JcaX509v1CertificateBuilder(ISSUER, serial,
                    new Date(now), new Date(now + VALID_MILLIS), entry.subject, keyPair.getPublic())
                    .build(new JcaContentSignerBuilder("SHA256withRSA").build(sIssuerKey.getPrivate())));
        } catch (OperatorCreationException e) {
            throw new GeneralSecurityException(e);
        }
        byte[] cert = x509.getEncoded();
        entry.keyPair = keyPair;
        Map<String, Object> result = new HashMap<>();
        result.put("cert", Base64.getEncoder().encodeToString(cert));
        result.put("serialNumber", serial.toString(16));
        return result;
    }
}
