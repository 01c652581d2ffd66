// Stand-in for the certificate authority's SDK (outside code that no registry serves): the device's key
// store and the authority that issues the certificates, in memory. A request makes a key pair of the
// asked type and size and an X.509 certificate for its public key, signed by the authority's own key;
// an upgrade issues the alias's certificate again for a new key pair.
package com.cctvca.sdk;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.security.auth.x500.X500Principal;

public final class CertStore {
    private static final X500Principal ISSUER = new X500Principal("CN=Stand-in CA, O=example.invalid");
    /** sha256WithRSAEncryption (1.2.840.113549.1.1.11) with its NULL parameters. */
    private static final byte[] SHA256_WITH_RSA = {0x30, 0x0d, 0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86,
            (byte) 0xf7, 0x0d, 0x01, 0x01, 0x0b, 0x05, 0x00};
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
        byte[] tbs = der(0x30, der(0x02, serial.toByteArray()), SHA256_WITH_RSA, ISSUER.getEncoded(),
                der(0x30, time(now), time(now + VALID_MILLIS)), entry.subject.getEncoded(), keyPair.getPublic().getEncoded());
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(sIssuerKey.getPrivate());
        signature.update(tbs);
        byte[] signed = signature.sign();
        byte[] bits = new byte[signed.length + 1];
        System.arraycopy(signed, 0, bits, 1, signed.length);
        byte[] cert = der(0x30, tbs, SHA256_WITH_RSA, der(0x03, bits));
        // Read back as the platform reads certificates: a faulty encoding fails here, not at the page.
        X509Certificate x509 = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new java.io.ByteArrayInputStream(cert));
        x509.verify(sIssuerKey.getPublic());
        entry.keyPair = keyPair;
        Map<String, Object> result = new HashMap<>();
        result.put("cert", Base64.getEncoder().encodeToString(cert));
        result.put("serialNumber", serial.toString(16));
        return result;
    }

    private static byte[] time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmmss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return der(0x17, format.format(new Date(millis)).getBytes(StandardCharsets.US_ASCII));
    }

    /** A DER element: the tag, the length of the parts together, the parts. */
    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            body.write(part, 0, part.length);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        int length = body.size();
        if (length < 0x80) {
            out.write(length);
        } else {
            int bytes = length > 0xffff ? 3 : length > 0xff ? 2 : 1;
            out.write(0x80 | bytes);
            for (int i = bytes - 1; i >= 0; i--) {
                out.write(length >> (8 * i));
            }
        }
        out.write(body.toByteArray(), 0, length);
        return out.toByteArray();
    }
}
