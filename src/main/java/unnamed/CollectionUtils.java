package unnamed;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public class CollectionUtils {

    private CollectionUtils() {
    }

    /** Null or no elements. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
