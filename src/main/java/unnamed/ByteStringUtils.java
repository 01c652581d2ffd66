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

    /** Null, empty or only blanks. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }
}
