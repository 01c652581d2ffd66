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
}
