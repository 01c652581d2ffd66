package unnamed;

/**
 * String checks for values that may be null.
 */
public class ByteStringUtils {

    private ByteStringUtils() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /** The bytes as a key text (Base64, one line); "" for null. */
    public static String encode(byte[] bytes) {
        return bytes == null ? "" : android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }

    /** Null, empty or only blanks. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    /** UTF-8 text of the bytes; "" for null (the same as StringUtil.bytesToString). */
    public static String bytesToString(byte[] bytes) {
        return StringUtil.bytesToString(bytes);
    }

    /** The UTF-8 bytes of the text; empty for null. */
    public static byte[] utf8Bytes(String s) {
        return s == null ? new byte[0] : s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The UTF-8 bytes of the text (as utf8Bytes); empty for null. */
    public static byte[] toBytes(CharSequence s) {
        return utf8Bytes(s == null ? null : s.toString());
    }
}
