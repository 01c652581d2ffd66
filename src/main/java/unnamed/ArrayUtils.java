package unnamed;

/**
 * Null-safe array checks.
 */
public class ArrayUtils {

    private ArrayUtils() {
    }

    /** Null or no elements. */
    public static <T> boolean isEmpty(T[] array) {
        return array == null || array.length == 0;
    }

    /** Null or no elements. */
    public static boolean isEmpty(long[] array) {
        return array == null || array.length == 0;
    }

    /** Null or no elements. */
    public static boolean isEmpty(int[] array) {
        return array == null || array.length == 0;
    }

    /** Null or no elements. */
    public static boolean isEmpty(byte[] array) {
        return array == null || array.length == 0;
    }
}
