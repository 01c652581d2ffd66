/*
 * Reads the first signing certificate of an installed package through PackageManager and returns
 * the MD5 digest of its bytes as lowercase hex. getSignature picks the query by platform level,
 * checks what came back and hands the certificate bytes to md5Hex; anything that cannot be read or
 * hashed becomes "".
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Reads a package's signing certificate.
 */
public class SignatureUtil {
    private static final String TAG = "SignatureUtil";

    private SignatureUtil() {
    }

    /**
     * The MD5 of the package's (first) signing certificate as lowercase hex, or "" when it cannot
     * be read.
     */
    @SuppressWarnings("deprecation")
    public static String getSignature(String packageName) {
        Context context = AppContext.context;
        if (context == null || packageName == null) {
            return "";
        }
        try {
            PackageManager pm = context.getPackageManager();
            Signature[] signatures;
            // From API 28 the signers come from SigningInfo, which can be null; a null there
            // leaves signatures null, and the check below turns that into "".
            if (Build.VERSION.SDK_INT >= 28) {
                PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signingInfo = info.signingInfo;
                signatures = signingInfo == null ? null : signingInfo.getApkContentsSigners();
            } else {
                // Older platforms only have the deprecated GET_SIGNATURES query, which is why the
                // method suppresses deprecation warnings.
                signatures = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
            }
            // Only index 0 is hashed, so a package with several signers is known by its first
            // certificate alone.
            if (signatures == null || signatures.length == 0 || signatures[0] == null) {
                return "";
            }
            return md5Hex(signatures[0].toByteArray());
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException | RuntimeException e) {
            // A missing package, a missing MD5 provider and any runtime failure all end as "", so
            // callers cannot tell an absent package from an unreadable one.
            Logger2.w(TAG, "getSignature", packageName, e);
            return "";
        }
    }

    private static String md5Hex(byte[] data) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(data);
        StringBuilder sb = new StringBuilder(digest.length * 2);
        for (byte b : digest) {
            // Each byte gives two digits, high nibble first; masking with 0xf drops the sign
            // extension, so byte -1 gives "ff". A 16-byte digest gives 32 characters.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
