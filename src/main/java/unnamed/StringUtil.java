package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * Null-safe string helpers; protobuf strings arrive as UTF-8 bytes.
 */
public class StringUtil {

    private StringUtil() {
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isEmpty(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    /** UTF-8 text of the bytes; "" for null. */
    public static String bytesToString(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }
}
