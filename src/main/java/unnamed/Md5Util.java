/*
 * Computes MD5 digests of a byte array or of a file's contents and turns them into text with
 * StringUtil.bytesToHex. Both forms answer "" instead of throwing when the input is null, when MD5
 * is unavailable, or when the file cannot be read.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex text.
 */
public class Md5Util {

    private Md5Util() {
    }

    public static String getMD5(byte[] data) {
        MessageDigest digest = newDigest();
        return data == null || digest == null ? "" : StringUtil.bytesToHex(digest.digest(data));
    }

    /** The file's MD5; "" when it cannot be read. */
    public static String getMD5(File file) {
        MessageDigest digest = newDigest();
        if (file == null || digest == null) {
            return "";
        }
        // Try-with-resources closes the stream on every path, including the IOException path.
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // The file is read in 8192-byte chunks, so it is never loaded whole; read returns -1
            // at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return StringUtil.bytesToHex(digest.digest());
        } catch (IOException e) {
            Logger2.w("Md5Util", "getMD5", file, e.getMessage());
            return "";
        }
    }

    /**
     * A fresh digest on each call, since a MessageDigest keeps state between update and digest.
     */
    private static MessageDigest newDigest() {
        try {
            return MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }
}
