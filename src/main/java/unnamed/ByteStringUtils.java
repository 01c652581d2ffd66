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
}
