package unnamed;

/**
 * Tests of bit flags.
 */
public class BitFlagUtil {

    private BitFlagUtil() {
    }

    /** True when any bit of mask is set in flags. */
    public static boolean hasFlag(int flags, int mask) {
        return (flags & mask) != 0;
    }

    /** True when every bit of mask is set in flags. */
    public static boolean hasFlagSet(int flags, int mask) {
        return (flags & mask) == mask;
    }
}
